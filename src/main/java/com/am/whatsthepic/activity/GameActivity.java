/*
 * Runs one picture-guessing round at a time. play() loads the saved level number and coins, looks
 * up that level in the map parsed once in onCreate, and resets the erasable picture, the letter
 * grid and the answer cells. A grid tap either fills a cell or, at the two bonus positions, offers
 * paid help through a confirm dialog. When every cell is filled, the word is compared with the
 * answer. A match saves the next level and the new coin total, hides the grid and shows the
 * next-puzzle button, which calls play() again or opens the game over screen.
 */
package com.am.whatsthepic.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.am.whatsthepic.ErasingImageView;
import com.am.whatsthepic.R;
import com.am.whatsthepic.adapters.LettersAdapter;
import com.am.whatsthepic.adapters.PicturesAdapter;
import com.am.whatsthepic.layout.LettersGridView;
import com.am.whatsthepic.layout.PuzzleCellsLayout;
import com.am.whatsthepic.model.LevelData;
import com.am.whatsthepic.model.Money;
import com.am.whatsthepic.parser.GameDataParser;
import com.am.whatsthepic.storage.GameProgressStorage;

import java.util.Map;

public class GameActivity extends Activity {
	
	/**
	 * Ties the result coming back from NextLevelActivity to the check in onActivityResult.
	 */
	private static final int NEXT_LEVEL_ACTIVITY_REQUEST_CODE = 100;
	private static final String TAG = GameActivity.class.getName();

	/**
	 * Created with the activity on the UI thread, so the delayed letter drops posted to it run on
	 * that thread.
	 */
	private Handler handler = new Handler();
	/**
	 * Progress store for the saved level number and coin total; every win and every bonus purchase
	 * writes back to it.
	 */
	private GameProgressStorage gameProgressStorage = new GameProgressStorage(this);
	
	private TextView moneyAmountTextView;
	private TextView levelNumberTextView;
	
	private PuzzleCellsLayout puzzleCellsLayout;
	private LettersGridView lettersGridView;
	private ErasingImageView erasingImageView;
	private TextView revealsRemainingTextView;
	private Button nextPuzzleButton;
	
	private LettersAdapter lettersAdapter;
	private PicturesAdapter picturesAdapter;
	
	/**
	 * Working copies of the saved level and coins, reloaded from storage by each play() call.
	 */
	private int currentLevelNumber;
	private int moneyAmount;
	
	/**
	 * Built once in onCreate and keyed by level number; a number with no entry means no levels are
	 * left.
	 */
	private Map<Integer, LevelData> levelNumberToLevelDataMap;
		
	/**
	 * Values for the current level, overwritten by each play() call and read by the tap and bonus
	 * handlers.
	 */
	private int[] picturesIDs;
	private String correctPuzzleWord;
	private char[] puzzleLetters;
	private int[] lettersToOpenPositions;
	private int lettersToHideNumber;
	
	/**
	 * Cost and reward figures for the current level, set in play(), so the bonus dialogs and win
	 * handling depend on play() having run.
	 */
	private Money money;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.game);
								
		// The level map must exist before play(), at the end of onCreate, reads from it.
		loadGameLevelsData();				

		initPuzzleCellsLayout();
		
		initLettersGridView();
		
		initGameStatHeaderViews();
		
		initNextPuzzleButton();

		revealsRemainingTextView = findViewById(R.id.reveals_remaining_text_view);

		erasingImageView = findViewById(R.id.erasing_image_view);		
		// Each erased square reports the reveals still left, and the label shows that count,
		// starting from the limit set in play().
		erasingImageView.setOnSquareRemoveListener(new ErasingImageView.OnSquareRemoveListener() {
			
			@Override
			public void onRemove(int squaresRevealsNumber) {
				Log.i(TAG, String.valueOf(squaresRevealsNumber));
				revealsRemainingTextView.setText(String.format(getString(R.string.squares_reveals), squaresRevealsNumber));
			}
		});
		
		// Runs last because it uses every view found above.
		play();
	}

	private void initNextPuzzleButton() {
	
		nextPuzzleButton = findViewById(R.id.next_puzzle_button);		
		nextPuzzleButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// A win has already saved the incremented level, so a value above 36 means the
				// last level was solved.
				if(gameProgressStorage.loadCurrentLevelNumber() > 36) {

					Intent gameOverIntent = new Intent(GameActivity.this, GameOverActivity.class);
					startActivity(gameOverIntent);

				} else {
					
					// Reloads the saved, already incremented level and resets the board for it.
					play();

				}
					
			}
		});
		
	}

	private void initGameStatHeaderViews() {
	
		levelNumberTextView = findViewById(R.id.level_number_text_view);
		moneyAmountTextView = findViewById(R.id.money_earned_text_view);
	}
	
	private void loadGameLevelsData() {
		
		levelNumberToLevelDataMap = GameDataParser.parseGameDataAssets(this);
		
	}

	private void initPuzzleCellsLayout() {
		
		puzzleCellsLayout = findViewById(R.id.puzzle_cells);		
	
	}

	private void initLettersGridView() {
		
		lettersGridView = findViewById(R.id.letters_grid_view);
		
		lettersGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {			

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// Two fixed grid positions hold bonus tiles rather than letters, matched against
				// the adapter's constants.
				if(position == LettersAdapter.HIDE_WRONG_LETTERS_POSITION) {
					
					String bonusCostMessage = getResources().getString(R.string.hide_incorrect_letters_from_puzzle_cost) + " " + money.getMoneyCostForHidingWrongLetters() + " " + getResources().getString(R.string.coins);	
					showHideIncorrectLettersBonusCostDialog(bonusCostMessage, (TextView) view);
					
				} else if(position == LettersAdapter.OPEN_CORRECT_LETTERS_POSITION) {
					
					String bonusCostMessage = getResources().getString(R.string.show_correct_letters_cost) + " " + money.getMoneyCostForOpeningCorrectLetters() + " " + getResources().getString(R.string.coins);	
					showOpenCorrectLettersBonusCostDialog(bonusCostMessage, (TextView) view);
					
				} else {
															
					// At any other position, the adapter item is the Character shown on that tile.
					Character character = (Character)lettersAdapter.getItem(position);				
	
					// If the cells are already full, the tapped letter is not placed and the
					// current word is checked again, so a wrong full word stays until its delayed
					// drop.
					if(puzzleCellsLayout.isAllCellsOccupied()) {
					
						if(new String(puzzleCellsLayout.getPuzzleWord()).equals(correctPuzzleWord)) {
							
							// Level and coins are raised and saved before roundWin, so the next
							// play() reads them from storage. Example: level 5, 100 coins and a
							// reward of 10 save level 6 and 110 coins.
							currentLevelNumber++;
							moneyAmount += money.getMoneyAmountForCorrectAnswer();
							gameProgressStorage.saveCurrentLevelNumber(currentLevelNumber);
							gameProgressStorage.saveMoneyAmount(moneyAmount);	
							
							roundWin();
							
						} else {
						
							Toast.makeText(GameActivity.this, R.string.incorrect_word, Toast.LENGTH_SHORT).show();
							
							// After one second the last letter is taken out of the cells, leaving
							// room for another try.
							handler.postDelayed(new Runnable() {
								
								@Override
								public void run() {
									puzzleCellsLayout.dropLastLetterInCaseOfIncorrectPuzzleWord();																		
								}
							}, 1000);														
						}
											
					} else {
						
						// The letter goes into a cell together with its grid position. Its tile is
						// then hidden by clearing its entry in the adapter's visibility array,
						// changed in place, and the grid is redrawn.
						puzzleCellsLayout.setPuzzleLetter(character, position);
						
						boolean[] lettersVisibility = lettersAdapter.getLettersVisibility();
						lettersVisibility[position] = false;
						lettersAdapter.notifyDataSetChanged();	
						
						// Placing this letter may fill the last cell, so the word is checked at
						// once with the same win or retry steps as above.
						if(puzzleCellsLayout.isAllCellsOccupied()) {
						
							if(new String(puzzleCellsLayout.getPuzzleWord()).equals(correctPuzzleWord)) {
								
								currentLevelNumber++;
								moneyAmount += money.getMoneyAmountForCorrectAnswer(); 
								gameProgressStorage.saveCurrentLevelNumber(currentLevelNumber);
								gameProgressStorage.saveMoneyAmount(moneyAmount);
								
								roundWin();
								
							} else {
							
								Toast.makeText(GameActivity.this, R.string.incorrect_word, Toast.LENGTH_SHORT).show();
								
								handler.postDelayed(new Runnable() {
									
									@Override
									public void run() {
										puzzleCellsLayout.dropLastLetterInCaseOfIncorrectPuzzleWord();																		
									}
								}, 1000);										
							
							}
						}
					}
				}
			}			
		});
	}
	
	/**
	 * On OK, opens the answer's letters at lettersToOpenPositions, checking the coin field at the
	 * moment OK is pressed.
	 */
	private void showOpenCorrectLettersBonusCostDialog(String bonusCostMessage, final TextView lettersView) {
		
		AlertDialog.Builder dialog = new AlertDialog.Builder(GameActivity.this);
		dialog.setMessage(bonusCostMessage);
		dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				// A balance equal to the cost is enough. For example, 50 coins against a cost of
				// 50 leaves 0.
				if(moneyAmount < money.getMoneyCostForOpeningCorrectLetters()) {
					
					Toast.makeText(GameActivity.this, R.string.not_enough_money, Toast.LENGTH_LONG).show();
				
				} else {
											
					// Hides the bonus tile along with the grid letters used by the opened
					// positions.
					lettersAdapter.hideLetterAtPosition(LettersAdapter.OPEN_CORRECT_LETTERS_POSITION);					
					lettersAdapter.hideLettersAtPositions(correctPuzzleWord, lettersToOpenPositions);
					
					// Cells are emptied first so letters the player placed are not mixed with the
					// opened ones.
					puzzleCellsLayout.dropAllLettersFromCells();					
					puzzleCellsLayout.openLettersAtPositions(correctPuzzleWord, lettersToOpenPositions);																
				
					// Coins are deducted, saved and shown at once; the level number is unchanged.
					moneyAmount -= money.getMoneyCostForOpeningCorrectLetters();
					gameProgressStorage.saveMoneyAmount(moneyAmount);	
					moneyAmountTextView.setText(String.valueOf(moneyAmount));
				}

				dialog.dismiss();
			}
		});
		
		dialog.setNegativeButton(R.string.cancel, null);
		dialog.show();		
	}

	
	/**
	 * Same flow as the other bonus dialog, except it removes lettersToHideNumber wrong letters
	 * from the grid and leaves the cells as they are.
	 */
	private void showHideIncorrectLettersBonusCostDialog(String bonusCostMessage, final TextView lettersView) {
			
		AlertDialog.Builder dialog = new AlertDialog.Builder(GameActivity.this);
		dialog.setMessage(bonusCostMessage);
		dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
								
				if(moneyAmount < money.getMoneyCostForHidingWrongLetters()) {
					
					Toast.makeText(GameActivity.this, R.string.not_enough_money, Toast.LENGTH_LONG).show();
				
				} else {
					
					lettersAdapter.hideLetterAtPosition(LettersAdapter.HIDE_WRONG_LETTERS_POSITION);					
					lettersGridView.removeWrongLetters(correctPuzzleWord, lettersToHideNumber);
										
					moneyAmount -= money.getMoneyCostForHidingWrongLetters();
					gameProgressStorage.saveMoneyAmount(moneyAmount);	
					moneyAmountTextView.setText(String.valueOf(moneyAmount));
				}
				
				dialog.dismiss();
			}
		});
		
		dialog.setNegativeButton(R.string.cancel, null);
		dialog.show();		
	}  
	
	/**
	 * Needs the views found and the level map loaded. It is called at startup, from the
	 * next-puzzle button and on an OK result.
	 */
	private void play() {
				
		currentLevelNumber = gameProgressStorage.loadCurrentLevelNumber();
		levelNumberTextView.setText(getResources().getString(R.string.level) + String.valueOf(currentLevelNumber));
		
	    moneyAmount = gameProgressStorage.loadMoneyAmount();
		moneyAmountTextView.setText(String.valueOf(moneyAmount));
		
		// A level number past the last level, saved by winning it, has no entry: the game is over.
		LevelData currentLevelData = levelNumberToLevelDataMap.get(currentLevelNumber);
		if(currentLevelData == null) {
			startActivity(new Intent(this, GameOverActivity.class));
			return;
		}
		
		puzzleLetters = currentLevelData.getPuzzleLetters(); 
		correctPuzzleWord = currentLevelData.getPuzzleWord();
		picturesIDs = currentLevelData.getPicturesIDs();
		lettersToOpenPositions = currentLevelData.getLettersToOpenPositions();
		lettersToHideNumber = currentLevelData.getLettersToHideNumber();
		
		// Clears the erasable picture before the new limit and picture are set.
		erasingImageView.reset();
		
		// Six reveals per level; the label starts at this count and the erase listener counts it
		// down.
		int squaresToRemoveNumberLimit = 6;
		
		erasingImageView.setSquaresToRemoveNumberLimit(squaresToRemoveNumberLimit);
		// Only the first picture ID of the level is used.
		erasingImageView.setBackgroundResource(picturesIDs[0]);	
		revealsRemainingTextView.setText(String.format(getString(R.string.squares_reveals), squaresToRemoveNumberLimit));
		
		// A new adapter per level means no tile visibility carries over from the previous level.
		// The grid and the cells share this one adapter.
		lettersAdapter = new LettersAdapter(this, puzzleLetters);							
		lettersGridView.setAdapter(lettersAdapter);
	
		puzzleCellsLayout.setAdapter(lettersAdapter);
		// One cell for each character of the answer.
		puzzleCellsLayout.setCellsNumber(correctPuzzleWord.length());
				
		money = currentLevelData.getMoney();
				
		// Undoes what roundWin hid and showed.
		lettersGridView.setVisibility(View.VISIBLE);
		nextPuzzleButton.setVisibility(View.GONE);
	}    

	/**
	 * Hides the grid so no more letters can be tapped, shows the next-puzzle button and clears the
	 * image surface.
	 */
	private void roundWin() {
		Log.i(TAG, "roundWin");
		
		lettersGridView.setVisibility(View.INVISIBLE);
		nextPuzzleButton.setVisibility(View.VISIBLE);	
		erasingImageView.clearImageSurface();  
	}
	
	@SuppressWarnings("unused")
	private void showNextLevelActivity() {
		
		Intent nextLevelActivityIntent = new Intent(this, NextLevelActivity.class);
		nextLevelActivityIntent.putExtra(NextLevelActivity.MONEY_EARNED_FOR_CORRECT_ANSWER, money.getMoneyAmountForCorrectAnswer());
		startActivityForResult(nextLevelActivityIntent, NEXT_LEVEL_ACTIVITY_REQUEST_CODE);
	}		
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Other request codes and non-OK results are ignored, leaving the board as it was.
		if(requestCode == NEXT_LEVEL_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			play();
		}
	}
}
