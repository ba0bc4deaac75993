// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.Timer, written from the project's callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/**
 * Raises "<eventname>_tick" on the UI thread every interval ms while enabled. Initialize leaves it
 * disabled (also when it was running); setEnabled(true) starts it.
 */
public class Timer {
	private BA ba;
	private String event;
	private long interval;
	private boolean enabled;
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (!enabled)
				return;
			BA.handler.postDelayed(this, interval);
			ba.raiseEvent(Timer.this, event);
		}
	};

	public void Initialize(BA ba, String eventName, long intervalMs) {
		setEnabled(false);
		this.ba = ba;
		this.event = eventName + "_tick";
		this.interval = intervalMs;
	}

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean value) {
		if (value == enabled)
			return;
		enabled = value;
		BA.handler.removeCallbacks(tick);
		if (value)
			BA.handler.postDelayed(tick, interval);
	}
}
