/*
 * Tests push messages from delivery to tap. push puts id, title, body and lang on an intent, hands
 * it to the firebasemessaging receiver, checks that the receiver started the firebasemessaging
 * service, and then creates and starts that service, which posts a notification. Notifications are
 * read back from the NotificationManager shadow by id, and the intent saved in each content
 * PendingIntent is launched into main to see where a tap leads. In these tests, ids start at 1 and
 * rise with each message delivered.
 */
package com.renvarel.taghrib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import anywheresoftware.b4a.objects.FirebaseNotificationsService;

public class PushTest extends AppTestBase {

	/** Delivers a message as the stand-in does: a broadcast to the receiver, which starts the service. */
	static void push(String id, String title, String body, String lang) {
		Application app = RuntimeEnvironment.getApplication();
		Intent msg = new Intent();
		msg.putExtra("id", id);
		msg.putExtra("title", title);
		msg.putExtra("body", body);
		msg.putExtra("lang", lang);
		new firebasemessaging.firebasemessaging_BR().onReceive(app, msg);
		// The receiver does not post anything itself; it only asks for the service, and this is
		// the intent it used.
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(firebasemessaging.class.getName(), start.getComponent().getClassName());
		// Runs the service's onStartCommand with flags 0 and start id 1, and idle lets the work it
		// posts finish.
		Robolectric.buildService(firebasemessaging.class, start).create().startCommand(0, 1);
		idle(100);
	}

	static NotificationManager manager() {
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	static Notification posted(int id) {
		// Looks up a posted notification by its id through the shadow; the result is null if none
		// was posted with that id.
		return shadowOf(manager()).getNotification(id);
	}

	static String title(Notification n) {
		return n.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
	}

	static Intent tapIntent(Notification n) {
		// The shadow exposes the Intent wrapped in the PendingIntent, so a tap can be replayed by
		// launching it.
		return shadowOf(n.contentIntent).getSavedIntent();
	}

	@Test
	public void eachMessageIsPostedAsItsOwnNotification() {
		push("2", "خبر أول", "نص أول", "ar");
		push("3", "خبر ثان", "نص ثان", "ar");
		// Two messages give ids 1 and 2 in the order they were delivered, and neither replaces the
		// other.
		Notification first = posted(1), second = posted(2);
		assertEquals("خبر أول", title(first));
		assertEquals("نص أول", first.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("خبر ثان", title(second));
		assertTrue((first.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertEquals(R.drawable.icon, first.getSmallIcon().getResId());
		assertNotNull(manager().getNotificationChannel(first.getChannelId()));
		assertEquals(main.class.getName(), tapIntent(first).getComponent().getClassName());
		// The tap tag joins the item id and the language with '#', for example "2" and "ar" give
		// "2#ar".
		assertEquals("2#ar", tapIntent(first).getStringExtra("Notification_Tag"));
		assertEquals("3#ar", tapIntent(second).getStringExtra("Notification_Tag"));
	}

	@Test
	public void aGeneralMessageIsTitledWithTheAppNameAndOpensOnlyTheApp() {
		// Id "0" marks a general message: its title is replaced by the app name, and its tag is
		// "0" with no language.
		push("0", "ignored", "رسالة عامة", "ar");
		Notification n = posted(1);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), title(n));
		assertEquals("0", tapIntent(n).getStringExtra("Notification_Tag"));
		main m = launch(main.class, tapIntent(n));
		// Launching main with a general tag starts nothing further and leaves the language buttons
		// showing.
		assertNull(shadowOf(m).getNextStartedActivity());
		assertTrue(texts(root(m)).contains("العربية"));
	}

	@Test
	public void tappingOpensThePostInItsLanguageAndBackGoesHome() {
		push("2", "دیدار", "متن", "fa");
		main m = launch(main.class, tapIntent(posted(1)));
		act_news_post p = next(m, act_news_post.class);
		// The tag "2#fa" sets main._lang to "fa" and opens post 2 as news from a notification, not
		// as a favourite.
		assertEquals("fa", main._lang);
		assertTrue(act_news_post._isnews && act_news_post._is_notify && !act_news_post._isfavorite);
		waitFor(() -> p._lbl_id_value.getObject() != null);
		assertEquals("2", p._lbl_id_value.getText());
		// The title shown comes from the server in Persian, not from the notification's own title.
		assertEquals("دیدار علمای مذاهب در تهران", p._lbl_title_value.getText());
		// Back from a post opened by a notification finishes it, clears _is_notify and opens home
		// in the chosen language.
		p.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(100);
		assertTrue(p.isFinishing());
		assertFalse(act_news_post._is_notify);
		home h = next(p, home.class);
		assertTrue(texts(root(h)).contains("اخبار"));
	}

	@Test
	public void aNotificationTappedWhileMainIsBehindOpensThePostOnce() {
		// setup takes main through create, start and resume before the message arrives.
		ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
		idle(100);
		push("3", "ندوة", "نص", "ar");
		c.pause().stop();
		// main is stopped and then receives the tap intent through onNewIntent before restarting,
		// as an app in the background does.
		c.newIntent(tapIntent(posted(1))).restart().start().resume();
		idle(100);
		act_news_post p = next(c.get(), act_news_post.class);
		waitFor(() -> p._lbl_id_value.getObject() != null);
		assertEquals("3", p._lbl_id_value.getText());
		// A later pause and resume must not start the post a second time, so the intent is acted
		// on only once.
		c.pause().resume();
		idle(100);
		assertNull(shadowOf(c.get()).getNextStartedActivity());
	}

	@Test
	public void mainSubscribesToTheGeneralTopic() throws Exception {
		// topics is a private static set, cleared so the check sees only the subscription that
		// launching main adds.
		java.lang.reflect.Field f = FirebaseNotificationsService.class.getDeclaredField("topics");
		f.setAccessible(true);
		Set<?> topics = (Set<?>) f.get(null);
		topics.clear();
		launch(main.class);
		assertTrue(topics.contains("general"));
	}
}
