/*
 * Tests main's globe renderer. It takes the Renderer from the GLSurfaceView's private mRenderer
 * field and calls onSurfaceCreated, onSurfaceChanged and onDrawFrame with a proxy GL10. The proxy
 * logs each call as its method name plus its non-buffer arguments, collects buffer arguments in
 * order and hands out texture ids 1, 2 and so on. The checks cover the GL state set up, the
 * projection, the texture upload, the geometry and the rotations taken from main's fields. A
 * second test checks that calc._obj3's sphere quads wind outwards.
 */
package rensavo.space_jupiter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The globe's renderer, driven with a GL10 stand-in that records the calls. */
@RunWith(RobolectricTestRunner.class)
public class GlobeTest {
	final List<String> calls = new ArrayList<String>();
	final List<Buffer> buffers = new ArrayList<Buffer>();
	int textures;

	/**
	 * glGenTextures's id array and offset are args[1] and args[2]; each call writes the next id
	 * there.
	 */
	final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
			(proxy, method, args) -> {
				if (method.getName().equals("glGenTextures"))
					((int[]) args[1])[(Integer) args[2]] = ++textures;
				StringBuilder call = new StringBuilder(method.getName());
				for (Object a : args == null ? new Object[0] : args)
					if (a instanceof Buffer)
						buffers.add((Buffer) a);
					else
						call.append(' ').append(a instanceof int[] ? Arrays.toString((int[]) a) : a);
				calls.add(call.toString());
				return null;
			});

	/**
	 * Counts logged calls whose text starts with the prefix.
	 */
	int count(String prefix) {
		int n = 0;
		for (String c : calls)
			n += c.startsWith(prefix) ? 1 : 0;
		return n;
	}

	@Test
	public void rendererDrawsTheTexturedSphereTurnedByTheCentralMeridian() throws Exception {
		ActivityController<main> c = Launch.start();
		GLSurfaceView view = c.get()._glsv.getObject();
		Field f = GLSurfaceView.class.getDeclaredField("mRenderer");
		f.setAccessible(true);
		GLSurfaceView.Renderer renderer = (GLSurfaceView.Renderer) f.get(view);

		renderer.onSurfaceCreated(gl, null);
		assertTrue(calls.containsAll(Arrays.asList("glEnable " + GL10.GL_DEPTH_TEST, "glEnable " + GL10.GL_CULL_FACE,
				"glCullFace " + GL10.GL_BACK, "glFrontFace " + GL10.GL_CCW)));
		calls.clear();
		renderer.onSurfaceChanged(gl, 800, 480);
		assertEquals("glViewport 0 0 800 480", calls.get(0));
		// top = near·tan(fov/2) = 0.5·tan(22.5°) ≈ 0.207. The sides scale by the 800/480 aspect
		// ratio to about ±0.345.
		float top = (float) (0.5 * Math.tan(Math.toRadians(45 / 2.0)));
		assertTrue(calls.toString(), calls.contains("glFrustumf " + (-top * 800 / 480f) + " " + (top * 800 / 480f) + " " + -top + " " + top + " 0.5 100.0"));

		calls.clear();
		renderer.onDrawFrame(gl);
		// The first frame uploads one 64×32 RGBA texture, 4 bytes per texel, which is 8192 bytes.
		// Its pixel buffer is the first one recorded.
		assertEquals(1, count("glGenTextures"));
		assertEquals(1, count("glTexImage2D " + GL10.GL_TEXTURE_2D + " 0 " + GL10.GL_RGBA + " 64 32"));
		ByteBuffer pixels = (ByteBuffer) buffers.get(0);
		assertEquals(64 * 32 * 4, pixels.capacity());
		assertEquals(0xD8, pixels.get(0) & 0xFF, 3);
		assertEquals(0xB4, pixels.get(1) & 0xFF, 3);
		FloatBuffer verts = (FloatBuffer) buffers.get(1), uvs = (FloatBuffer) buffers.get(2);
		// 200 quads of 4 vertices, with 3 floats per position and 2 per texture coordinate. Quad q
		// is a 4-vertex strip starting at 4q.
		assertEquals(200 * 4 * 3, verts.capacity());
		assertEquals(200 * 4 * 2, uvs.capacity());
		for (int q = 0; q < 200; q++)
			assertTrue(calls.contains("glDrawArrays " + GL10.GL_TRIANGLE_STRIP + " " + 4 * q + " 4"));
		assertEquals(200, count("glDrawArrays"));
		assertTrue(calls.contains("glRotatef " + main._roty + " 0.0 1.0 0.0"));
		// The Y rotation is _xoffset + _pla_cm·_rad − _grs, and the X rotation is _pla_pde·_rad.
		assertEquals(main._xoffset + calc._pla_cm * main._rad - main._grs, main._roty, 1e-3);
		assertTrue(calls.contains("glRotatef " + main._rotx + " 1.0 0.0 0.0"));
		assertEquals(calc._pla_pde * main._rad, main._rotx, 1e-4);
		assertTrue(calls.contains("glEnable " + GL10.GL_LIGHTING));

		calls.clear();
		renderer.onDrawFrame(gl);
		// A second frame reuses the texture.
		assertEquals(0, count("glGenTextures"));
		c.pause();
		c.resume();
		Launch.idle();
		calls.clear();
		renderer.onDrawFrame(gl);
		// After a pause and resume, the next frame deletes texture 1 and generates texture 2 right
		// after it.
		int deleted = calls.indexOf("glDeleteTextures 1 [1] 0");
		assertEquals("glGenTextures 1 [2] 0", calls.get(deleted + 1));
	}

	@Test
	public void sphereQuadsFaceOutwards() throws Exception {
		Launch.start();
		float[] v = calc._obj3.verts;
		for (int q = 0; q < calc._obj3.numQuads; q++) {
			// 4 vertices of 3 floats, so 12 floats per quad.
			int o = q * 12;
			// the strip's two triangles: 0 1 2 and 2 1 3
			int[][] triangles = {{0, 1, 2}, {2, 1, 3}};
			for (int[] t : triangles) {
				float[] a = Arrays.copyOfRange(v, o + 3 * t[0], o + 3 * t[0] + 3);
				float[] b = Arrays.copyOfRange(v, o + 3 * t[1], o + 3 * t[1] + 3);
				float[] d = Arrays.copyOfRange(v, o + 3 * t[2], o + 3 * t[2] + 3);
				// The normal is (b − a) × (d − a). Its dot product with a + b + d, which is three
				// times the centroid, is positive when the triangle faces away from the origin.
				float[] n = {(b[1] - a[1]) * (d[2] - a[2]) - (b[2] - a[2]) * (d[1] - a[1]),
						(b[2] - a[2]) * (d[0] - a[0]) - (b[0] - a[0]) * (d[2] - a[2]),
						(b[0] - a[0]) * (d[1] - a[1]) - (b[1] - a[1]) * (d[0] - a[0])};
				float outwards = n[0] * (a[0] + b[0] + d[0]) + n[1] * (a[1] + b[1] + d[1]) + n[2] * (a[2] + b[2] + d[2]);
				float area = (float) Math.sqrt(n[0] * n[0] + n[1] * n[1] + n[2] * n[2]);
				// Degenerate triangles with an area below 1e-6 have no direction and are skipped.
				assertTrue("quad " + q, area < 1e-6 || outwards > 0);
			}
		}
		// The last vertex is (0, 1, 0).
		assertArrayEquals(new float[] {0, 1, 0}, Arrays.copyOfRange(v, v.length - 3, v.length), 1e-4f);
	}
}
