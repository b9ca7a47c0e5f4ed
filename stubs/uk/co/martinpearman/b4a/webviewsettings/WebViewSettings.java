// Stand-in for a runtime library of the BASIC-to-Android tool, which no registry serves: only what this app calls.
package uk.co.martinpearman.b4a.webviewsettings;

import android.webkit.WebSettings;
import android.webkit.WebView;

/** Settings of a web view. */
public class WebViewSettings {
	/** "FAR", "MEDIUM" or "CLOSE". */
	@SuppressWarnings("deprecation")
	public void setDefaultZoom(WebView webView, String zoom) {
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.valueOf(zoom));
	}
}
