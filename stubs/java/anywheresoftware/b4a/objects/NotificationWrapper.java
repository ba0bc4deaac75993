// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.NotificationWrapper, written from the project's callers.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import anywheresoftware.b4a.BA;

/** Builds and posts a status bar notification whose tap opens an activity. */
public class NotificationWrapper {
	private static final String CHANNEL = "default";
	private static int requestCode;
	private int icon;
	private boolean autoCancel;
	private CharSequence title, body;
	private PendingIntent contentIntent;

	public void Initialize() {
		icon = 0;
		autoCancel = false;
		title = body = null;
		contentIntent = null;
	}

	/** The icon: a drawable resource of the app, by name. */
	public void setIcon(String name) {
		icon = BA.applicationContext.getResources().getIdentifier(name, "drawable", BA.packageName);
	}

	public void setAutoCancel(boolean value) {
		autoCancel = value;
	}

	/** Title and text; a tap opens activity (a Class) with the extra "Notification_Tag" = tag. */
	public void SetInfo2New(BA ba, CharSequence title, CharSequence body, CharSequence tag, Object activity) {
		this.title = title;
		this.body = body;
		Context ctx = BA.applicationContext;
		Intent in = new Intent(ctx, (Class<?>) activity);
		in.putExtra("Notification_Tag", tag == null ? null : tag.toString());
		in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		contentIntent = PendingIntent.getActivity(ctx, ++requestCode, in,
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
	}

	public void Notify(int id) {
		Context ctx = BA.applicationContext;
		NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder b;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			nm.createNotificationChannel(new NotificationChannel(CHANNEL,
					ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
			b = new Notification.Builder(ctx, CHANNEL);
		} else {
			b = new Notification.Builder(ctx);
		}
		b.setSmallIcon(icon).setContentTitle(title).setContentText(body).setAutoCancel(autoCancel);
		if (contentIntent != null)
			b.setContentIntent(contentIntent);
		nm.notify(id, b.build());
	}
}
