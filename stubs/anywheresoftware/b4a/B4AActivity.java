// Stand-in for the BASIC-to-Android runtime library, which no registry serves: only what this app calls.
package anywheresoftware.b4a;

/** An activity that collects the menu items its code adds. */
public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
