/*
 * Builds a twelve-faced shape: each face is a fan of five triangles from a centre point on a
 * normal12 axis out to five corner points, found by turning a normal20 direction about that axis.
 * createPolygon fills the vertices and vectors arrays in order, 15 entries per face; height20 sets
 * the corner radius and height12 the centre distance.
 */
import javax.vecmath.Point3f;
import javax.vecmath.Quat4d;
import javax.vecmath.Vector3f;

public class MyHedron12 extends MyHedron {
	private static final long serialVersionUID = 1L;

	public MyHedron12()
	{
		super();
        createPolygon();
	}
	
	public MyHedron12(float height12, float height20)
	{
		super(height12, height20);
        createPolygon();
	}
	
    /**
     * 五角形ポリゴンの頂点情報を求める.　
     */
    protected void createPentagonPolygon(int at, Quat4d point0, Quat4d normal)
    {
    	Point3f[] points = new Point3f[5]; 
    	
    	for (int i = 0; i < 5; i++) {
	        Vector3f tmp = new Vector3f(
	        		(float)point0.x,
	        		(float)point0.y,
	        		(float)point0.z);
	        tmp.normalize();
	        points[i] = new Point3f(tmp);
	        // Corners are unit directions scaled to height20.
	        points[i].scale(height20);
	        // rotate changes point0, a shared normal20 entry, in place; five 72-degree turns make
	        // a full circle, so it ends back at its start apart from rounding.
	        rotate(point0, normal);
    	}
        Vector3f normal3f = new Vector3f(
        		(float)normal.x,
        		(float)normal.y,
        		(float)normal.z);
        normal3f.normalize();

    	Point3f center = new Point3f(normal3f);
        // The centre lies on the face axis at distance height12, so values other than the corner
        // plane's distance push the fan inward or outward.
        center.scale(height12);
        
    	// Each triangle gets one flat normal, the normalized cross product of centre−p_i and
    	// centre−p_(i+1), stored for all three of its vertices; at advances by 3 per triangle.
    	for (int i = 0; i < 5; i++) {
    		vertices[at] = center;
    		vertices[at+1] = points[i];
    		vertices[at+2] = points[(i+1)%5];
    		    		
    		Vector3f cp1 = new Vector3f();
    		Vector3f cp2 = new Vector3f();
    		Vector3f normal2 = new Vector3f();
    		cp1.sub(vertices[at], vertices[at+1]);
    		cp2.sub(vertices[at], vertices[at+2]);
    		normal2.cross(cp1, cp2);
    		normal2.normalize();
    		
    		vectors[at++] = normal2;
    		vectors[at++] = normal2;
    		vectors[at++] = normal2;
    	}
    }
    
    @Override
	protected void createPolygon()
	{
		// 12 faces × 15 entries = 180, the count translatedPolygon reads.
		vertices = new Point3f[180];
		vectors = new Vector3f[180];
		
		int at = 0;
		
		// 12角12個分
		createPentagonPolygon(at, normal20[0], normal12[0]);
		at += 15;
		createPentagonPolygon(at, normal20[0], normal12[1]);
		at += 15;
		createPentagonPolygon(at, normal20[1], normal12[2]);
		at += 15;
		createPentagonPolygon(at, normal20[2], normal12[3]);
		at += 15;
		createPentagonPolygon(at, normal20[3], normal12[4]);
		at += 15;
		createPentagonPolygon(at, normal20[4], normal12[5]);
		at += 15;
		createPentagonPolygon(at, normal20[5], normal12[6]);
		at += 15;
		createPentagonPolygon(at, normal20[6], normal12[7]);
		at += 15;
		createPentagonPolygon(at, normal20[7], normal12[8]);
		at += 15;
		createPentagonPolygon(at, normal20[8], normal12[9]);
		at += 15;
		createPentagonPolygon(at, normal20[9], normal12[10]);
		at += 15;
		// The last face, on the -Z axis normal12[11], takes its first corner from normal20[16].
		createPentagonPolygon(at, normal20[16], normal12[11]);
	}
}
