/*
 * Loads all levels through the parser under Robolectric and checks that each of the 36 is
 * solvable. Its letter places must hold every puzzle letter with non-letters at indices 6 and 13,
 * and enough leftover letters must remain to hide.
 */
package com.am.whatsthepic.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.am.whatsthepic.R;
import com.am.whatsthepic.model.LevelData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GameDataParserTest {

	@Test
	public void everyLevelCanBeSpeltFromItsTwelveLetterPlaces() throws Exception {
		Map<Integer, LevelData> levels = GameDataParser.parseGameDataAssets(RuntimeEnvironment.getApplication());
		
		assertEquals(36, levels.size());
		for (int number = 1; number <= 36; number++) {
			LevelData level = levels.get(number);
			String word = level.getPuzzleWord();
			String places = new String(level.getPuzzleLetters());
			// Reflection finds the drawable field for the level number, e.g. "pic_7_1" for level
			// 7, and its id must equal picture 0.
			assertEquals(R.drawable.class.getField("pic_" + number + "_1").getInt(null), level.getPictureID(0));
			assertEquals(14, places.length());
			assertFalse(Character.isLetter(places.charAt(6)) || Character.isLetter(places.charAt(13)));
			
			StringBuilder unused = new StringBuilder(places);
			for (char letter : word.toCharArray()) {
				int place = unused.indexOf(String.valueOf(letter));
				assertTrue(word + " lacks " + letter, place >= 0 && Character.isUpperCase(letter));
				// Marking the place with '*' means a repeated letter, such as two Ps, must be
				// found in two places.
				unused.setCharAt(place, '*');
			}
			int wrongLetters = 0;
			for (char letter : unused.toString().toCharArray()) {
				if (Character.isLetter(letter)) {
					wrongLetters++;
				}
			}
			// Unmatched letters are decoys, so there must be at least as many as the level hides.
			assertTrue(word, wrongLetters >= level.getLettersToHideNumber());
			for (int position : level.getLettersToOpenPositions()) {
				assertTrue(word, position < word.length());
			}
		}
	}
}
