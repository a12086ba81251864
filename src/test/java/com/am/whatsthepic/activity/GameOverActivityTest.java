/*
 * Checks the two exits of GameOverActivity: the review button fires an ACTION_VIEW intent at the
 * app's store listing, and back starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP. The shadow
 * records each intent as the next started activity instead of launching it.
 */
package com.am.whatsthepic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.am.whatsthepic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameOverActivityTest {

	@Test
	public void reviewButtonOpensStoreListing() {
		GameOverActivity activity = Robolectric.setupActivity(GameOverActivity.class);
		
		activity.findViewById(R.id.review_game_on_gplay_button).performClick();
		
		Intent marketIntent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, marketIntent.getAction());
		assertEquals("market://details?id=com.am.whatsthepic", marketIntent.getDataString());
	}
	
	@Test
	public void backStartsMainActivityOnTop() {
		GameOverActivity activity = Robolectric.setupActivity(GameOverActivity.class);
		
		activity.onBackPressed();
		
		Intent mainIntent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
		// The mask tests only the clear-top bit, so other flags on the intent don't matter.
		assertTrue((mainIntent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
