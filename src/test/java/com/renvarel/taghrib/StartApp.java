package com.renvarel.taghrib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import taghrib.server.StandInServer;

/**
 * The README's start command (mvn -B test -Dtest=StartApp): starts the stand-in server where the
 * app's shipped setting points (urlapi.txt), launches main, saves target/start-screen.png and
 * prints the texts on the first screen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		StandInServer server = StandInServer.start(8080);
		try {
			main m = AppTestBase.launch(main.class);
			AppTestBase.idle(500);
			View root = AppTestBase.root(m);
			Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(shot));
			FileOutputStream out = new FileOutputStream("target/start-screen.png");
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("API root: " + main._urlapi);
			System.out.println("Screen texts: " + AppTestBase.texts(root));
			System.out.println("Screenshot: target/start-screen.png");
		} finally {
			server.stop();
		}
	}
}
