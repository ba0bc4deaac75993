// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.streams.File, written from the project's callers.
package anywheresoftware.b4a.objects.streams;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import android.os.Environment;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * File access (the type of Common.File). A dir of "AssetsDir" means the app's bundled assets, read
 * by lower-case name. The members are static, so they work through Common.File or the class name.
 */
public class File {
	private static final String ASSETS = "AssetsDir";
	/** Folder of unpacked assets; null means assets are served from file:///android_asset/. Read by reflection. */
	public static String virtualAssetsFolder = null;

	/** Path of an asset inside virtualAssetsFolder. Called by reflection only when that folder is set. */
	public static String getUnpackedVirtualAssetFile(String name) {
		return name.toLowerCase(Locale.US);
	}

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().getPath();
	}

	public static String getDirRootExternal() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	public static String getDirDefaultExternal() {
		return BA.applicationContext.getExternalFilesDir(null).getPath();
	}

	public static String Combine(String dir, String name) {
		return dir + "/" + name;
	}

	public static boolean Exists(String dir, String name) {
		if (!ASSETS.equals(dir))
			return new java.io.File(dir, name).exists();
		try {
			open(dir, name).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean IsDirectory(String dir, String name) {
		return new java.io.File(dir, name).isDirectory();
	}

	public static void MakeDir(String parent, String name) {
		new java.io.File(parent, name).mkdirs();
	}

	public static void Copy(String dirSrc, String src, String dirDst, String dst) throws IOException {
		InputStream in = open(dirSrc, src);
		try {
			OutputStream out = new FileOutputStream(new java.io.File(dirDst, dst));
			try {
				copy(in, out);
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	public static String ReadString(String dir, String name) throws IOException {
		InputStream in = open(dir, name);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(in, out);
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	public static void WriteString(String dir, String name, String text) throws IOException {
		OutputStream out = new FileOutputStream(new java.io.File(dir, name));
		try {
			out.write(text.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

	public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
		OutputStreamWrapper w = new OutputStreamWrapper();
		w.setObject(new FileOutputStream(new java.io.File(dir, name), append));
		return w;
	}

	private static InputStream open(String dir, String name) throws IOException {
		if (ASSETS.equals(dir))
			return BA.applicationContext.getAssets().open(name.toLowerCase(Locale.US));
		return new FileInputStream(new java.io.File(dir, name));
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
	}

	/** Wraps an OutputStream. */
	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}
}
