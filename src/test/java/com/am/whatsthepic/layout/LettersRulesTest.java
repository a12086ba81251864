/*
 * Tests the letter rules on bare views without an activity, using a 14 place grid whose places 6
 * and 13 hold '*'. shown() lists enabled places in order, so each string is what a player could
 * still tap.
 */
package com.am.whatsthepic.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.am.whatsthepic.adapters.LettersAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LettersRulesTest {
	
	private final Context context = RuntimeEnvironment.getApplication();
	private final LettersAdapter adapter = new LettersAdapter(context, "EGERNA*BCDFHI*".toCharArray());
	
	private String shown() {
		StringBuilder shown = new StringBuilder();
		for (int position = 0; position < adapter.getCount(); position++) {
			if (adapter.isEnabled(position)) {
				shown.append(adapter.getItem(position));
			}
		}
		return shown.toString();
	}

	@Test
	public void bonusesHideEachLetterOfTheWordOnceAndOnlyWrongLetters() {
		// Positions 2 and 3 of GREEN are both E: the first hides place 0 and the second place 2,
		// one E per position.
		adapter.hideLettersAtPositions("GREEN", new int[] {2, 3});
		assertEquals("GRNA*BCDFHI*", shown());
		
		LettersGridView grid = new LettersGridView(context, null);
		grid.setAdapter(adapter);
		// Wrong letters go in grid order, A, B and C first. Asking for 10 then hides only the four
		// left, D, F, H and I. '*' fails isLetter and stays.
		grid.removeWrongLetters("GREEN", 3);
		assertEquals("GRN*DFHI*", shown());
		grid.removeWrongLetters("GREEN", 10);
		assertEquals("GRN**", shown());
	}
	
	@Test
	public void dropsGiveBackThePlayersLettersAndNeverAnOpenedOne() {
		PuzzleCellsLayout cells = new PuzzleCellsLayout(context, null);
		cells.setAdapter(adapter);
		cells.setCellsNumber(5);
		cells.openLettersAtPositions("GREEN", new int[] {0});
		
		// G is opened in cell 0, so R, E, E and N from places 3, 0, 2 and 4 fill cells 1 to 4.
		// setPuzzleLetter doesn't hide the places, so the test does that itself.
		for (int position : new int[] {3, 0, 2, 4}) {
			cells.setPuzzleLetter((Character) adapter.getItem(position), position);
			adapter.getLettersVisibility()[position] = false;
		}
		assertTrue(cells.isAllCellsOccupied());
		assertEquals("GREEN", new String(cells.getPuzzleWord()));
		
		cells.dropLastLetterInCaseOfIncorrectPuzzleWord();
		assertEquals("GREE ", new String(cells.getPuzzleWord()));
		assertTrue(adapter.getLettersVisibility()[4]);
		cells.dropAllLettersFromCells();
		// Cell 4 went first, then cells 1 to 3. This extra drop finds no player cell, so the
		// opened G stays and every place shows again.
		cells.dropLastLetterInCaseOfIncorrectPuzzleWord();
		assertEquals("G    ", new String(cells.getPuzzleWord()));
		assertFalse(cells.isAllCellsOccupied());
		assertEquals("EGERNA*BCDFHI*", shown());
	}
}
