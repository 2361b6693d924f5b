package com.jalvator.start;

import android.widget.TextView;

import com.jalvator.game.InitActivity;
import com.pellaro.ajm.game.xygle.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import testing.SdkTest;

/** Start command of the game (mvn test -Pgame): InitActivity once init is done, printed and saved. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStart extends SdkTest {
	@Test
	public void start() throws Exception {
		InitActivity activity = Robolectric.buildActivity(InitActivity.class).setup().get();
		String ready = activity.getString(R.string.click_to_login);
		// The tip reads click_to_login only after init has replied, so the screen is saved in its
		// ready state.
		await(() -> ready.equals(((TextView) activity.findViewById(R.id.tip)).getText().toString()));
		show(activity, "target/game.png");
	}
}
