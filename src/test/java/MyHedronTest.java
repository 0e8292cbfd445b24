/*
 * Checks the geometry of the polyhedron shapes: each is 60 triangles fanned out from face centres.
 * checkHedron measures distances from the origin, groups corners by face, counts the faces meeting
 * at each corner and tests the direction of the normals. Points are compared through rounded
 * string keys, so that float noise does not split one corner into several. The last test checks
 * the transform group that translatedPolygon wraps around the shape.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.media.j3d.Appearance;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

import org.junit.Test;

public class MyHedronTest {

	/** Checks centres, corners, how many faces meet at each corner, and that normals face out. */
	static void checkHedron(MyHedron hedron, float centreDistance, float cornerDistance,
			int sides, int faces, int corners, int facesPerCorner) {
		assertEquals(180, hedron.vertices.length);
		Set<String> centres = new HashSet<String>();
		Map<String, Set<String>> facesOfCorner = new HashMap<String, Set<String>>();
		// Triangle t has its face centre at index 3t and two corners at 3t + 1 and 3t + 2. A
		// dodecahedron is 12 faces × 5 triangles and an icosahedron 20 × 3, both 60.
		for (int t = 0; t < 60; t++) {
			Point3f centre = hedron.vertices[3 * t];
			assertEquals(centreDistance, new Vector3f(centre).length(), 1e-4);
			centres.add(key(centre));
			// Each face is `sides` triangles in a row, all sharing its centre.
			assertEquals(key(hedron.vertices[3 * (t - t % sides)]), key(centre));
			for (int v = 1; v <= 2; v++) {
				Point3f corner = hedron.vertices[3 * t + v];
				assertEquals(cornerDistance, new Vector3f(corner).length(), 1e-4);
				facesOfCorner.computeIfAbsent(key(corner), k -> new HashSet<String>()).add(key(centre));
			}
			Vector3f middle = new Vector3f();
			for (int v = 0; v < 3; v++) {
				middle.add(new Vector3f(hedron.vertices[3 * t + v]));
				assertEquals(hedron.vectors[3 * t], hedron.vectors[3 * t + v]);
			}
			// middle is the sum of the three vertices, which is three times the centroid, so a
			// positive dot product means the normal points away from the origin.
			assertTrue("normal faces out", hedron.vectors[3 * t].dot(middle) > 0);
		}
		assertEquals(faces, centres.size());
		assertEquals(corners, facesOfCorner.size());
		for (Set<String> facesHere : facesOfCorner.values()) {
			assertEquals(facesPerCorner, facesHere.size());
		}
	}

	static String key(Point3f p) {
		// Rounds each coordinate at 1e-4, so 0.49999 and 0.50001 both become 5000 and give the
		// same key.
		return Math.round(p.x * 1e4) + "," + Math.round(p.y * 1e4) + "," + Math.round(p.z * 1e4);
	}

	@Test
	public void dodecahedronHasTwelvePentagonsAndTwentyCorners() {
		checkHedron(new MyHedron12(), (float) MyHedron.facePentagonHeight, 1.0f, 5, 12, 20, 3);
		checkHedron(new MyHedron12(0.5f, 1.0f), 0.5f, 1.0f, 5, 12, 20, 3);
		checkHedron(new MyHedron12(1.5f, 1.0f), 1.5f, 1.0f, 5, 12, 20, 3);
	}

	@Test
	public void icosahedronHasTwentyTrianglesAndTwelveCorners() {
		checkHedron(new MyHedron20(), (float) MyHedron.faceTriangleHeight, 1.0f, 3, 20, 12, 5);
		// These tests expect MyHedron20 to take the corner distance first and the centre distance
		// second, the reverse of the MyHedron12 calls above.
		checkHedron(new MyHedron20(1.0f, 0.5f), 0.5f, 1.0f, 3, 20, 12, 5);
		checkHedron(new MyHedron20(0.5f, 1.5f), 1.5f, 0.5f, 3, 20, 12, 5);
	}

	@Test
	public void translatedPolygonPlacesAndScalesTheShape() {
		TransformGroup tg = (TransformGroup) new MyHedron20().translatedPolygon(
				1.0f, 2.0f, 3.0f, 0.5f, new Appearance());
		Transform3D tr = new Transform3D();
		tg.getTransform(tr);
		Vector3f translation = new Vector3f();
		tr.get(translation);
		assertEquals(new Vector3f(1.0f, 2.0f, 3.0f), translation);
		assertEquals(0.5, tr.getScale(), 1e-6);
		GeometryArray geometry = (GeometryArray) ((Shape3D) tg.getChild(0)).getGeometry();
		assertEquals(180, geometry.getVertexCount());
	}
}
