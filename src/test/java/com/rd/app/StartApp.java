package com.rd.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.rd.app.activity.GuidePageAct;
import com.rd.app.activity.LoginingAct;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the launcher that the manifest names under Robolectric with the stand-in servers,
 * follows each screen it opens, prints the activity and its visible texts and saves a PNG of each
 * screen under target/screens/. On the guide it taps the last page, as a person would. Then it
 * starts the app a second time. Run with: mvn -q test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppHost {

	private int shot;

	@Test
	public void start() throws Exception {
		// The second run starts from whatever the first run stored.
		run();
		run();
	}

	private void run() throws Exception {
		Activity screen = launch(LoginingAct.class);
		while (screen != null) {
			// Lets the requests started at launch reply before the screen is printed and drawn.
			settle();
			show(screen);
			if (screen instanceof GuidePageAct) {
				ViewGroup pager = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
				// Taps the pager's last child, as a person taps the last guide page.
				click(pager.getChildAt(pager.getChildCount() - 1));
			}
			screen = follow(screen);
		}
	}

	/** The screen that this one opens, once it has opened one. */
	private Activity follow(Activity from) throws Exception {
		// If no new screen opens within 3 s, null ends the run.
		long end = System.currentTimeMillis() + 3000;
		Intent intent;
		while ((intent = shadowOf(from).getNextStartedActivity()) == null) {
			if (System.currentTimeMillis() > end) {
				return null;
			}
			settle();
		}
		// Launches whatever class the intent names, with that intent.
		return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	private void show(Activity screen) throws Exception {
		View root = screen.getWindow().getDecorView();
		System.out.println(screen.getClass().getSimpleName() + ": " + texts(root));
		// Fixed 480 × 800; the root is measured and laid out exactly at that size before drawing.
		int w = 480, h = 800;
		root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, w, h);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		// shot is not reset between runs, so the number orders the files across both runs.
		File file = new File(dir, (++shot) + "-" + screen.getClass().getSimpleName() + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
