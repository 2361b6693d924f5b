package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import sdkstub.SdkServer;

/**
 * Runs each test against a fresh server stand-in on 127.0.0.1, with "sdk.host" pointing the SDKs
 * at it and the device given the ANDROID_ID every real device has.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class SdkTest {
	protected SdkServer server;

	@Before
	public void startServer() throws Exception {
		server = new SdkServer();
		// start returns the address the SDKs read through the sdk.host property.
		System.setProperty("sdk.host", server.start(0));
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "5f1c2a9b7d3e4c60");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until cond holds: replies arrive on other threads. */
	protected static void await(BooleanSupplier cond) {
		// A 15-second limit. Past it the test fails with "timed out".
		long end = System.currentTimeMillis() + 15000;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// idle runs posted main-thread work. The sleep gives network threads time to reply.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// Runs whatever was posted in the moment cond became true.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until value gives something, and returns it. */
	protected static <T> T awaitValue(Supplier<T> value) {
		List<T> got = new ArrayList<T>();
		await(() -> {
			T t = value.get();
			// add returns true, so only a non-null value ends the wait. The list carries it out of
			// the lambda.
			return t != null && got.add(t);
		});
		return got.get(0);
	}

	/** Starts the activity that from asks for next. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = awaitValue(() -> shadowOf(from).getNextStartedActivity());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The id of a resource the SDK looks up by name. */
	protected static int id(String name) {
		android.content.Context c = RuntimeEnvironment.getApplication();
		// getIdentifier gives 0 for an unknown name, so a misspelt id fails later at the view
		// lookup.
		return c.getResources().getIdentifier(name, "id", c.getPackageName());
	}

	/** The texts of the visible TextViews (buttons included) under root. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		// A hidden or gone view contributes nothing, and neither do its children. Buttons and
		// EditTexts are TextViews, so they count.
		if (root.getVisibility() != View.VISIBLE) {
			return out;
		}
		if (root instanceof TextView) {
			out.add(((TextView) root).getText().toString());
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) root).getChildAt(i)));
			}
		}
		return out;
	}

	/** Prints what the activity shows and saves a PNG of it (the start commands). */
	public static void show(Activity activity, String png) throws Exception {
		View root = activity.getWindow().getDecorView();
		System.out.println(activity.getClass().getName() + " shows: " + texts(root));
		// Before layout the size can be 0, which createBitmap refuses, so 480x800 is used instead.
		int w = root.getWidth() > 0 ? root.getWidth() : 480;
		int h = root.getHeight() > 0 ? root.getHeight() : 800;
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(png);
		// PNG is lossless, so the quality value does not change the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen saved to " + png);
	}
}
