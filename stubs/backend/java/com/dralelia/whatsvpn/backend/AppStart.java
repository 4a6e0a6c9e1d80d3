// Runner of stubs/start (not a test of surefire's default set): launches the app against this stand-in and shows its screens.
package com.dralelia.whatsvpn.backend;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.dralelia.whatsvpn.AppDriver;
import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.activity.MainActivity;
import com.dralelia.whatsvpn.activity.StartWelcomeActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the launcher activity under Robolectric, follows the splash to the main screen with its lines, and for each
 * screen prints its texts and writes target/screens/N-name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppDriver {
	@Test
	public void start() throws Exception {
		show(1, "splash", Robolectric.buildActivity(StartWelcomeActivity.class).setup().get());
		MainActivity main = followToMain();
		show(2, "main", main);
		tap(main.findViewById(R.id.backButton)); // the menu button
		pump(() -> main.getSlidingMenu().isMenuShowing());
		show(3, "menu", main);
	}

	static void show(int n, String name, Activity activity) throws Exception {
		View v = activity.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		File png = new File("target/screens/" + n + "-" + name + ".png");
		png.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(png)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== " + activity.getClass().getSimpleName() + " (" + png + ")\n" + texts(activity));
	}
}
