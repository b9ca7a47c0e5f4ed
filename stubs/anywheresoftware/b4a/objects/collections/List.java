// Stand-in for the BASIC-to-Android runtime library, which no registry serves: only what this app calls.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.objects.AbsObjectWrapper;

import java.util.ArrayList;

/** A list of objects. */
public class List extends AbsObjectWrapper<java.util.List<Object>> {
	public void Initialize() {
		setObject(new ArrayList<Object>());
	}
	public void Add(Object item) {
		getObject().add(item);
	}
	public Object Get(int index) {
		return getObject().get(index);
	}
	public int getSize() {
		return getObject().size();
	}
}
