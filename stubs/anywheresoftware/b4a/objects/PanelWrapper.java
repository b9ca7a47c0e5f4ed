// Stand-in for the BASIC-to-Android runtime library, which no registry serves: only what this app calls.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** A panel: a BALayout that holds views and loads layout files. */
@SuppressWarnings("deprecation")
public class PanelWrapper extends ViewWrapper<BALayout> {
	public void Initialize(BA ba, String eventName) {
		setObject(new BALayout(ba.context));
		innerInitialize(ba, eventName.toLowerCase(BA.cul));
	}
	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
	}
	public void RemoveViewAt(int index) {
		getObject().removeViewAt(index);
	}
	/**
	 * Inflates res/layout/(name in lower case).xml into this panel. Each view's tag is its name:
	 * the module's field "_name" gets the view, and its events raise the module's subs.
	 */
	public void LoadLayout(String name, BA ba) throws Exception {
		BALayout panel = getObject();
		Context context = panel.getContext();
		int first = panel.getChildCount();
		int id = context.getResources().getIdentifier(name.toLowerCase(BA.cul), "layout", context.getPackageName());
		LayoutInflater.from(context).inflate(id, panel, true);
		for (int i = first; i < panel.getChildCount(); i++)
			bind(panel.getChildAt(i), ba);
	}
	@SuppressWarnings({"rawtypes", "unchecked"})
	private static void bind(View view, BA ba) throws Exception {
		if (view.getTag() instanceof String) {
			String name = ((String) view.getTag()).toLowerCase(BA.cul);
			ViewWrapper wrapper = null;
			try {
				wrapper = (ViewWrapper) ba.activity.getClass().getField("_" + name).get(ba.activity);
			} catch (NoSuchFieldException e) {
				wrapper = new ViewWrapper();
			}
			wrapper.setObject(view);
			wrapper.innerInitialize(ba, name);
		}
		if (view instanceof BALayout) {
			for (int i = 0; i < ((BALayout) view).getChildCount(); i++)
				bind(((BALayout) view).getChildAt(i), ba);
		}
	}
}
