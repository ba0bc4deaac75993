// Stand-in for the B4A library class anywheresoftware.b4a.phone.Phone, written from the project's callers.
package anywheresoftware.b4a.phone;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import anywheresoftware.b4a.BA;

/** Phone state, system settings and shell commands. */
public class Phone {
	/** The mobile data state: "CONNECTED", "CONNECTING", "DISCONNECTED", "SUSPENDED" (or "UNKNOWN"). */
	public String GetDataState() {
		TelephonyManager tm = (TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null)
			return "DISCONNECTED";
		switch (tm.getDataState()) {
		case TelephonyManager.DATA_CONNECTED: return "CONNECTED";
		case TelephonyManager.DATA_CONNECTING: return "CONNECTING";
		case TelephonyManager.DATA_DISCONNECTED: return "DISCONNECTED";
		case TelephonyManager.DATA_SUSPENDED: return "SUSPENDED";
		default: return "UNKNOWN";
		}
	}

	/** A system (or global) setting by name, "" when it is not set. */
	public String GetSettings(String name) {
		ContentResolver cr = BA.applicationContext.getContentResolver();
		String v = Settings.System.getString(cr, name);
		if (v == null)
			v = Settings.Global.getString(cr, name);
		return v == null ? "" : v;
	}

	/**
	 * Runs the command and waits for it. With args null the command line is split on spaces. The
	 * standard output and error are appended to the builders that are not null. Returns the exit code;
	 * a program that is not there gives 127 and a "not found" error, as a shell does.
	 */
	public int Shell(String command, String[] args, final StringBuilder stdOut, final StringBuilder stdErr) throws IOException, InterruptedException {
		List<String> cmd = new ArrayList<String>();
		if (args == null) {
			cmd.addAll(Arrays.asList(command.trim().split(" +")));
		} else {
			cmd.add(command);
			cmd.addAll(Arrays.asList(args));
		}
		final Process p;
		try {
			p = new ProcessBuilder(cmd).start();
		} catch (IOException e) {
			if (stdErr != null)
				stdErr.append(cmd.get(0)).append(": not found\n");
			return 127;
		}
		Thread err = new Thread() {
			@Override
			public void run() {
				drain(p.getErrorStream(), stdErr);
			}
		};
		err.start();
		drain(p.getInputStream(), stdOut);
		int code = p.waitFor();
		err.join();
		return code;
	}

	private static void drain(InputStream in, StringBuilder sb) {
		try {
			Reader r = new InputStreamReader(in, "UTF-8");
			char[] buf = new char[4096];
			for (int n; (n = r.read(buf)) > 0;)
				if (sb != null)
					sb.append(buf, 0, n);
			r.close();
		} catch (IOException e) {
			// the process closed its stream
		}
	}
}
