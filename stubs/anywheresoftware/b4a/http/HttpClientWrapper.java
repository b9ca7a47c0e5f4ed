// Stand-in for the BASIC-to-Android runtime library, which no registry serves: only what this app calls.
package anywheresoftware.b4a.http;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs HTTP requests on background threads. The result is raised on the main thread as
 * "name_responsesuccess(response, taskId)" for a 2xx status, else as
 * "name_responseerror(response, reason, statusCode, taskId)" (no response and code -1 when no
 * answer came).
 */
public class HttpClientWrapper {
	private String eventName;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
	}
	public boolean Execute(final BA ba, final HttpUriRequestWrapper request, final int taskId) {
		new Thread() {
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
					if (request.body != null) {
						connection.setDoOutput(true);
						connection.setFixedLengthStreamingMode(request.length);
						OutputStream out = connection.getOutputStream();
						File.copyStream(request.body, out);
						out.close();
					}
					int status = connection.getResponseCode();
					HttpResponeWrapper response = new HttpResponeWrapper(connection, status / 100 == 2);
					if (response.success)
						post(ba, eventName + "_responsesuccess", response, taskId);
					else
						post(ba, eventName + "_responseerror", response, connection.getResponseMessage(), status, taskId);
				} catch (Exception e) {
					post(ba, eventName + "_responseerror", null, e.toString(), -1, taskId);
				}
			}
		}.start();
		return true;
	}
	static void post(final BA ba, final String event, final Object... params) {
		BA.handler.post(new Runnable() {
			public void run() {
				ba.raiseEvent(null, event, params);
			}
		});
	}

	public static class HttpUriRequestWrapper {
		String url;
		InputStream body;
		int length;

		public void InitializeGet(String url) {
			this.url = url;
		}
		public void InitializePost(String url, InputStream body, int length) {
			this.url = url;
			this.body = body;
			this.length = length;
		}
		public void InitializePost2(String url, byte[] body) {
			InitializePost(url, new ByteArrayInputStream(body), body.length);
		}
	}

	public static class HttpResponeWrapper {
		private final HttpURLConnection connection;
		final boolean success;

		HttpResponeWrapper(HttpURLConnection connection, boolean success) {
			this.connection = connection;
			this.success = success;
		}
		private InputStream body() throws java.io.IOException {
			return success ? connection.getInputStream() : connection.getErrorStream();
		}
		public long getContentLength() {
			return connection.getContentLengthLong();
		}
		public String GetString(String charset) throws java.io.IOException {
			InputStream in = body();
			if (in == null)
				return "";
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			File.copyStream(in, out);
			in.close();
			return out.toString(charset);
		}
		/**
		 * Copies the body to the stream on a background thread, then raises
		 * "name_streamfinish(success, taskId)". A failure is kept as the last exception.
		 */
		public void GetAsynchronously(final BA ba, final String eventName, final OutputStream output, final boolean closeOutput, final int taskId) {
			new Thread() {
				public void run() {
					boolean ok = false;
					try {
						InputStream in = body();
						File.copyStream(in, output);
						in.close();
						if (closeOutput)
							output.close();
						ok = true;
					} catch (Exception e) {
						ba.setLastException(e);
					}
					Release();
					post(ba, eventName.toLowerCase(BA.cul) + "_streamfinish", ok, taskId);
				}
			}.start();
		}
		public void Release() {
			connection.disconnect();
		}
	}
}
