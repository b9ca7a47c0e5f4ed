// Stand-in for the BASIC-to-Android runtime library, which no registry serves: only what this app calls.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.AbsObjectWrapper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The app's folders and file calls. The assets folder is read through the AssetManager. */
public class File {
	private static final String ASSETS = "AssetsDir";

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
	}
	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
	}

	public String getDirAssets() {
		return ASSETS;
	}
	public String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}
	public String getDirInternalCache() {
		return BA.applicationContext.getCacheDir().toString();
	}
	public String getDirDefaultExternal() {
		return BA.applicationContext.getExternalFilesDir(null).toString();
	}
	@SuppressWarnings("deprecation")
	public String getDirRootExternal() {
		return Environment.getExternalStorageDirectory().toString();
	}
	public boolean getExternalWritable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
	public void MakeDir(String parent, String dir) {
		new java.io.File(parent, dir).mkdirs();
	}
	/**
	 * With the assets folder this checks a path on disk that starts with "AssetsDir", so it gives
	 * false for an asset, unlike B4A's File.Exists, which looks the file up among the assets.
	 */
	public boolean Exists(String dir, String fileName) {
		return new java.io.File(dir, fileName).exists();
	}
	public long Size(String dir, String fileName) {
		return new java.io.File(dir, fileName).length();
	}
	public InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
		InputStreamWrapper in = new InputStreamWrapper();
		in.setObject(ASSETS.equals(dir) ? BA.applicationContext.getAssets().open(fileName) : new FileInputStream(new java.io.File(dir, fileName)));
		return in;
	}
	public OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
		OutputStreamWrapper out = new OutputStreamWrapper();
		out.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
		return out;
	}
	public void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
		InputStream in = OpenInput(dirSource, fileSource).getObject();
		OutputStream out = OpenOutput(dirTarget, fileTarget, false).getObject();
		try {
			copyStream(in, out);
		} finally {
			in.close();
			out.close();
		}
	}
	public static void copyStream(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int count;
		while ((count = in.read(buffer)) > 0)
			out.write(buffer, 0, count);
	}
}
