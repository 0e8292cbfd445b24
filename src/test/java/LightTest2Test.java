/*
 * JUnit tests that drive the LightTest2 applet as a user would, opening it in a real window
 * through LightTest2Main before each test and disposing that window after it. Buttons are found by
 * their text in the applet's component tree and clicked, and sliders are set directly. Results are
 * checked on the applet's fields: slider values, the target label, the three lights, the material
 * and the shape under tgroot. Scene values are read only after detachScene.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.Light;
import javax.media.j3d.Material;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.vecmath.Color3f;
import javax.vecmath.Point3f;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.j3d.utils.geometry.Sphere;

/** Runs the applet through LightTest2Main, in a window on the X display. */
public class LightTest2Test {

	LightTest2 applet;
	JFrame frame;

	@Before
	public void startApplet() {
		applet = new LightTest2();
		frame = LightTest2Main.open(applet);
	}

	@After
	public void closeWindow() {
		frame.dispose();
	}

	<T extends Component> T find(Container container, Class<T> type, String text) {
		// Searches depth-first: a matching child is returned before its own children are searched,
		// and null comes back only when nothing in the whole tree matches.
		for (Component child : container.getComponents()) {
			// With non-null text the child is cast to AbstractButton, so text may only be given
			// when type is a button type; the Canvas3D lookup passes null.
			if (type.isInstance(child)
					&& (text == null || text.equals(((AbstractButton) child).getText()))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	void press(String button) {
		// A missing button gives null here, and the test fails with a NullPointerException;
		// doClick runs the button's listeners on the calling thread.
		find(applet.getContentPane(), AbstractButton.class, button).doClick();
	}

	/** The live scene grants writes only; reading it back needs it detached. */
	void detachScene() {
		applet.sceneGraph.detach();
	}

	static void assertColor(float r, float g, float b, Light light) {
		Color3f color = new Color3f();
		light.getColor(color);
		assertEquals(new Color3f(r, g, b), color);
	}

	void assertSlidersAtInitValues() {
		assertEquals(22, applet.slider.length);
		for (int i = 0; i < applet.slider.length; i++) {
			assertEquals(LightTest2.SliderLabels[i], LightTest2.initValues[i], applet.slider[i].getValue());
		}
	}

	@Test
	public void startShowsSphereSlidersAndLabel() {
		assertSlidersAtInitValues();
		assertEquals("SPECULAR", applet.colorTargetLabel.getText());
		detachScene();
		assertEquals(applet.shape, applet.tgroot.getChild(0));
		assertTrue(applet.shape.getChild(0) instanceof Sphere);
	}

	@Test
	public void changeShapeCyclesPolyhedraThenSphere() {
		MyHedron[] expected = {
				new MyHedron12(), new MyHedron12(0.5f, 1.0f), new MyHedron12(1.5f, 1.0f),
				new MyHedron20(), new MyHedron20(1.0f, 0.5f), new MyHedron20(0.5f, 1.5f)};
		BranchGroup[] shown = new BranchGroup[7];
		// Seven presses walk through all six polyhedra and wrap back to the sphere, which is why
		// shapeNo is 0 afterwards.
		for (int i = 0; i < 7; i++) {
			press("Change shape");
			shown[i] = applet.shape;
		}
		assertEquals(0, applet.shapeNo);
		detachScene();
		for (int i = 0; i < 6; i++) {
			TransformGroup tg = (TransformGroup) shown[i].getChild(0);
			GeometryArray geometry = (GeometryArray) ((Shape3D) tg.getChild(0)).getGeometry();
			// getCoordinates fills existing Point3f objects, so each of the 180 slots (60
			// triangles of 3 vertices) is allocated first.
			Point3f[] coordinates = new Point3f[180];
			for (int v = 0; v < 180; v++) {
				coordinates[v] = new Point3f();
			}
			geometry.getCoordinates(0, coordinates);
			assertArrayEquals("shape " + (i + 1), expected[i].vertices, coordinates);
		}
		assertEquals(shown[6], applet.tgroot.getChild(0));
		assertTrue(shown[6].getChild(0) instanceof Sphere);
	}

	@Test
	public void colorTargetCyclesMaterialAndLabel() {
		String[] labels = {"EMISSIVE", "AMBIENT", "DIFFUSE", "AMBIENT_AND_DIFFUSE", "SPECULAR"};
		int[] targets = {Material.EMISSIVE, Material.AMBIENT, Material.DIFFUSE,
				Material.AMBIENT_AND_DIFFUSE, Material.SPECULAR};
		// The first press moves from the starting SPECULAR to EMISSIVE, and four more come back to
		// SPECULAR. The presses made after detaching must still update both the label and the
		// material.
		press("Color target");
		detachScene();
		for (int i = 0; i < 5; i++) {
			if (i > 0) {
				press("Color target");
			}
			assertEquals(labels[i], applet.colorTargetLabel.getText());
			assertEquals(labels[i], targets[i], applet.material.getColorTarget());
		}
	}

	@Test
	public void slidersSetLightAndMaterialColors() {
		for (int i = 0; i < 22; i++) {
			// Slider i gets i + 1, so each group of three sliders feeds one colour. For c = 2,
			// sliders 6, 7 and 8 hold 7, 8 and 9, and light3 must read (0.07, 0.08, 0.09).
			applet.slider[i].setValue(i + 1);
		}
		detachScene();
		Color3f[] colors = new Color3f[7];
		for (int c = 0; c < 7; c++) {
			colors[c] = new Color3f();
		}
		applet.light1.getColor(colors[0]);
		applet.light2.getColor(colors[1]);
		applet.light3.getColor(colors[2]);
		applet.material.getDiffuseColor(colors[3]);
		applet.material.getSpecularColor(colors[4]);
		applet.material.getAmbientColor(colors[5]);
		applet.material.getEmissiveColor(colors[6]);
		for (int c = 0; c < 7; c++) {
			assertEquals(new Color3f((3 * c + 1) / 100.0f, (3 * c + 2) / 100.0f, (3 * c + 3) / 100.0f), colors[c]);
		}
		// Slider 21 holds 22, which is expected to become shininess 127 × 0.22 ≈ 27.94.
		assertEquals(127.0f * 0.22f, applet.material.getShininess(), 1e-4f);
	}

	@Test
	public void resetValuesRestoresSlidersAndStartingLights() {
		applet.slider[0].setValue(10);
		applet.slider[4].setValue(90);
		applet.slider[8].setValue(70);
		applet.slider[21].setValue(0);
		press("Reset values");
		assertSlidersAtInitValues();
		detachScene();
		assertColor(1.0f, 0.0f, 0.5f, applet.light1);
		assertColor(0.0f, 0.5f, 1.0f, applet.light2);
		assertColor(0.5f, 1.0f, 0.0f, applet.light3);
		assertEquals(127.0f, applet.material.getShininess(), 1e-4f);
	}

	@Test
	public void dragOnShapeRotatesIt() throws InterruptedException {
		Canvas3D canvas = find(applet.getContentPane(), Canvas3D.class, null);
		int x = canvas.getWidth() / 2, y = canvas.getHeight() / 2;
		Transform3D start = new Transform3D(), now = new Transform3D();
		applet.tgroot.getTransform(start);
		// Java 3D handles the events on its own threads: drag again until the shape turns.
		long deadline = System.currentTimeMillis() + 20000;
		// The loop ends as soon as tgroot's transform differs from the one read before the drag,
		// or after 20 seconds.
		while (now.equals(start) && System.currentTimeMillis() < deadline) {
			mouse(canvas, MouseEvent.MOUSE_PRESSED, x, y);
			for (int step = 1; step <= 5; step++) {
				Thread.sleep(50);
				mouse(canvas, MouseEvent.MOUSE_DRAGGED, x + 10 * step, y);
			}
			mouse(canvas, MouseEvent.MOUSE_RELEASED, x + 50, y);
			Thread.sleep(200);
			applet.tgroot.getTransform(now);
		}
		assertTrue("drag rotated tgroot", !now.equals(start));
	}

	static void mouse(Canvas3D canvas, int id, int x, int y) {
		// dispatchEvent delivers the event to the canvas's listeners on the calling thread, with
		// button 1 held, a click count of 1 and no popup trigger.
		canvas.dispatchEvent(new MouseEvent(canvas, id, System.currentTimeMillis(),
				InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
	}
}
