/*
 * Starts NextLevelActivity with a 10 coin reward in its intent extra and checks its next button
 * against the saved level number. At 36 the activity finishes with RESULT_OK, and at 37 it opens
 * GameOverActivity. The message shows that the reward is read from the extra.
 */
package com.am.whatsthepic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.am.whatsthepic.R;
import com.am.whatsthepic.storage.GameProgressStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NextLevelActivityTest {
	
	private NextLevelActivity start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NextLevelActivity.class);
		intent.putExtra(NextLevelActivity.MONEY_EARNED_FOR_CORRECT_ANSWER, 10);
		return Robolectric.buildActivity(NextLevelActivity.class, intent).setup().get();
	}

	@Test
	public void showsEarnedCoinsAndNextEndsWithResultOk() {
		// 36 is still a playable level, so next returns to the caller instead of ending the game.
		new GameProgressStorage(RuntimeEnvironment.getApplication()).saveCurrentLevelNumber(36);
		NextLevelActivity activity = start();
		
		assertEquals("You earned 10 coins", ((TextView) activity.findViewById(R.id.money_earned_text_view)).getText().toString());
		activity.findViewById(R.id.show_next_puzzle).performClick();
		
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}
	
	@Test
	public void nextAboveLevel36OpensGameOver() {
		// 37 is past the last level, so next leads to the game over screen.
		new GameProgressStorage(RuntimeEnvironment.getApplication()).saveCurrentLevelNumber(37);
		NextLevelActivity activity = start();
		
		activity.findViewById(R.id.show_next_puzzle).performClick();
		
		assertEquals(GameOverActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
