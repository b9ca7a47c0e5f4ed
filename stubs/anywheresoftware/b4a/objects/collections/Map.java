// Stand-in for the BASIC-to-Android runtime library, which no registry serves: only what this app calls.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.objects.AbsObjectWrapper;

import java.util.HashMap;

/** Keys and their values; a missing key gives null. */
public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
	public void Initialize() {
		setObject(new HashMap<Object, Object>());
	}
	public void Put(Object key, Object value) {
		getObject().put(key, value);
	}
	public Object Get(Object key) {
		return getObject().get(key);
	}
	public boolean ContainsKey(Object key) {
		return getObject().containsKey(key);
	}
}
