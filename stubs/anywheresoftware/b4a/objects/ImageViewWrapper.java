// Stand-in for the BASIC-to-Android runtime library, which no registry serves: only what this app calls.
package anywheresoftware.b4a.objects;

/** An image view. */
public class ImageViewWrapper extends ViewWrapper<android.widget.ImageView> {
}
