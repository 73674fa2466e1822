/*
 * Holds a bitmap, its size and a rotation in degrees, and computes the width and height of the
 * rotated bitmap's bounding box. setBitmap refreshes the bounds; a null bitmap leaves the previous
 * sizes in place.
 */
package com.mivorio.dev273235.app383156;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class BitmapRotator {
	
	Bitmap bitmap;
	
	int width;
	int height;
	
	int rotatedWidth;
	int rotatedHeight;
	
	int rotation = 0;
	
	public BitmapRotator(){
		super();

        this.setBitmap(null);
	}

	/**
	 * Maps the bitmap rectangle through the rotation and keeps the box size, e.g. 100x50 at 90
	 * degrees gives about 50x100.
	 */
	final void updateRotatedBounds() {
		Matrix matrix = new Matrix();
		matrix.preTranslate(-this.width / 2, -this.height / 2);
        matrix.postRotate(this.rotation);
        matrix.postTranslate(this.width / 2, this.width / 2);

        RectF displayRect = new RectF(0, 0, this.width, this.height);
		matrix.mapRect(displayRect);
		
		this.rotatedWidth = (int) displayRect.width();
		this.rotatedHeight = (int) displayRect.height();
	}
	
	public final void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		
		if(this.bitmap != null) {
			this.width = bitmap.getWidth();
			this.height = bitmap.getHeight();
			this.updateRotatedBounds();
		}
	}

}
