/*
 * Builds a Java 3D lighting demo applet: init puts a 3D canvas and three buttons on the left and
 * 22 sliders on the right, then builds a scene of one shape lit by an ambient, a directional and
 * an orbiting point light, with small cones marking the point and directional lights. A slider
 * change goes to stateChanged, which reads all 22 sliders and writes their 0–1 values into the
 * three light colors and the shared Material. actionPerformed swaps the shape through a seven-step
 * cycle, resets the sliders, or cycles the material's color target. Both handlers change the nodes
 * that init stores in fields, so init must run before either handler.
 */
import com.sun.j3d.utils.geometry.Cone;
import com.sun.j3d.utils.geometry.Sphere;
import com.sun.j3d.utils.picking.behaviors.PickRotateBehavior;
import com.sun.j3d.utils.universe.SimpleUniverse;

import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.media.j3d.Alpha;
import javax.media.j3d.AmbientLight;
import javax.media.j3d.Appearance;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.DirectionalLight;
import javax.media.j3d.Light;
import javax.media.j3d.Material;
import javax.media.j3d.PointLight;
import javax.media.j3d.RotationInterpolator;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.vecmath.Color3f;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

/**
 * Java3D 
 *  Light and material demo.
 *  
 *  Change ambient, directional and point light colors.
 *  Change material colors and shininess.
 *  Pick object to rotate it.
 */
public class LightTest2 extends JApplet
implements ActionListener, ChangeListener {
	private static final long serialVersionUID = 1L;

	private SimpleUniverse universe = null;

	/**
	 * One slider per SliderLabels entry, in the same order; stateChanged reads them by fixed index
	 * (0–2 ambient, 3–5 directional, 6–8 point light, 9–20 diffuse, specular, ambient and emissive
	 * RGB, 21 shininess), so reordering the labels breaks that mapping.
	 */
	JSlider slider[];
	static final String SliderLabels[] = {
			"Ambient light R",
			"Ambient light G",
			"Ambient light B",
			"Directional light R",
			"Directional light G",
			"Directional light B",
			"Point light R",
			"Point light G",
			"Point light B",
			"DiffuseColor R",
			"DiffuseColor G",
			"DiffuseColor B",
			"SpecularColor R",
			"SpecularColor G",
			"SpecularColor B",
			"AmbientColor R",
			"AmbientColor G",
			"AmbientColor B",
			"EmissiveColor R",
			"EmissiveColor G",
			"EmissiveColor B",
			"Shininess"};
	/**
	 * Start positions on the 0–100 slider scale, indexed like SliderLabels; entries not set below
	 * stay 0. Entries 0–8 match the lights' build colors, e.g. 100, 0, 50 for the ambient light
	 * becomes Color3f(1.0, 0.0, 0.5) once stateChanged divides by 100.
	 */
	static final int[]initValues = new int[SliderLabels.length];
    static {
    	initValues[0] = 100;
    	initValues[2] = 50;
    	initValues[4] = 50;
    	initValues[5] = 100;
    	initValues[6] = 50;
    	initValues[7] = 100;
    	initValues[9] = 100;
    	initValues[10] = 100;
    	initValues[11] = 100;
    	initValues[12] = 100;
    	initValues[13] = 100;
    	initValues[14] = 100;
    	initValues[15] = 100;
    	initValues[16] = 100;
    	initValues[17] = 100;
    	initValues[18] = 100;
    	initValues[19] = 100;
    	initValues[20] = 100;
    	initValues[21] = 100;
    }
    JLabel colorTargetLabel;
    /**
     * Position in the shape cycle of actionPerformed: 0 is a sphere, 1–6 are hedron variants.
     */
    int shapeNo = 0;
    /**
     * Position in the color-target cycle: 0 is SPECULAR, 1–4 are the other targets.
     */
    int colorTargetNo = 0;
    
	/**
	 * Scene nodes and components kept so the event handlers can replace the shape and rewrite
	 * colors after the scene is live.
	 */
	BranchGroup sceneGraph;
	TransformGroup tgroot;
	BranchGroup shape;
	AmbientLight light1;
	DirectionalLight light2;
	PointLight light3;
	Appearance appearance;
	Material material;

    public void init(){
        
        this.setSize(800, 600);

        this.setLayout(new BoxLayout(this.getContentPane(), BoxLayout.X_AXIS));
        
    	Canvas3D canvas3d;
    	{ // Left panel
    		JPanel leftPanel = new JPanel();
    		this.getContentPane().add(leftPanel);
    		leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.Y_AXIS));

    		// Java3D universe
    		GraphicsConfiguration config =
    				SimpleUniverse.getPreferredConfiguration();
			canvas3d = new Canvas3D(config);
            canvas3d.setPreferredSize(new Dimension(500, 500));
            leftPanel.add(canvas3d);
        
    		// Each button's text is also its action command, which actionPerformed compares
    		// against, so renaming a button needs the matching string changed there too.
    		JButton button1 = new JButton("Change shape");
    		button1.addActionListener(this);
    		button1.setAlignmentX(0.5f);
    	
    		JButton button2 = new JButton("Reset values");
    		button2.addActionListener(this);
    	
    		JButton button3 = new JButton("Color target");
    		button3.addActionListener(this);
    	
    		// Starts as SPECULAR to match the color target set on the material below and
    		// colorTargetNo 0.
    		colorTargetLabel = new JLabel("SPECULAR");
    	
    		JPanel buttonPanel = new JPanel();
    		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
    		buttonPanel.add(button1);
    		buttonPanel.add(button2);
    		buttonPanel.add(button3);
    		buttonPanel.add(colorTargetLabel);
    		leftPanel.add(buttonPanel);
    	}
    
    	{ // Right panel
    		JPanel rightPanel = new JPanel();
    		this.getContentPane().add(rightPanel);
    		rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.Y_AXIS));
    	
    		JPanel lightPanel = new JPanel();
    		lightPanel.setLayout(new BoxLayout(lightPanel, BoxLayout.Y_AXIS));
    		lightPanel.setBorder(BorderFactory.createTitledBorder("Light parameters"));
    		rightPanel.add(lightPanel);
    	
    		JPanel materialPanel = new JPanel();
    		materialPanel.setLayout(new BoxLayout(materialPanel, BoxLayout.Y_AXIS));
    		materialPanel.setBorder(BorderFactory.createTitledBorder("Material parameters"));
    		rightPanel.add(materialPanel);
    	
    		slider = new JSlider[SliderLabels.length];
    		for (int i = 0; i < SliderLabels.length; i++) {
    			slider[i] = new JSlider(0, 100);
    			// The value is set before the listener is attached, so no ChangeEvent reaches
    			// stateChanged while the lights and material it writes to are still null.
    			slider[i].setValue(initValues[i]);
    			slider[i].addChangeListener(this);
    			slider[i].setPreferredSize(new Dimension(200, 20));
    			slider[i].setMaximumSize(new Dimension(200, 50));
    		
    			JPanel panel = new JPanel();
    			panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
    			panel.add(Box.createHorizontalGlue());
				panel.add(new JLabel(SliderLabels[i]));
				panel.add(slider[i]);
    			// Labels containing lowercase "light" (the first nine) go to the light panel; the
    			// rest, including Shininess, go to the material panel.
    			if (SliderLabels[i].indexOf("light") >= 0) {
    				lightPanel.add(panel);
    			} else {
    				materialPanel.add(panel);
    			}
    		}
    	}
    
        appearance = new Appearance();
        material = new Material();
        material.setLightingEnable(true);
        appearance.setMaterial(material);
        // Component write access lets stateChanged and the color-target button change this
        // Material after the scene is live.
        material.setCapability(Material.ALLOW_COMPONENT_WRITE);
        appearance.setColoringAttributes(new ColoringAttributes(new Color3f(), ColoringAttributes.NICEST));
        material.setColorTarget(Material.SPECULAR);
        
        sceneGraph = new BranchGroup();
        // Detach access is needed because Change shape removes the whole graph from the locale
        // before editing it.
        sceneGraph.setCapability(BranchGroup.ALLOW_DETACH);
        
        shape = new BranchGroup();
        // Initial shape: a 0.5-radius sphere with 50 divisions, using the shared appearance so
        // slider changes reach it.
        shape.addChild(new Sphere(0.5f, Sphere.GENERATE_NORMALS, 50, appearance));

        tgroot = new TransformGroup();
        // Lets actionPerformed remove and add the shape child.
        tgroot.setCapability(TransformGroup.ALLOW_CHILDREN_WRITE);
        tgroot.addChild(shape);
        sceneGraph.addChild(tgroot);
        
        // Default bounds, a unit sphere at the origin, shared by the lights' influence, the pick
        // behavior and the point light's interpolator.
        BoundingSphere bounds = new BoundingSphere();
        
        // Pick object
        PickRotateBehavior prb = new PickRotateBehavior( sceneGraph, canvas3d, bounds );
        sceneGraph.addChild( prb );
        
        // Transform read/write and pick reporting let the pick behavior find tgroot and rotate it;
        // capabilities must be set before addBranchGraph makes the graph live.
        tgroot.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        tgroot.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
        tgroot.setCapability(TransformGroup.ENABLE_PICK_REPORTING);

        // ambient light.
        light1 = new AmbientLight(new Color3f(1.0f,0.0f,0.5f));
        light1.setInfluencingBounds(bounds);
        sceneGraph.addChild(light1);
        // Color write access lets stateChanged recolor this light once the graph is live; the
        // other two lights get the same.
        light1.setCapability(Light.ALLOW_COLOR_WRITE);

        // directional light.
        light2 = new DirectionalLight(new Color3f(0.0f,0.5f,1.0f),
        		new Vector3f(4.0f, 5.0f, -10.0f));
        light2.setInfluencingBounds(bounds);
        sceneGraph.addChild(light2);
        light2.setCapability(Light.ALLOW_COLOR_WRITE);

        // rotation of point light.
        TransformGroup tglight = new TransformGroup();
        // Parent of the point light and its cone, so the interpolator turns both together.
        sceneGraph.addChild(tglight);

        // point light.
        light3 = new PointLight(new Color3f(0.5f,1.0f,0.0f),
        		new Point3f(2.0f,1.0f,0.0f),
        		new Point3f(0.1f,0.0f,0.2f));
        light3.setInfluencingBounds(bounds);
        tglight.addChild(light3);
        light3.setCapability(Light.ALLOW_COLOR_WRITE);

        tglight.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);

        // Loop count -1 repeats forever with a 10000 ms ramp per loop; the interpolator maps it to
        // a full turn of tglight about its Y axis, carrying the light at (2, 1, 0) around a circle
        // of radius 2.
        Alpha alight = new Alpha(-1, 10000);
        RotationInterpolator rilight =
				new RotationInterpolator(alight, tglight);
        rilight.setSchedulingBounds(bounds);
        tglight.addChild(rilight);
        
        // Cone of point light.
        Appearance apCone = new Appearance();
        apCone.setColoringAttributes(
        		new ColoringAttributes(new Color3f(1.0f, 1.0f, 0.0f),
        				ColoringAttributes.FASTEST));
        
        // The Cone's tip points along +Y; turning it by atan2(2, -1), about 116.6 degrees about Z,
        // points the tip to about (-0.89, -0.45, 0), from the light position (2, 1, 0) toward the
        // origin, and the translation puts it at (1, 0.5, 0), halfway along that line.
        Transform3D trCone = new Transform3D();
        trCone.rotZ(Math.atan2(2.0,-1.0));
        trCone.setTranslation(new Vector3f(1.0f, 0.5f, 0.0f));

        TransformGroup tgCone = new TransformGroup(trCone);
        tgCone.addChild(new Cone(0.05f, 0.1f, apCone));
        tglight.addChild(tgCone);
        
        // Cone of Direction light.
        Transform3D trCone2Z = new Transform3D();
        Transform3D trCone2Y = new Transform3D();
        trCone2Z.rotZ(Math.atan2(-10.0,4.0));
        trCone2Y.rotY(Math.atan2(10.0,5.0));
        trCone2Y.mul(trCone2Z);
        trCone2Y.setTranslation(new Vector3f(-0.4f, -0.5f, 1.0f));

        TransformGroup tgCone2 = new TransformGroup(trCone2Y);
        
        Appearance apCone2 = new Appearance();
        apCone2.setColoringAttributes(
        		new ColoringAttributes(new Color3f(0.0f, 0.5f, 1.0f),
        				ColoringAttributes.SHADE_GOURAUD));
        
        tgCone2.addChild(new Cone(0.05f, 0.1f, apCone2));
        sceneGraph.addChild(tgCone2);

        // Java3D universe
        universe = new SimpleUniverse(canvas3d);
        // Moves the viewer back along Z so the region around the origin is in view.
        universe.getViewingPlatform().setNominalViewingTransform();
        // Adding the branch makes it live; the capabilities set above must already be in place at
        // this point.
        universe.addBranchGraph(sceneGraph);  

		// Reduce priority of Java3D rendering thread.
		SimpleUniverse.setJ3DThreadPriority(Thread.MIN_PRIORITY);
    }
    
    /**
     * Dispatches on the button text; the two cycles pre-increment their counter, so the counter is
     * already bumped when the switch picks the case.
     */
    public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("Change shape")) {
			// The graph is detached so its children can be edited while not live, then reattached
			// at the end.
			universe.getLocale().removeBranchGraph(sceneGraph);
			
			tgroot.removeChild(shape);

			shape = new BranchGroup();

			// Clicks step shapeNo through 1 to 6, the MyHedron12 and MyHedron20 variants; the
			// seventh click reaches default, builds a 100-division sphere and resets shapeNo to 0,
			// so the next click gives case 1 again.
			switch (++ shapeNo) {
			case 1:
				shape.addChild(new MyHedron12().translatedPolygon(
						0.0f, 0.0f, 0.0f, 0.5f, appearance));
				break;
			case 2:
				shape.addChild(new MyHedron12(0.5f, 1.0f).translatedPolygon(
						0.0f, 0.0f, 0.0f, 0.5f, appearance));
				break;
			case 3:
				shape.addChild(new MyHedron12(1.5f, 1.0f).translatedPolygon(
						0.0f, 0.0f, 0.0f, 0.5f, appearance));
				break;
			case 4:
				shape.addChild(new MyHedron20().translatedPolygon(
						0.0f, 0.0f, 0.0f, 0.5f, appearance));
				break;
			case 5:
				shape.addChild(new MyHedron20(1.0f, 0.5f).translatedPolygon(
						0.0f, 0.0f, 0.0f, 0.5f, appearance));
				break;
			case 6:
				shape.addChild(new MyHedron20(0.5f, 1.5f).translatedPolygon(
						0.0f, 0.0f, 0.0f, 0.5f, appearance));
				break;
			default:
				shape.addChild(new Sphere(0.5f, Sphere.GENERATE_NORMALS, 100, appearance));
				shapeNo = 0;
			}

			tgroot.addChild(shape);
			universe.addBranchGraph(sceneGraph);
		}

		// Each setValue fires a ChangeEvent when the value actually changes, so stateChanged
		// reapplies all colors once per slider that moved.
		if (e.getActionCommand().equals("Reset values")) {
			for (int i = 0; i < slider.length; i++) {
				slider[i].setValue(initValues[i]);
			}
		}

		if (e.getActionCommand().equals("Color target")) {
			// Starting from SPECULAR (0), clicks give EMISSIVE, AMBIENT, DIFFUSE and
			// AMBIENT_AND_DIFFUSE; the fifth reaches default, returns to SPECULAR and zeroes the
			// counter.
			switch (++ colorTargetNo) {
			case 1:
				material.setColorTarget(Material.EMISSIVE);
				colorTargetLabel.setText("EMISSIVE");
				break;
			case 2:
				material.setColorTarget(Material.AMBIENT);
				colorTargetLabel.setText("AMBIENT");
				break;
			case 3:
				material.setColorTarget(Material.DIFFUSE);
				colorTargetLabel.setText("DIFFUSE");
				break;
			case 4:
				material.setColorTarget(Material.AMBIENT_AND_DIFFUSE);
				colorTargetLabel.setText("AMBIENT_AND_DIFFUSE");
				break;
			default:
				material.setColorTarget(Material.SPECULAR);
				colorTargetLabel.setText("SPECULAR");
				colorTargetNo = 0;
			}
		}
    }

	@Override
	public void stateChanged(ChangeEvent e) {
		// command only checks that the event came from one of the sliders; which slider moved does
		// not matter, because every color is recomputed from all sliders.
		int command = -1;
		for (int i = 0; i < SliderLabels.length; i++) {
			if (e.getSource().equals(slider[i])) {
				command = i;
			}
		}
		if (command >= 0) {
			// Each slider value v in 0–100 becomes v / 100, e.g. 50 gives 0.5.
			light1.setColor(new Color3f(
					slider[0].getValue() / 100.0f,
					slider[1].getValue() / 100.0f,
					slider[2].getValue() / 100.0f));
			light2.setColor(new Color3f(
					slider[3].getValue() / 100.0f,
					slider[4].getValue() / 100.0f,
					slider[5].getValue() / 100.0f));
			light3.setColor(new Color3f(
					slider[6].getValue() / 100.0f,
					slider[7].getValue() / 100.0f,
					slider[8].getValue() / 100.0f));
			material.setDiffuseColor(
					slider[9].getValue() / 100.0f,
					slider[10].getValue() / 100.0f,
					slider[11].getValue() / 100.0f);
			material.setSpecularColor(
					slider[12].getValue() / 100.0f,
					slider[13].getValue() / 100.0f,
					slider[14].getValue() / 100.0f);
			material.setAmbientColor(
					slider[15].getValue() / 100.0f,
					slider[16].getValue() / 100.0f,
					slider[17].getValue() / 100.0f);
			material.setEmissiveColor(
					slider[18].getValue() / 100.0f,
					slider[19].getValue() / 100.0f,
					slider[20].getValue() / 100.0f);
			// Shininess maps 0–100 onto 0–127, e.g. 100 gives 127.0 and 50 gives 63.5.
			material.setShininess(127.0f * (slider[21].getValue() / 100.0f));
		}
	}
}
