/*
 * Final screen shown once the last level is passed. It shows a clickable mail link and a button
 * that opens the app's details page through a market URI. Pressing back wipes all saved progress
 * and returns to MainActivity, so the next game starts over rather than landing here again.
 */
package com.am.whatsthepic.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.am.whatsthepic.R;
import com.am.whatsthepic.storage.GameProgressStorage;

public class GameOverActivity extends Activity {
	
	private static final String APPLICATION_PACKAGE = "com.am.whatsthepic";
	
	private TextView mailLinkTextView;
	private Button addReviewToGooglePlayButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.game_over_screen);
		
		mailLinkTextView = findViewById(R.id.mail_link_text_view);
		mailLinkTextView.setText(Html.fromHtml("<a href=\"mailto:support@games.example\">support@games.example</a>"));
		// The link only responds to taps once LinkMovementMethod is set.
		mailLinkTextView.setMovementMethod(LinkMovementMethod.getInstance());
		
		addReviewToGooglePlayButton = findViewById(R.id.review_game_on_gplay_button);
		addReviewToGooglePlayButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The details URI is built from the package constant and handed to whatever app
				// handles market links.
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APPLICATION_PACKAGE));
				startActivity(marketIntent);
			}
		});

	}
	
	@Override
	public void onBackPressed() {
		
		GameProgressStorage gameProgressStorage = new GameProgressStorage(GameOverActivity.this);
		gameProgressStorage.clear();
		
		Intent mainMenuActivityIntent = new Intent(GameOverActivity.this, MainActivity.class);
		// CLEAR_TOP removes the activities stacked above an existing MainActivity, game screens
		// included.
		mainMenuActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(mainMenuActivityIntent);

	}
	
}
