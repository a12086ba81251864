package com.am.whatsthepic.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.am.whatsthepic.adapters.LettersAdapter;

/**
 * The grid of the 14 letter places, filled by a LettersAdapter.
 */
public class LettersGridView extends GridView {

	public LettersGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Hides the given number of shown letters that the word doesn't contain. The bonus places hold
	 * no letter and stay.
	 */
	public void removeWrongLetters(String word, int number) {
		
		LettersAdapter lettersAdapter = (LettersAdapter) getAdapter();
		for (int position = 0; position < lettersAdapter.getCount() && number > 0; position++) {
			char letter = (Character) lettersAdapter.getItem(position);
			if (lettersAdapter.isEnabled(position) && Character.isLetter(letter) && word.indexOf(letter) < 0) {
				lettersAdapter.hideLetterAtPosition(position);
				number--;
			}
		}
	}
}
