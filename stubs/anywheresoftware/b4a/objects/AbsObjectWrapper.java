// Stand-in for the BASIC-to-Android runtime library, which no registry serves: only what this app calls.
package anywheresoftware.b4a.objects;

/** Holds the Android object that a wrapper stands for. */
public class AbsObjectWrapper<T> {
	private T object;

	public T getObject() {
		return object;
	}
	@SuppressWarnings("unchecked")
	public void setObject(Object object) {
		this.object = (T) object;
	}
	public boolean IsInitialized() {
		return object != null;
	}
}
