package com.am.whatsthepic.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.am.whatsthepic.R;
import com.am.whatsthepic.adapters.LettersAdapter;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

/**
 * The row of cells where the player spells the word. A letter that a bonus opened stays in its
 * cell; the player's letters go back to the grid when they are dropped.
 */
public class PuzzleCellsLayout extends LinearLayout {
	
	private static final char EMPTY_CELL = ' ';
	private static final int CELL_SIZE_DP = 36;
	
	private LettersAdapter lettersAdapter;
	private char[] cellsLetters = new char[0];
	
	/**
	 * The grid place of the letter that the player put in each cell.
	 */
	private int[] cellsGridPositions = new int[0];
	
	/**
	 * The cells that the player filled, the last filled on top.
	 */
	private final Deque<Integer> playerFilledCells = new ArrayDeque<Integer>();

	public PuzzleCellsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setAdapter(LettersAdapter lettersAdapter) {
		this.lettersAdapter = lettersAdapter;
	}
	
	public void setCellsNumber(int cellsNumber) {
		
		removeAllViews();
		playerFilledCells.clear();
		cellsLetters = new char[cellsNumber];
		Arrays.fill(cellsLetters, EMPTY_CELL);
		cellsGridPositions = new int[cellsNumber];
		
		int cellSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CELL_SIZE_DP, getResources().getDisplayMetrics());
		for (int cell = 0; cell < cellsNumber; cell++) {
			TextView cellView = new TextView(getContext());
			cellView.setBackgroundResource(R.drawable.letterplate);
			cellView.setGravity(Gravity.CENTER);
			cellView.setTextColor(Color.BLACK);
			cellView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
			LayoutParams layoutParams = new LayoutParams(cellSize, cellSize);
			layoutParams.setMargins(2, 2, 2, 2);
			addView(cellView, layoutParams);
		}
	}
	
	/**
	 * Puts the letter in the first empty cell and remembers the grid place it came from.
	 */
	public void setPuzzleLetter(Character letter, int gridPosition) {
		for (int cell = 0; cell < cellsLetters.length; cell++) {
			if (cellsLetters[cell] == EMPTY_CELL) {
				setCellLetter(cell, letter);
				cellsGridPositions[cell] = gridPosition;
				playerFilledCells.push(cell);
				return;
			}
		}
	}
	
	public boolean isAllCellsOccupied() {
		for (char cellLetter : cellsLetters) {
			if (cellLetter == EMPTY_CELL) {
				return false;
			}
		}
		return true;
	}
	
	public char[] getPuzzleWord() {
		return cellsLetters.clone();
	}
	
	/**
	 * Empties the cell that the player filled last and shows its letter in the grid again.
	 */
	public void dropLastLetterInCaseOfIncorrectPuzzleWord() {
		if (!playerFilledCells.isEmpty()) {
			dropLetter(playerFilledCells.pop());
		}
		lettersAdapter.notifyDataSetChanged();
	}
	
	public void dropAllLettersFromCells() {
		while (!playerFilledCells.isEmpty()) {
			dropLetter(playerFilledCells.pop());
		}
		lettersAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Writes the word's letter at each position into its cell, where no drop takes it out.
	 */
	public void openLettersAtPositions(String word, int[] positions) {
		for (int position : positions) {
			playerFilledCells.remove(Integer.valueOf(position));
			setCellLetter(position, word.charAt(position));
		}
	}
	
	private void dropLetter(int cell) {
		lettersAdapter.getLettersVisibility()[cellsGridPositions[cell]] = true;
		setCellLetter(cell, EMPTY_CELL);
	}
	
	private void setCellLetter(int cell, char letter) {
		cellsLetters[cell] = letter;
		((TextView) getChildAt(cell)).setText(String.valueOf(letter));
	}
}
