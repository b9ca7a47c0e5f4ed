// Stand-in for the BASIC-to-Android runtime library, which no registry serves: only what this app calls.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;

/**
 * A view placed in a BALayout: its position and size are its layout parameters. Its events are
 * raised as "name_event" when the module has that sub.
 */
@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	/** Joins the view to the module's subs: a click raises "eventname_click". */
	public void innerInitialize(final BA ba, final String eventName) {
		if (ba.subExists(eventName + "_click")) {
			getObject().setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(v, eventName + "_click");
				}
			});
		}
	}
	private AbsoluteLayout.LayoutParams place() {
		return (AbsoluteLayout.LayoutParams) getObject().getLayoutParams();
	}
	public int getLeft() {
		return place().x;
	}
	public void setLeft(int left) {
		place().x = left;
		getObject().requestLayout();
	}
	public int getTop() {
		return place().y;
	}
	public void setTop(int top) {
		place().y = top;
		getObject().requestLayout();
	}
	public int getWidth() {
		return getObject().getLayoutParams().width;
	}
	public void setWidth(int width) {
		getObject().getLayoutParams().width = width;
		getObject().requestLayout();
	}
	public int getHeight() {
		return getObject().getLayoutParams().height;
	}
	public void setHeight(int height) {
		getObject().getLayoutParams().height = height;
		getObject().requestLayout();
	}
	public void SetLayout(int left, int top, int width, int height) {
		getObject().setLayoutParams(new AbsoluteLayout.LayoutParams(width, height, left, top));
	}
	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}
	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}
	public void setBackground(Drawable drawable) {
		getObject().setBackground(drawable);
	}
	public void Invalidate() {
		getObject().invalidate();
	}
}
