// Stand-in for the BASIC-to-Android runtime library, which no registry serves: only what this app calls.
package anywheresoftware.b4a;

import android.content.Context;
import android.util.AttributeSet;

import anywheresoftware.b4a.keywords.Common;

/** The container of every screen and panel: places its children at left, top, width, height. */
@SuppressWarnings("deprecation")
public class BALayout extends android.widget.AbsoluteLayout {
	public BALayout(Context context) {
		super(context);
	}
	/** Used by the layout inflater for panels written in layout files. */
	public BALayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/** Sets the scale that dip values are multiplied by. */
	public static void setDeviceScale(float scale) {
		Common.Density = scale;
	}
}
