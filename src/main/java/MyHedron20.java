/*
 * Builds a twenty-faced shape: each face is a fan of three triangles from a centre point on a
 * normal20 axis out to three corner points, found by turning a normal12 direction about that axis
 * in 120-degree steps. createPolygon fills the vertices and vectors arrays, 9 entries per face.
 * Here height12 sets the corner radius and height20 the centre distance, the reverse of
 * MyHedron12.
 */
import javax.vecmath.Point3f;
import javax.vecmath.Quat4d;
import javax.vecmath.Vector3f;

public class MyHedron20 extends MyHedron {
	private static final long serialVersionUID = 1L;

	public MyHedron20()
	{
		// Default: corners at radius 1.0 and face centres at faceTriangleHeight, about 0.795.
		super(1.0f, (float)faceTriangleHeight);
        createPolygon();
	}
	
	public MyHedron20(float height12, float height20)
	{
		super(height12, height20);
        createPolygon();
	}
	
    /**
     * 三角形ポリゴンの頂点情報を求める.　
     */
    private void createTrianglePolygon(int at, Quat4d point0, Quat4d normal)
    {
    	Point3f[] points = new Point3f[3]; 
    	
    	for (int i = 0; i < 3; i++) {
	        Vector3f tmp = new Vector3f(
	        		(float)point0.x,
	        		(float)point0.y,
	        		(float)point0.z);
	        tmp.normalize();  // 正規化
	        points[i] = new Point3f(tmp);
	        // Corners are unit directions scaled to height12.
	        points[i].scale(height12);
	        
	        // point0 is a shared normal12 entry changed in place; three 120-degree turns bring it
	        // back to its start apart from rounding.
	        rotate(point0, normal);  // 次の頂点の位置に回転.
    	}
        Vector3f normal3f = new Vector3f(
        		(float)normal.x,
        		(float)normal.y,
        		(float)normal.z);
        normal3f.normalize();

    	Point3f center = new Point3f(normal3f);
        // The centre sits on the face axis at distance height20.
        center.scale(height20);
        
    	// Three fan triangles per face, each with one flat normal from the cross product of
    	// centre−p_i and centre−p_(i+1); at advances by 3 per triangle, 9 per face.
    	for (int i = 0; i < 3; i++) {
    		vertices[at] = center;
    		vertices[at+1] = points[i];
    		vertices[at+2] = points[(i+1)%3];
    		    		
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
	public final void createPolygon()
	{
		// 20 faces × 9 entries = 180, matching translatedPolygon's vertex count; faces 0–4 take
		// their first corner from normal12[0], faces 5–14 from normal12[1] to [10], and faces
		// 15–19 from normal12[11].
		vertices = new Point3f[180];
		vectors = new Vector3f[180];
		
		int at = 0;
		
		// 12面20個対象.
		createTrianglePolygon(at, normal12[0], normal20[0]);
		at += 9;
		createTrianglePolygon(at, normal12[0], normal20[1]);
		at += 9;
		createTrianglePolygon(at, normal12[0], normal20[2]);
		at += 9;
		createTrianglePolygon(at, normal12[0], normal20[3]);
		at += 9;
		createTrianglePolygon(at, normal12[0], normal20[4]);
		at += 9;
		createTrianglePolygon(at, normal12[1], normal20[5]);
		at += 9;
		createTrianglePolygon(at, normal12[2], normal20[6]);
		at += 9;
		createTrianglePolygon(at, normal12[3], normal20[7]);
		at += 9;
		createTrianglePolygon(at, normal12[4], normal20[8]);
		at += 9;
		createTrianglePolygon(at, normal12[5], normal20[9]);
		at += 9;
		createTrianglePolygon(at, normal12[6], normal20[10]);
		at += 9;
		createTrianglePolygon(at, normal12[7], normal20[11]);
		at += 9;
		createTrianglePolygon(at, normal12[8], normal20[12]);
		at += 9;
		createTrianglePolygon(at, normal12[9], normal20[13]);
		at += 9;
		createTrianglePolygon(at, normal12[10], normal20[14]);
		at += 9;
		createTrianglePolygon(at, normal12[11], normal20[15]);
		at += 9;
		createTrianglePolygon(at, normal12[11], normal20[16]);
		at += 9;
		createTrianglePolygon(at, normal12[11], normal20[17]);
		at += 9;
		createTrianglePolygon(at, normal12[11], normal20[18]);
		at += 9;
		createTrianglePolygon(at, normal12[11], normal20[19]);
	}
}
