package com.am.whatsthepic.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.am.whatsthepic.R;

import java.util.Arrays;

/**
 * The 14 places of the letters grid. Places 6 and 13 are the hide-wrong-letters and open-letters
 * bonus buttons; the others hold the letters of the level. A hidden place shows nothing and can't
 * be tapped.
 */
public class LettersAdapter extends BaseAdapter {
	
	public static final int HIDE_WRONG_LETTERS_POSITION = 6;
	public static final int OPEN_CORRECT_LETTERS_POSITION = 13;
	private static final int PLACE_HEIGHT_DP = 44;
	
	private final Context context;
	private final char[] letters;
	
	/**
	 * False while the place's letter stands in a cell of the word. GameActivity and
	 * PuzzleCellsLayout change it directly.
	 */
	private final boolean[] lettersVisibility;
	
	/**
	 * Places that a bonus took away. They stay hidden even when a cell gives its letter back.
	 */
	private final boolean[] lettersRemoved;
	
	public LettersAdapter(Context context, char[] letters) {
		this.context = context;
		this.letters = letters;
		lettersVisibility = new boolean[letters.length];
		Arrays.fill(lettersVisibility, true);
		lettersRemoved = new boolean[letters.length];
	}

	@Override
	public int getCount() {
		return letters.length;
	}

	@Override
	public Object getItem(int position) {
		return Character.valueOf(letters[position]);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public boolean[] getLettersVisibility() {
		return lettersVisibility;
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}
	
	@Override
	public boolean isEnabled(int position) {
		return lettersVisibility[position] && !lettersRemoved[position];
	}
	
	public void hideLetterAtPosition(int position) {
		lettersVisibility[position] = false;
		lettersRemoved[position] = true;
		notifyDataSetChanged();
	}
	
	/**
	 * For each of the positions of the word, hides one place of the grid that holds the word's
	 * letter there.
	 */
	public void hideLettersAtPositions(String word, int[] positions) {
		for (int position : positions) {
			int place = findPlaceOfLetter(word.charAt(position));
			if (place >= 0) {
				hideLetterAtPosition(place);
			}
		}
	}
	
	/**
	 * A shown place of the letter; else a place whose letter the player put in a cell, so that
	 * emptying that cell doesn't show the letter twice.
	 */
	private int findPlaceOfLetter(char letter) {
		int placeInCell = -1;
		for (int place = 0; place < letters.length; place++) {
			if (letters[place] == letter && !lettersRemoved[place]) {
				if (lettersVisibility[place]) {
					return place;
				}
				if (placeInCell < 0) {
					placeInCell = place;
				}
			}
		}
		return placeInCell;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		TextView placeView = (TextView) convertView;
		if (placeView == null) {
			placeView = new TextView(context);
			int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PLACE_HEIGHT_DP,
					context.getResources().getDisplayMetrics());
			placeView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
			placeView.setGravity(Gravity.CENTER);
			placeView.setTextColor(Color.BLACK);
		}
		
		if (position == HIDE_WRONG_LETTERS_POSITION) {
			placeView.setBackgroundResource(R.drawable.removelettersbutton);
			placeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			placeView.setText(R.string.hide_letters_bonus);
		} else if (position == OPEN_CORRECT_LETTERS_POSITION) {
			placeView.setBackgroundResource(R.drawable.showletterbutton);
			placeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			placeView.setText(R.string.open_letters_bonus);
		} else {
			placeView.setBackgroundResource(R.drawable.letterbutton);
			placeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
			placeView.setText(String.valueOf(letters[position]));
		}
		
		placeView.setVisibility(isEnabled(position) ? View.VISIBLE : View.INVISIBLE);
		return placeView;
	}
}
