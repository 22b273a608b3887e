// Stand-in for the B4A OpenGL library (agraham.opengl): hands each call on to the GL10 of the frame,
// and a GLSurfaceView whose renderer raises the app's surface and draw events.
package anywheresoftware.b4a.agraham.opengl;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.view.View;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class GLWrapper {
	public static final int GL_AMBIENT = GL10.GL_AMBIENT, GL_BACK = GL10.GL_BACK, GL_BLEND = GL10.GL_BLEND,
			GL_CCW = GL10.GL_CCW, GL_COLOR_BUFFER_BIT = GL10.GL_COLOR_BUFFER_BIT, GL_CULL_FACE = GL10.GL_CULL_FACE,
			GL_DEPTH_BUFFER_BIT = GL10.GL_DEPTH_BUFFER_BIT, GL_DEPTH_TEST = GL10.GL_DEPTH_TEST,
			GL_DIFFUSE = GL10.GL_DIFFUSE, GL_LEQUAL = GL10.GL_LEQUAL, GL_LIGHT0 = GL10.GL_LIGHT0,
			GL_LIGHTING = GL10.GL_LIGHTING, GL_LINEAR = GL10.GL_LINEAR, GL_MODELVIEW = GL10.GL_MODELVIEW,
			GL_NEAREST = GL10.GL_NEAREST, GL_NICEST = GL10.GL_NICEST, GL_NORMALIZE = GL10.GL_NORMALIZE,
			GL_NORMAL_ARRAY = GL10.GL_NORMAL_ARRAY, GL_PERSPECTIVE_CORRECTION_HINT = GL10.GL_PERSPECTIVE_CORRECTION_HINT,
			GL_POSITION = GL10.GL_POSITION, GL_PROJECTION = GL10.GL_PROJECTION,
			GL_RESCALE_NORMAL = GL10.GL_RESCALE_NORMAL, GL_TEXTURE_2D = GL10.GL_TEXTURE_2D,
			GL_TEXTURE_COORD_ARRAY = GL10.GL_TEXTURE_COORD_ARRAY, GL_TEXTURE_MAG_FILTER = GL10.GL_TEXTURE_MAG_FILTER,
			GL_TEXTURE_MIN_FILTER = GL10.GL_TEXTURE_MIN_FILTER, GL_TRIANGLE_STRIP = GL10.GL_TRIANGLE_STRIP,
			GL_VERTEX_ARRAY = GL10.GL_VERTEX_ARRAY;
	private final GL10 gl;

	public GLWrapper(GL10 gl) {
		this.gl = gl;
	}

	private static FloatBuffer buffer(float[] data) {
		FloatBuffer b = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		b.put(data).position(0);
		return b;
	}

	public void glBindTexture(int target, int texture) { gl.glBindTexture(target, texture); }
	public void glClear(int mask) { gl.glClear(mask); }
	public void glClearColor(float r, float g, float b, float a) { gl.glClearColor(r, g, b, a); }
	public void glClearDepthf(float depth) { gl.glClearDepthf(depth); }
	public void glCullFace(int mode) { gl.glCullFace(mode); }
	public void glDeleteTextures(int n, int[] textures, int offset) { gl.glDeleteTextures(n, textures, offset); }
	public void glDepthFunc(int func) { gl.glDepthFunc(func); }
	public void glDisableClientState(int array) { gl.glDisableClientState(array); }
	public void glDrawArrays(int mode, int first, int count) { gl.glDrawArrays(mode, first, count); }
	public void glEnable(int cap) { gl.glEnable(cap); }
	public void glEnableClientState(int array) { gl.glEnableClientState(array); }
	public void glFrontFace(int mode) { gl.glFrontFace(mode); }
	public void glGenTextures(int n, int[] textures, int offset) { gl.glGenTextures(n, textures, offset); }
	public void glHint(int target, int mode) { gl.glHint(target, mode); }
	public void glLightfv(int light, int pname, float[] params, int offset) { gl.glLightfv(light, pname, params, offset); }
	public void glLoadIdentity() { gl.glLoadIdentity(); }
	public void glMatrixMode(int mode) { gl.glMatrixMode(mode); }
	public void glNormal3f(float x, float y, float z) { gl.glNormal3f(x, y, z); }
	public void glNormalPointerf(int stride, float[] data) { gl.glNormalPointer(GL10.GL_FLOAT, stride, buffer(data)); }
	public void glRotatef(float angle, float x, float y, float z) { gl.glRotatef(angle, x, y, z); }
	public void glScalef(float x, float y, float z) { gl.glScalef(x, y, z); }
	public void glTexCoordPointerf(int size, int stride, float[] data) {
		gl.glTexCoordPointer(size, GL10.GL_FLOAT, stride, buffer(data));
	}
	public void glTexParameteri(int target, int pname, int param) { gl.glTexParameterf(target, pname, param); }
	public void glTranslatef(float x, float y, float z) { gl.glTranslatef(x, y, z); }
	public void glVertexPointerf(int size, float[] data) { gl.glVertexPointer(size, GL10.GL_FLOAT, 0, buffer(data)); }
	public void glViewport(int x, int y, int w, int h) { gl.glViewport(x, y, w, h); }

	public void gluPerspective(float fovy, float aspect, float zNear, float zFar) {
		GLU.gluPerspective(gl, fovy, aspect, zNear, zFar);
	}

	/** Uploads the bitmap's pixels as RGBA bytes. */
	public void glTexImage2D(int target, int level, Bitmap bitmap, int border) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] argb = new int[w * h];
		bitmap.getPixels(argb, 0, w, 0, 0, w, h);
		ByteBuffer rgba = ByteBuffer.allocateDirect(w * h * 4).order(ByteOrder.nativeOrder());
		for (int p : argb)
			rgba.put((byte) (p >> 16)).put((byte) (p >> 8)).put((byte) p).put((byte) (p >>> 24));
		rgba.position(0);
		gl.glTexImage2D(target, level, GL10.GL_RGBA, w, h, border, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, rgba);
	}

	public static class GLSurfaceViewWrapper extends ViewWrapper<GLSurfaceView> {
		public void Initialize(final BA ba, int renderMode, String eventName) {
			final String ev = eventName.toLowerCase(BA.cul);
			view = new GLSurfaceView(ba.context);
			view.setRenderer(new GLSurfaceView.Renderer() {
				public void onSurfaceCreated(GL10 gl, EGLConfig config) {
					ba.raiseEvent(view, ev + "_surfacecreated", new GLWrapper(gl));
				}

				public void onSurfaceChanged(GL10 gl, int width, int height) {
					ba.raiseEvent(view, ev + "_surfacechanged", new GLWrapper(gl), width, height);
				}

				public void onDrawFrame(GL10 gl) {
					ba.raiseEvent(view, ev + "_draw", new GLWrapper(gl));
				}
			});
			view.setRenderMode(renderMode);
		}

		public void RequestRender() {
			view.requestRender();
		}

		public void Pause() {
			view.onPause();
		}

		public void Resume() {
			view.onResume();
		}
	}
}
