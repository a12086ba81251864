package com.am.whatsthepic;

/**
 * The top left corner of one square of ErasingImageView's grid, in pixels.
 */
public class Point {
	
	private final int x;
	private final int y;
	
	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
