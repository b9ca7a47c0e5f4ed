// Stand-in for the BASIC-to-Android runtime library, which no registry serves: only what this app calls.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

/** A view that shows text. */
public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
	public String getText() {
		return getObject().getText().toString();
	}
	public void setTextColor(int color) {
		getObject().setTextColor(color);
	}
}
