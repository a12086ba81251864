package com.am.whatsthepic.model;

/**
 * This class describes level data: game picture ids array, level tasks, hints, etc. 
 *
 */
public class LevelData {
	
	private static final int MAX_PICTURE_PER_LEVEL_NUMBER = 4;
	
	/**
	 * The final word to be guessed
	 */
	private final String puzzleWord;
	
	/**
	 * Picture resource ids(resource id is integer) of level game pictures 
	 */
	private final int[] picturesIDs;
	
	/**
	 * Total puzzle length. Can be any.
	 */
	private char[] puzzleLetters;
	
	/**
	 * Letter positions to be opened in puzzle on demand.
	 */
	private int[] lettersToOpenPositions;
	
	/**
	 * Number of unnecessary letters, to be hided from puzzle letters 
	 */
	private int lettersToHideNumber;

	private Money money;
 	
	/**
	 * The arrays are stored and returned without copying, so callers share them.
	 */
	public LevelData(int[] levelPicturesIDs, String puzzleWord, char[] puzzleLetters, int[] lettersToOpenPositions,
			int puzzleLettersToHideNumber, Money money) {
		super();
		
		if (levelPicturesIDs.length > MAX_PICTURE_PER_LEVEL_NUMBER){
			throw new IllegalArgumentException("Picture ids array must be " + MAX_PICTURE_PER_LEVEL_NUMBER 
					+ " elements length:" + levelPicturesIDs);
		}
		
		this.lettersToHideNumber = puzzleLettersToHideNumber;
		this.lettersToOpenPositions = lettersToOpenPositions;
		this.puzzleLetters = puzzleLetters;
		this.picturesIDs = levelPicturesIDs;
		this.puzzleWord = puzzleWord;
		this.money = money;
	}

	public int getPictureID(int pictureNumber){
		// Accepts 0..3 whatever the array length; a shorter array throws
		// ArrayIndexOutOfBoundsException for the missing indexes.
		if (pictureNumber < 0 || pictureNumber > 3){
			throw new IllegalArgumentException("Picture number should be in range [0..3]:" + pictureNumber);
		}
		
		return picturesIDs[pictureNumber];
	}	
	
	public char[] getPuzzleLetters() {
		return puzzleLetters;
	}

	public int[] getPicturesIDs(){
		return picturesIDs;
	}
	
	public String getPuzzleWord() {
		return puzzleWord;
	}

	public int[] getLettersToOpenPositions() {
		return lettersToOpenPositions;
	}

	public int getLettersToHideNumber() {
		return lettersToHideNumber;
	}

	public Money getMoney() {
		return money;
	}
}
