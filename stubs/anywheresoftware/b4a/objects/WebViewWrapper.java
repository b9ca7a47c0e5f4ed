// Stand-in for the BASIC-to-Android runtime library, which no registry serves: only what this app calls.
package anywheresoftware.b4a.objects;

/** A web view. */
public class WebViewWrapper extends ViewWrapper<android.webkit.WebView> {
	/** Shows the HTML; its relative links are read from the file system. */
	public void LoadHtml(String html) {
		getObject().loadDataWithBaseURL("file:///", html, "text/html", "UTF8", null);
	}
}
