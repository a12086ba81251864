/*
 * Loads the levels.xml asset into a map from level number to LevelData. parseGameDataAssets walks
 * the pull parser's events and, at each level start tag, hands the parser to parseLevel.
 * parseLevel reads that element's attributes: picture names resolved to drawable IDs,
 * comma-separated positions to open, the hide count, and the three coin amounts bundled into
 * Money. Read and parse errors are rethrown as IllegalStateException, so a broken asset fails
 * loudly instead of returning a partial map.
 */
package com.am.whatsthepic.parser;

import android.content.Context;
import android.util.Xml;

import com.am.whatsthepic.model.LevelData;
import com.am.whatsthepic.model.Money;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the levels from the levels.xml asset: one level element per level, its pictures named as
 * drawables.
 */
public class GameDataParser {
	
	private static final String GAME_DATA_ASSET = "levels.xml";
	
	public static Map<Integer, LevelData> parseGameDataAssets(Context context) {
		
		Map<Integer, LevelData> levelNumberToLevelDataMap = new HashMap<Integer, LevelData>();
		
		try {
			InputStream inputStream = context.getAssets().open(GAME_DATA_ASSET);
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(inputStream, "UTF-8");
				
				// Only start tags named level are read, and everything else is skipped. A repeated
				// level number replaces the earlier entry in the map.
				for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
					if (event == XmlPullParser.START_TAG && "level".equals(parser.getName())) {
						levelNumberToLevelDataMap.put(Integer.parseInt(parser.getAttributeValue(null, "number")),
								parseLevel(context, parser));
					}
				}
			} finally {
				// Closing in finally releases the asset stream even when parsing throws.
				inputStream.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("Can't read " + GAME_DATA_ASSET, e);
		} catch (XmlPullParserException e) {
			throw new IllegalStateException("Can't parse " + GAME_DATA_ASSET, e);
		}
		
		return levelNumberToLevelDataMap;
	}

	private static LevelData parseLevel(Context context, XmlPullParser parser) {
		
		String[] pictureNames = parser.getAttributeValue(null, "pictures").split(",");
		int[] picturesIDs = new int[pictureNames.length];
		for (int i = 0; i < pictureNames.length; i++) {
			// Names are trimmed, so "a, b" and "a,b" give the same IDs. getIdentifier returns 0
			// when no drawable of that name exists.
			picturesIDs[i] = context.getResources().getIdentifier(pictureNames[i].trim(), "drawable", context.getPackageName());
		}
		
		String[] openPositions = parser.getAttributeValue(null, "open").split(",");
		int[] lettersToOpenPositions = new int[openPositions.length];
		for (int i = 0; i < openPositions.length; i++) {
			// Each comma-separated entry, for example " 0" in "2, 0", is trimmed before parsing. A
			// NumberFormatException from here is not one of the two caught types, so it reaches
			// the caller unwrapped.
			lettersToOpenPositions[i] = Integer.parseInt(openPositions[i].trim());
		}
		
		Money money = new Money(intAttribute(parser, "reward"), intAttribute(parser, "open_cost"), intAttribute(parser, "hide_cost"));
		
		return new LevelData(picturesIDs, parser.getAttributeValue(null, "word"), parser.getAttributeValue(null, "letters").toCharArray(),
				lettersToOpenPositions, intAttribute(parser, "hide"), money);
	}
	
	private static int intAttribute(XmlPullParser parser, String name) {
		return Integer.parseInt(parser.getAttributeValue(null, name));
	}
}
