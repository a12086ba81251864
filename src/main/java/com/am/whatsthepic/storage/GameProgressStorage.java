package com.am.whatsthepic.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the current level number and the coins in SharedPreferences. The preferences are reached
 * only inside each call, so the storage can be created before its activity has a context.
 */
public class GameProgressStorage {
	
	private static final String PREFERENCES_NAME = "game_progress";
	private static final String CURRENT_LEVEL_NUMBER_KEY = "current_level_number";
	private static final String MONEY_AMOUNT_KEY = "money_amount";
	
	private final Context context;
	
	public GameProgressStorage(Context context) {
		this.context = context;
	}
	
	private SharedPreferences getPreferences() {
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}
	
	public int loadCurrentLevelNumber() {
		return getPreferences().getInt(CURRENT_LEVEL_NUMBER_KEY, 1);
	}
	
	public void saveCurrentLevelNumber(int levelNumber) {
		getPreferences().edit().putInt(CURRENT_LEVEL_NUMBER_KEY, levelNumber).apply();
	}
	
	public int loadMoneyAmount() {
		return getPreferences().getInt(MONEY_AMOUNT_KEY, 0);
	}
	
	public void saveMoneyAmount(int moneyAmount) {
		getPreferences().edit().putInt(MONEY_AMOUNT_KEY, moneyAmount).apply();
	}
	
	/**
	 * Forgets the level number and the coins, so the game starts again on level 1 with 0 coins.
	 */
	public void clear() {
		getPreferences().edit().clear().apply();
	}
}
