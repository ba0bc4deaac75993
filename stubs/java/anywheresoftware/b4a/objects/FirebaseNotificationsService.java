// Stand-in for the push messaging library class anywheresoftware.b4a.objects.FirebaseNotificationsService, written from the project's callers.
package anywheresoftware.b4a.objects;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import android.content.Intent;
import android.os.Bundle;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * A plain stand-in for push messaging (no push service can be had here). A message is an intent
 * whose extras are the data fields (id, title, body, lang); subscribed topics are only recorded.
 */
public class FirebaseNotificationsService {
	private static final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<String>());

	/** Hands messages to the module's "<eventname>_messagearrived" sub. */
	public static class FirebaseMessageWrapper {
		private BA ba;
		private String event;

		public void Initialize(BA ba, String eventName) {
			this.ba = ba;
			this.event = eventName + "_messagearrived";
		}

		/** Raises the message event when the intent carries message data; returns whether it did. */
		public boolean HandleIntent(Intent intent) {
			Bundle extras = intent == null ? null : intent.getExtras();
			if (extras == null || !(extras.containsKey("id") || extras.containsKey("title")
					|| extras.containsKey("body") || extras.containsKey("lang")))
				return false;
			RemoteMessageWrapper message = new RemoteMessageWrapper();
			message.data.Initialize();
			for (String key : extras.keySet())
				message.data.Put(key, extras.get(key));
			ba.raiseEvent(this, event, message);
			return true;
		}

		public void SubscribeToTopic(String topic) {
			topics.add(topic);
		}
	}

	/** A received message. */
	public static class RemoteMessageWrapper {
		private final Map data = new Map();

		/** The message's data fields. */
		public Map GetData() {
			return data;
		}
	}
}
