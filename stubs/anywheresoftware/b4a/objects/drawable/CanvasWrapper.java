// Stand-in for the B4A runtime: a canvas that draws onto a view's background, a bitmap of the view's
// size that starts from the view's background colour.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Draws shapes and text onto a bitmap that becomes the view's background, and each draw method
 * invalidates the target view itself, unlike B4A, where canvas changes only show after the code
 * calls Invalidate on the target view.
 */
public class CanvasWrapper {
	private Canvas canvas;
	private View target;

	public static class BitmapWrapper {
		private Bitmap bitmap;

		public void Initialize(String dir, String fileName) throws IOException {
			InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, fileName).getObject();
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		}

		public Bitmap getObject() {
			return bitmap;
		}
	}

	public void Initialize(View view) {
		target = view;
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getLayoutParams().width),
				Math.max(1, view.getLayoutParams().height), Bitmap.Config.ARGB_8888);
		Drawable bg = view.getBackground();
		if (bg instanceof ColorDrawable)
			bitmap.eraseColor(((ColorDrawable) bg).getColor());
		canvas = new Canvas(bitmap);
		view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
	}

	private Paint paint(int color, boolean filled, float strokeWidth) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(color);
		p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
		p.setStrokeWidth(strokeWidth);
		return p;
	}

	public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
		canvas.drawCircle(x, y, radius, paint(color, filled, strokeWidth));
		target.invalidate();
	}

	public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
		canvas.drawLine(x1, y1, x2, y2, paint(color, true, strokeWidth));
		target.invalidate();
	}

	public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float size, int color,
			Paint.Align align) {
		Paint p = paint(color, true, 1);
		p.setTypeface(typeface);
		p.setTextSize(size * Common.Density);
		p.setTextAlign(align);
		canvas.drawText(text, x, y, p);
		target.invalidate();
	}
}
