package com.am.whatsthepic.model;

/**
 * The coins of one level: the reward for the right word and the cost of each bonus.
 */
public class Money {
	
	private final int moneyAmountForCorrectAnswer;
	private final int moneyCostForOpeningCorrectLetters;
	private final int moneyCostForHidingWrongLetters;
	
	public Money(int moneyAmountForCorrectAnswer, int moneyCostForOpeningCorrectLetters, int moneyCostForHidingWrongLetters) {
		this.moneyAmountForCorrectAnswer = moneyAmountForCorrectAnswer;
		this.moneyCostForOpeningCorrectLetters = moneyCostForOpeningCorrectLetters;
		this.moneyCostForHidingWrongLetters = moneyCostForHidingWrongLetters;
	}

	public int getMoneyAmountForCorrectAnswer() {
		return moneyAmountForCorrectAnswer;
	}

	public int getMoneyCostForOpeningCorrectLetters() {
		return moneyCostForOpeningCorrectLetters;
	}

	public int getMoneyCostForHidingWrongLetters() {
		return moneyCostForHidingWrongLetters;
	}
}
