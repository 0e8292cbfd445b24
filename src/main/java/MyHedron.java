/*
 * Holds the geometry shared by the hedron shapes: constants derived from the golden ratio, and two
 * arrays of unit quaternions, normal12 (72-degree rotations) and normal20 (120-degree rotations),
 * whose x, y, z parts also serve as directions. Constructors build normal12 first, because
 * generateNormal20 rotates by its entries, then set the two heights and call createPolygon, which
 * the subclasses override to fill vertices and vectors. translatedPolygon turns those arrays into
 * a scaled, translated TriangleArray shape.
 */
import javax.media.j3d.Appearance;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.Node;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.TriangleArray;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Point3f;
import javax.vecmath.Quat4d;
import javax.vecmath.Vector3f;

/**
 * Regular hedron base class.
 */
public class MyHedron
{

	private static final long serialVersionUID = 1L;

	// pentagon radius.
	static final double goldenRatio = (1.0+Math.sqrt(5.0))/2.0;
	/**
	 * facePentagonRadius is about 0.607 and facePentagonHeight about 0.795, so radius squared plus
	 * height squared is 1, as for a point on a unit sphere.
	 */
	static final double facePentagonRadius
			= Math.sqrt((4.0 / 3.0) / Math.sqrt(5.0) / goldenRatio);
	static final double facePentagonHeight
			= Math.sqrt(1.0-facePentagonRadius*facePentagonRadius);
	
	// triangle radius.
	static final double faceAngle12 = Math.atan(2.0);
	/**
	 * atan(2) is about 63.43 degrees; 2·sin(faceAngle12/2) ≈ 1.0515 is the chord between unit
	 * vectors that far apart, and dividing by √3 gives ≈ 0.607, so faceTriangleHeight is again ≈
	 * 0.795.
	 */
	static final double faceTriangleRadius
			= Math.sin(faceAngle12/2.0)*2.0/Math.sqrt(3.0);
	static final double faceTriangleHeight
			= Math.sqrt(1.0-faceTriangleRadius*faceTriangleRadius);
	
	public float height12, height20;
	public Point3f[] vertices;  // Not Points are shared by triangles.
	public Vector3f[] vectors;
	/**
	 * Each entry is set from an AxisAngle4d, and rotate only turns its x, y, z part while w stays
	 * at the cosine of half the angle, so each normal12 entry stays a 72-degree rotation and each
	 * normal20 entry a 120-degree rotation about its own direction.
	 */
	protected Quat4d[] normal12, normal20;
	
	/**
	 * Rotate vector by rotation quaternion.
	 * 
	 * @param vector - Vector to rotate.
	 * @param rotation - Rotation quaternion.
	 */
	static void rotate(Quat4d vector, Quat4d rotation) {
		// Computes rotation · vector · rotation⁻¹, which turns the x, y, z part of vector by the
		// rotation's angle about its axis, and writes the result back into vector in place.
		Quat4d q = new Quat4d(rotation);
	    q.mul(vector);
	    q.mulInverse(rotation);
	    vector.set(q);
	}
	
	/**
	 * Class for create polygon information of rotation shape.
	 */
	public MyHedron()
	{
		// normal12 must exist first, because generateNormal20 rotates by normal12[1] and
		// normal12[7].
		generateNormal12();
		generateNormal20();
		
		height12 = (float)facePentagonHeight;
		height20 = 1.0f;
		
        // Dispatches to the subclass override, which reads the normals and heights set above; the
        // base version does nothing.
        createPolygon();
	}
    
	/**
	 * Class for create polygon information of rotation shape.
	 * 
	 * @param height12 - The height of 12 face.
	 * @param height20 - The height of 20 face.
	 */
	public MyHedron(float height12, float height20)
	{
		generateNormal12();
		generateNormal20();
		
		this.height12 = height12;
		this.height20 = height20;
		
        createPolygon();
	}
    
    /**
     * Generate normal vector of 12 faces.
     */
    protected final void generateNormal12()
    {
    	normal12 = new Quat4d[12];
    	for (int i = 0; i < 12; i++) {
    		normal12[i] = new Quat4d();
    	}

    	Quat4d rotYfa12 = new Quat4d();
    	Quat4d rotZ36 = new Quat4d();
    	Quat4d rotZ72 = new Quat4d();
    	
        rotYfa12.set(new AxisAngle4d(0.0, 1.0, 0.0, faceAngle12));
        rotZ36.set(new AxisAngle4d(0.0, 0.0, 1.0, Math.PI/5.0));   // 36deg
        rotZ72.set(new AxisAngle4d(0.0, 0.0, 1.0, Math.PI*2.0/5.0));  // 72deg
        
        // normal12[0]
        normal12[0].set(new AxisAngle4d(0.0, 0.0, 1.0, Math.PI*2.0/5.0));
        
        // normal12[1]
        normal12[1].set(normal12[0]);
        // The +Z axis is tilted by atan(2) about Y, then turned 36 degrees about Z; the loop below
        // adds four more at 72-degree steps, giving a ring of five.
        rotate(normal12[1], rotYfa12);
        rotate(normal12[1], rotZ36);
        
        // normal12[2] - [5]
        for (int i = 2; i <= 5; i++) {
            normal12[i].set(normal12[i-1]);
        	rotate(normal12[i], rotZ72);
        }

        // normal12[6]
        normal12[6].set(normal12[0]);
        // Turning twice by normal12[1] moves the +Z axis 144 degrees about that axis, giving
        // normal12[6], which seeds a second ring of five.
        rotate(normal12[6], normal12[1]);
        rotate(normal12[6], normal12[1]);

        // normal12[7] - [10]
        for (int i = 7; i <= 10; i++) {
            normal12[i].set(normal12[i-1]);
        	rotate(normal12[i], rotZ72);
        }

        // normal12[11]
        normal12[11].set(new AxisAngle4d(0.0, 0.0, -1.0, Math.PI*2.0/5.0));
    }
    
    /**
     * Generate normal vector of 20 faces.
     */
    protected final void generateNormal20()
    {
    	normal20 = new Quat4d[20];
    	for (int i = 0; i < 20; i++) {
    		normal20[i] = new Quat4d();
    	}
    	{
            Quat4d rotZ72 = new Quat4d();
    		rotZ72.set(new AxisAngle4d(0.0, 0.0, 1.0, Math.PI*2.0/5.0));  // 72deg
            
	        // normal20[0]
	        normal20[0].set(new AxisAngle4d(
	        		2.0,
	        		0.0,
	        		1.0f+(float)goldenRatio,
	        		Math.PI*2.0/3.0));
	        normal20[0].normalize();
	        
            // normal20[5]
	        normal20[5].set(normal20[0]);
	        // Seeds for each group of five: [5] is [0] turned 72 degrees about normal12[1], [10]
	        // is turned another 72 degrees, and [15] is [10] turned about normal12[7].
	        rotate(normal20[5], normal12[1]);

            // normal20[10]
	        normal20[10].set(normal20[5]);
	        rotate(normal20[10], normal12[1]);

            // normal20[15]
	        normal20[15].set(normal20[10]);
	        rotate(normal20[15], normal12[7]);
	
	        // Each index that is not a multiple of 5 copies its predecessor and turns it 72
	        // degrees about Z, so the loop must run in ascending order after the seeds are set.
	        for (int i = 1; i < 20; i++) {
	        		if (i % 5 != 0) {
	        			normal20[i].set(normal20[i-1]);
	        			rotate(normal20[i], rotZ72);
	        		}
	        }
        }
   }
	
	protected void createPolygon()
	{
	}
	
	/**
     * エッジ多角形を作る.
     * 
     * @return - 指定位置に平行移動／指定位置に平行移動
     */
    public Node translatedPolygon(float x, float y, float z, float scale, Appearance ap)
    {
    	// Fixed at 180 vertices (60 triangles); the subclasses fill exactly 180 entries (12 × 15
    	// and 20 × 9), so vertices and vectors must come from a subclass createPolygon.
    	int vertexNum = 180;
        
        TriangleArray geometry = new TriangleArray(vertexNum, GeometryArray.COORDINATES | GeometryArray.NORMALS);
        geometry.setCoordinates(0, vertices, 0, vertexNum);
        geometry.setNormals(0, vectors, 0, vertexNum);
        Shape3D s3d = new Shape3D(geometry);
        s3d.setAppearance((Appearance)ap.cloneNodeComponent(false));
        
        // Scales by scale, then translates to (x, y, z); e.g. scale 0.5 puts a corner at radius 1
        // at radius 0.5 around the new position.
        Transform3D tr = new Transform3D();
        tr.setTranslation(new Vector3f(x, y, z));
        tr.setScale(scale);
        
        TransformGroup tg = new TransformGroup(tr);
        tg.addChild(s3d);
        
        return tg;
    }
}
