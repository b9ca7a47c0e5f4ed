// Stand-in for the BASIC-to-Android runtime library, which no registry serves: only what this app calls.
package anywheresoftware.b4a.objects;

/** A button; its click raises "name_click". */
public class ButtonWrapper extends TextViewWrapper<android.widget.Button> {
}
