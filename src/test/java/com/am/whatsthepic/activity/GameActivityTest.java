/*
 * Drives GameActivity under Robolectric with native graphics, so drawn pixels can be compared with
 * drawable colors. Each test seeds the level number and coins in GameProgressStorage and builds
 * the activity. It then plays through the helpers: tapPlace clicks a grid place, tapLetters taps a
 * shown place for each letter, tapSquare touches the centre of a 60 px square, and pixel renders
 * the picture view to read that square back. Words, letters, counts and positions come from the
 * same asset the activity parses, so the tests follow the level data.
 */
package com.am.whatsthepic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.am.whatsthepic.ErasingImageView;
import com.am.whatsthepic.R;
import com.am.whatsthepic.adapters.LettersAdapter;
import com.am.whatsthepic.layout.LettersGridView;
import com.am.whatsthepic.layout.PuzzleCellsLayout;
import com.am.whatsthepic.model.LevelData;
import com.am.whatsthepic.parser.GameDataParser;
import com.am.whatsthepic.storage.GameProgressStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameActivityTest {
	
	// The 360 px wide picture holds a 6 by 6 grid of 60 px squares.
	private static final int SQUARE = 60;
	
	private final GameProgressStorage storage = new GameProgressStorage(RuntimeEnvironment.getApplication());
	private final Map<Integer, LevelData> levels = GameDataParser.parseGameDataAssets(RuntimeEnvironment.getApplication());
	private GameActivity activity;
	
	/**
	 * The values must be saved before setup, because setup runs creation, where the activity reads
	 * the level and the coins.
	 */
	private GameActivity start(int levelNumber, int coins) {
		storage.saveCurrentLevelNumber(levelNumber);
		storage.saveMoneyAmount(coins);
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		return activity;
	}
	
	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
	
	private LettersGridView grid() {
		return (LettersGridView) activity.findViewById(R.id.letters_grid_view);
	}
	
	private LettersAdapter adapter() {
		return (LettersAdapter) grid().getAdapter();
	}
	
	private PuzzleCellsLayout cells() {
		return (PuzzleCellsLayout) activity.findViewById(R.id.puzzle_cells);
	}
	
	private String word() {
		return new String(cells().getPuzzleWord());
	}
	
	/**
	 * performItemClick goes through the grid's item click listener the way a tap does. The
	 * position also serves as the id, which matches LettersAdapter.getItemId.
	 */
	private void tapPlace(int position) {
		grid().performItemClick(grid().getChildAt(position), position, position);
	}
	
	/** The first place of the grid that shows the letter, or -1. */
	private int placeOf(char letter) {
		// Only enabled places count, so places holding a letter in a cell or hidden by a bonus are
		// skipped, and the returned place is one the player could tap.
		for (int position = 0; position < adapter().getCount(); position++) {
			if (adapter().isEnabled(position) && (Character) adapter().getItem(position) == letter) {
				return position;
			}
		}
		return -1;
	}
	
	private void tapLetters(String letters) {
		for (char letter : letters.toCharArray()) {
			// The assertion gives a named failure instead of passing -1 on to tapPlace.
			assertTrue("No " + letter + " shown", placeOf(letter) >= 0);
			tapPlace(placeOf(letter));
		}
	}
	
	/** The first letter of the grid that the word lacks. */
	private char wrongLetter(String word) {
		// It always reads level 1's letters, whatever word is given, so it only suits tests played
		// on level 1. The isLetter check skips the bonus places.
		for (char letter : levels.get(1).getPuzzleLetters()) {
			if (Character.isLetter(letter) && word.indexOf(letter) < 0) {
				return letter;
			}
		}
		throw new AssertionError();
	}
	
	private void tapSquare(int column, int row) {
		long now = SystemClock.uptimeMillis();
		// The touch lands in the middle of the square. For column 2, row 2 it falls at x = 2*60+30
		// = 150 and y = 150, well away from any neighbouring square's edge.
		activity.findViewById(R.id.erasing_image_view).dispatchTouchEvent(
				MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, column * SQUARE + SQUARE / 2, row * SQUARE + SQUARE / 2, 0));
	}
	
	private int pixel(int column, int row) {
		ErasingImageView view = (ErasingImageView) activity.findViewById(R.id.erasing_image_view);
		// The view is drawn into an offscreen bitmap of its own size, and the centre pixel of the
		// asked square is read, just as tapSquare aims.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap.getPixel(column * SQUARE + SQUARE / 2, row * SQUARE + SQUARE / 2);
	}
	
	private int color(int drawable) {
		// This is the drawable's top left pixel. The tests expect it to equal the centre pixel of
		// a drawn square that shows that drawable.
		return BitmapFactory.decodeResource(activity.getResources(), drawable).getPixel(0, 0);
	}
	
	private void clickDialog(int button) {
		// This is the dialog the last bonus tap opened. Idling the main looper afterwards runs
		// anything the button click posted before the assertions look.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opensSavedLevelWithCoinsPictureAndReveals() {
		start(3, 25);
		
		assertEquals("Level 3", text(R.id.level_number_text_view));
		assertEquals("25", text(R.id.money_earned_text_view));
		assertEquals("Squares to reveal: 6", text(R.id.reveals_remaining_text_view));
		// Before any tap the square shows the cover drawable, and after the tap it shows level 3's
		// first picture.
		assertEquals(color(R.drawable.square), pixel(2, 2));
		tapSquare(2, 2);
		assertEquals(color(R.drawable.pic_3_1), pixel(2, 2));
		assertEquals(levels.get(3).getPuzzleWord().length(), cells().getChildCount());
	}
	
	@Test
	public void eachTapRevealsOneSquareUpToSix() {
		start(1, 0);
		
		// Six taps on the diagonal hit six different squares, counting down 5, 4, ... 0. The
		// seventh tap, on an untouched square, must leave its cover and keep the count at 0.
		for (int tap = 0; tap < 6; tap++) {
			tapSquare(tap, tap);
			assertEquals("Squares to reveal: " + (5 - tap), text(R.id.reveals_remaining_text_view));
		}
		tapSquare(0, 5);
		
		assertEquals("Squares to reveal: 0", text(R.id.reveals_remaining_text_view));
		assertEquals(color(R.drawable.square), pixel(0, 5));
	}
	
	@Test
	public void wonLevelAndCoinsOutliveTheActivityUntilGameOverBack() {
		start(1, 0);
		tapLetters(levels.get(1).getPuzzleWord());
		
		// A fresh activity can only see level 2 and 10 coins through storage. The back press on
		// the game over screen must then wipe both, so the next one opens level 1 with 0.
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		assertEquals("Level 2", text(R.id.level_number_text_view));
		assertEquals("10", text(R.id.money_earned_text_view));
		
		Robolectric.setupActivity(GameOverActivity.class).onBackPressed();
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		assertEquals("Level 1", text(R.id.level_number_text_view));
		assertEquals("0", text(R.id.money_earned_text_view));
	}
	
	@Test
	public void spellingTheWordWinsTheLevel() {
		start(1, 5);
		String word = levels.get(1).getPuzzleWord();
		
		// The first tap is checked alone: its letter fills cell 0 and its place stops being
		// enabled, so it can't be used twice.
		int firstPlace = placeOf(word.charAt(0));
		tapPlace(firstPlace);
		assertEquals(word.charAt(0), word().charAt(0));
		assertFalse(adapter().isEnabled(firstPlace));
		tapLetters(word.substring(1));
		
		// 5 starting coins plus level 1's reward of 10 make 15. The corner square (5,5) was never
		// tapped, yet it now shows the picture, so winning uncovers it.
		assertEquals(2, storage.loadCurrentLevelNumber());
		assertEquals(15, storage.loadMoneyAmount());
		assertEquals(View.INVISIBLE, grid().getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.next_puzzle_button).getVisibility());
		assertEquals(color(R.drawable.pic_1_1), pixel(5, 5));
	}
	
	@Test
	public void wrongWordDropsItsLastLetterAfterASecond() {
		start(1, 0);
		String word = levels.get(1).getPuzzleWord();
		String rest = word.substring(0, word.length() - 1);
		char wrong = wrongLetter(word);
		
		// All but the last letter are right and the last is one the word lacks, so every cell
		// fills with a wrong word.
		tapLetters(rest + wrong);
		assertEquals(activity.getString(R.string.incorrect_word), ShadowToast.getTextOfLatestToast());
		// Advancing the main looper by one second runs the delayed drop. Only the last letter goes
		// back: the cells read the correct part plus a blank, and tapping the word's real last
		// letter then wins.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		
		assertEquals(rest + " ", word());
		assertTrue(placeOf(wrong) >= 0);
		tapLetters(word.substring(word.length() - 1));
		assertEquals(2, storage.loadCurrentLevelNumber());
	}
	
	@Test
	public void nextPuzzlePlaysTheNextLevel() {
		start(1, 0);
		tapLetters(levels.get(1).getPuzzleWord());
		
		// The same activity loads level 2 in place. It keeps the 10 coins won, rebuilds the cells
		// and letters, shows the grid again, and hides the button.
		activity.findViewById(R.id.next_puzzle_button).performClick();
		
		LevelData level2 = levels.get(2);
		assertEquals("Level 2", text(R.id.level_number_text_view));
		assertEquals("10", text(R.id.money_earned_text_view));
		assertEquals(level2.getPuzzleWord().length(), cells().getChildCount());
		assertEquals(level2.getPuzzleLetters()[0], adapter().getItem(0));
		assertEquals(View.VISIBLE, grid().getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.next_puzzle_button).getVisibility());
		tapSquare(0, 0);
		assertEquals(color(R.drawable.pic_2_1), pixel(0, 0));
	}
	
	@Test
	public void afterLevel36NextPuzzleOrARestartOpensGameOver() {
		start(36, 0);
		tapLetters(levels.get(36).getPuzzleWord());
		
		// Level 36 is the last one opened here. Pressing next after winning it, and building a new
		// activity once the win has stored the level after it, both start GameOverActivity.
		activity.findViewById(R.id.next_puzzle_button).performClick();
		assertEquals(GameOverActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		assertEquals(GameOverActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
	
	@Test
	public void hideWrongLettersBonusHidesLettersTheWordLacks() {
		start(1, 20);
		String word = levels.get(1).getPuzzleWord();
		
		tapPlace(6);
		// The message quotes the hide cost of 20 with spaces around it. Buying with exactly 20
		// leaves 0.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains(" 20 "));
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		
		int hidden = 0;
		// Every letter place no longer enabled must be a letter the word lacks, and their count
		// must equal the level's hide number. Place 6 is used up, while the open bonus at 13
		// stays.
		for (int position = 0; position < 14; position++) {
			char letter = (Character) adapter().getItem(position);
			if (Character.isLetter(letter) && !adapter().isEnabled(position)) {
				assertTrue(word.indexOf(letter) < 0);
				hidden++;
			}
		}
		assertEquals(levels.get(1).getLettersToHideNumber(), hidden);
		assertFalse(adapter().isEnabled(6));
		assertTrue(adapter().isEnabled(13));
		assertEquals(0, storage.loadMoneyAmount());
		assertEquals("0", text(R.id.money_earned_text_view));
	}
	
	@Test
	public void bonusesWithTooFewCoinsOrCancelChangeNothing() {
		// 19 coins is one short of the hide cost, and the toast shows it is too few to open
		// letters too. The first dialog is cancelled and the next two are confirmed, yet nothing
		// changes: every place stays enabled, all three cells stay empty and the coins stay 19.
		start(1, 19);
		
		tapPlace(6);
		clickDialog(DialogInterface.BUTTON_NEGATIVE);
		tapPlace(6);
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(activity.getString(R.string.not_enough_money), ShadowToast.getTextOfLatestToast());
		// Resetting ensures the next assertion sees the open bonus's toast, not the one left by
		// the hide bonus.
		ShadowToast.reset();
		tapPlace(13);
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(activity.getString(R.string.not_enough_money), ShadowToast.getTextOfLatestToast());
		
		for (int position = 0; position < 14; position++) {
			assertTrue(adapter().isEnabled(position));
		}
		assertEquals("   ", word());
		assertEquals(19, storage.loadMoneyAmount());
	}
	
	@Test
	public void openLettersBonusOpensTheWordsLettersThenTheWordWins() {
		// With 30 coins, opening costs the whole balance, which ends at 0.
		start(1, 30);
		String word = levels.get(1).getPuzzleWord();
		int opened = levels.get(1).getLettersToOpenPositions()[0];
		
		// The player has already put the letter to open, and another, in the cells.
		tapLetters("" + word.charAt(1) + word.charAt(opened));
		tapPlace(13);
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		
		// The expected cells hold only when the level's first open position is 0. The opened
		// letter sits in cell 0 and both of the player's letters left their cells. The second
		// letter shows in the grid again, while no shown place holds the opened letter any more.
		assertEquals(word.charAt(opened) + "  ", word());
		assertTrue(placeOf(word.charAt(1)) >= 0);
		assertEquals(-1, placeOf(word.charAt(opened)));
		assertFalse(adapter().isEnabled(13));
		assertEquals(0, storage.loadMoneyAmount());
		tapLetters(word.substring(1));
		assertEquals(2, storage.loadCurrentLevelNumber());
	}
}
