/*
 * Reward screen between levels. It shows the coins earned, read from an int extra the caller must
 * supply. Its button opens the game over screen or returns RESULT_OK so GameActivity starts the
 * next level. Back is ignored, so the button is the only way out.
 */
package com.am.whatsthepic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.am.whatsthepic.R;
import com.am.whatsthepic.storage.GameProgressStorage;

public class NextLevelActivity extends Activity {
	
	/**
	 * Extra key that GameActivity uses with putExtra and that this screen reads with getInt.
	 */
	public static final String MONEY_EARNED_FOR_CORRECT_ANSWER = "moneyEarnedForCorrectAnswers";
	
	private Button nextButton;
	private TextView moneyEarnedTextView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
			
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.next_level);
		
		moneyEarnedTextView = findViewById(R.id.money_earned_text_view);
		
		Intent intent = getIntent();
		// The starting intent must carry extras; getInt yields 0 when the key is absent.
		int moneyEarnedForCorrectAnswer = intent.getExtras().getInt(MONEY_EARNED_FOR_CORRECT_ANSWER);
		String moneyEarnedMessage = String.format(getString(R.string.you_earned_money), moneyEarnedForCorrectAnswer);
		moneyEarnedTextView.setText(moneyEarnedMessage);
		
		initNextButton();
	}
		
	private void initNextButton() {
	
		nextButton = findViewById(R.id.show_next_puzzle);		
		nextButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Reads the level number fresh from storage, where GameActivity saved it after the
				// win.
				GameProgressStorage gameProgressStorage = new GameProgressStorage(NextLevelActivity.this);
				// Levels above 36, the last one, go to the game over screen. Otherwise RESULT_OK makes
				// GameActivity play the next level.
				if(gameProgressStorage.loadCurrentLevelNumber() > 36) {

					Intent gameOverIntent = new Intent(NextLevelActivity.this, GameOverActivity.class);
					startActivity(gameOverIntent);

				} else {

				
					// Finishing with RESULT_OK brings control back to
					// GameActivity.onActivityResult, which calls play().
					setResult(RESULT_OK);
					finish();
				}
			}
		});		
	}
	
	@Override
	public void onBackPressed() {
		//disable back button
	}
}
