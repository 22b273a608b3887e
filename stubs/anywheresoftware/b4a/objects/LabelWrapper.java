// Stand-in for the B4A runtime: a label (TextView).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class LabelWrapper extends TextViewWrapper<TextView> {
	@Override
	protected View makeView(Context context) {
		return new TextView(context);
	}
}
