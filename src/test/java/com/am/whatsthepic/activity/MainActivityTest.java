/*
 * Follows a Play tap into the game: the shadow captures the intent MainActivity started, and that
 * same intent builds the GameActivity that is checked.
 */
package com.am.whatsthepic.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.am.whatsthepic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void playOpensGameOnLevelOne() {
		MainActivity mainActivity = Robolectric.setupActivity(MainActivity.class);
		
		mainActivity.findViewById(R.id.play_game_button).performClick();
		
		Intent gameIntent = shadowOf(mainActivity).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), gameIntent.getComponent().getClassName());
		// Nothing was saved beforehand, so the game opens at GameProgressStorage's default level
		// of 1.
		GameActivity gameActivity = Robolectric.buildActivity(GameActivity.class, gameIntent).setup().get();
		assertEquals("Level 1", ((TextView) gameActivity.findViewById(R.id.level_number_text_view)).getText().toString());
	}
}
