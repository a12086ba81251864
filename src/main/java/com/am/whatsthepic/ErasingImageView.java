/*
 * A square view that draws a picture and covers it with a grid of square tiles; tapping a tile
 * removes it to reveal the picture underneath. onMeasure sizes the view and builds the tile grid,
 * onDraw paints the picture and then the remaining tiles, and onTouchEvent removes the tapped tile
 * and reports to the listener. An optional limit caps how many tiles can be removed until reset
 * restores the grid and the count.
 */
package com.am.whatsthepic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.concurrent.CopyOnWriteArrayList;

public class ErasingImageView extends ImageView {
	
	private static final String TAG = ErasingImageView.class.getName();			
	
	private static final int TARGET_BACKGROUND_IMAGE_WIDTH = 600;
	private static final int TARGET_BACKGROUND_IMAGE_HEIGHT = 600;
	
	private Bitmap image;
	private Bitmap square;
			
	private int imageWidth;
	private int imageHeight;
	private Paint paint = new Paint();
	
	// 600x600 is the target background image size. Square sprite sizes are multiplied by scale factor for image scaling
	private float squareScaleFactorX;
	private float squareScaleFactorY;
	private int squareScaledWidth;
	private int squareScaledHeight;
	
	/**
	 * Top-left corners of the tiles still covering the picture; the copy-on-write list lets
	 * onTouchEvent remove a tile while looping over the same list.
	 */
	private CopyOnWriteArrayList<Point> squaresCoordinates = new CopyOnWriteArrayList<Point>();
	
	/**
	 * Tile count right after the grid is built; with the list size it gives how many tiles have
	 * been removed.
	 */
	private int totalSquaresNumber;
	/**
	 * Reveals left in limited mode; it is counted down on each removal and restored by
	 * setSquaresToRemoveNumberLimit.
	 */
	private int squaresRevealNumber;
	
	/**
	 * Zero means tiles can be removed without limit.
	 */
	private int squaresToRemoveNumberLimit;
	
	private OnSquareRemoveListener squareRemoveListener;
	
	public ErasingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		square = BitmapFactory.decodeResource(getResources(), R.drawable.square);	
		Log.i(TAG, "Square width:" + square.getWidth());
		Log.i(TAG, "Square height:" + square.getHeight());
	}
	
	public ErasingImageView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		square = BitmapFactory.decodeResource(getResources(), R.drawable.square);	
		Log.i(TAG, "Square width:" + square.getWidth());
		Log.i(TAG, "Square height:" + square.getHeight());
	}
	
	public ErasingImageView(Context context) {
		super(context);
		square = BitmapFactory.decodeResource(getResources(), R.drawable.square);
		Log.i(TAG, "Square width:" + square.getWidth());
		Log.i(TAG, "Square height:" + square.getHeight());
	}
	
	public void setOnSquareRemoveListener(OnSquareRemoveListener squareRemoveListener){
		this.squareRemoveListener = squareRemoveListener;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width spec sets both sides, so the view is always square.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(widthMeasureSpec));
				
		if (imageWidth != getMeasuredWidth()) { // Test, in case the measure is called more than once (!)			
			imageWidth = View.MeasureSpec.getSize(widthMeasureSpec);
			imageHeight = View.MeasureSpec.getSize(heightMeasureSpec);
			// imageWidth == imageHeight
			imageHeight = imageWidth;
			Log.i(TAG, "Image width:" + imageWidth);
			Log.i(TAG, "Image height:" + imageHeight);
			
			// A 300-pixel-wide view gives a factor of 0.5, so a 100-pixel sprite is drawn as a
			// 50-pixel tile.
			squareScaleFactorX = (float) imageWidth / TARGET_BACKGROUND_IMAGE_WIDTH;
			squareScaleFactorY = (float) imageHeight / TARGET_BACKGROUND_IMAGE_HEIGHT;
			Log.i(TAG, "Square scale factor X:" + squareScaleFactorX);
			Log.i(TAG, "Square scale factor Y:" + squareScaleFactorY);
			
			squareScaledWidth = (int) (square.getWidth() * squareScaleFactorX);
			squareScaledHeight = (int) (square.getHeight() * squareScaleFactorY);
			Log.i(TAG, "Square scaled width:" + squareScaledWidth);
			Log.i(TAG, "Square scale height:" + squareScaledHeight);
			
			// The grid is built only when the width changes, so a repeated measure pass does not
			// bring back removed tiles.
			fillImageSurfaceWithSquaresLayer();
		} 
	}
	
	/**
	 * Put the squares image layer on the background image layer(ImageView) by filling
	 * all its available squares by Point objects
	 */
	private void fillImageSurfaceWithSquaresLayer(){
		squaresCoordinates.clear();
		
		// Builds columns times rows of corners: 300 pixels in 50-pixel steps gives 6 by 6, or 36
		// tiles. If the size is not a multiple of the step, the last row and column extend past
		// the edge.
		for (int i = 0; i < imageWidth; i += squareScaledWidth)
			for (int j = 0; j < imageHeight; j += squareScaledHeight)
				squaresCoordinates.add(new Point(i, j));
		
		totalSquaresNumber = squaresCoordinates.size();		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Log.i(TAG, "onDraw");
		
		if (image != null){
			// The picture is stretched over the whole view, and the tiles are drawn over it
			// afterwards.
			Rect dstImageRect = new Rect(0, 0, imageWidth, imageHeight);
			canvas.drawBitmap(image, null, dstImageRect, paint);
		}
				
		for (Point squaresCoordinate: squaresCoordinates) {
			Rect dstSquareRect = new Rect(squaresCoordinate.getX(), squaresCoordinate.getY(),
					squaresCoordinate.getX() + squareScaledWidth, squaresCoordinate.getY() + squareScaledHeight);
			canvas.drawBitmap(square, null, dstSquareRect, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the first touch of a gesture removes a tile.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int touchX = (int) event.getX();
			int touchY = (int) event.getY();
			
			for (Point squareCoordinate: squaresCoordinates) {
				int squareCoordinateX = squareCoordinate.getX();
				int squareCoordinateY = squareCoordinate.getY();
				
				// Checks whether the touched point is in scaled template of square image resource
				if (touchX >= squareCoordinateX && touchX < squareCoordinateX + squareScaledWidth &&
						touchY >= squareCoordinateY && touchY < squareCoordinateY + squareScaledHeight) {
					// 0 means, that we can remove all available squares
					if (squaresToRemoveNumberLimit == 0) {
						squaresCoordinates.remove(squareCoordinate);
						
						if (squareRemoveListener != null) {
							squareRemoveListener.onRemove(squaresCoordinates.size());
						}
						
						invalidate();
					} else {
						// if squaresToRemoveLimit > 0, we can't remove more squares, than squaresToRemoveLimit
						if (squaresToRemoveNumberLimit > totalSquaresNumber - squaresCoordinates.size()) {
							squaresCoordinates.remove(squareCoordinate);
														
							if (squareRemoveListener != null)
								squareRemoveListener.onRemove(--squaresRevealNumber);
							
							invalidate();
						}
					}
				}
			}
		}
		
		return super.onTouchEvent(event);
	}
	
	public void setSquaresToRemoveNumberLimit(int squaresToRemoveLimit) {
		this.squaresToRemoveNumberLimit = squaresToRemoveLimit;
		// Setting a limit also resets the reveal counter to it.
		squaresRevealNumber = squaresToRemoveLimit;
	}
	
	public void clearImageSurface(){
		// totalSquaresNumber is left as it was.
		squaresCoordinates.clear();
		invalidate();
	}
	
	public void reset(){
		// The grid is refilled first so the total is recounted before the reveal counter is
		// restored.
		fillImageSurfaceWithSquaresLayer();
		setSquaresToRemoveNumberLimit(squaresToRemoveNumberLimit);
		invalidate();
	}
	
	@Override
	public void setBackgroundResource(int resId){
		// The picture is kept and drawn by onDraw instead of being passed to the base view.
		image = BitmapFactory.decodeResource(getResources(), resId);
		invalidate();
	}
	
	public interface OnSquareRemoveListener{
		/**
		 * Receives the tiles remaining in unlimited mode and the reveals remaining in limited
		 * mode.
		 */
		void onRemove(int remainingSquaresNumber);
	}
}
