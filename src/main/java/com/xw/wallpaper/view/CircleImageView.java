/*
 * ImageView drawn inside the largest circle centred in its bounds, with an optional stroke ring
 * around it. Border width and colour come from XML attributes whose styleable array and indexes
 * DynamicLoader finds by name, defaulting to 0 and black; a width of 0 draws no ring.
 */
package com.xw.wallpaper.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.xw.wallpaper.utils.DynamicLoader;

/**
 * 圆形图片，可带边框（border_width、border_color）
 */
public class CircleImageView extends ImageView {

	private final Path mClipPath = new Path();
	private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int mBorderWidth = 0;

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		DynamicLoader dl = DynamicLoader.getInstance(context);
		TypedArray a = context.obtainStyledAttributes(attrs, dl.getStyleableArray("CircleImageView"));
		mBorderWidth = a.getDimensionPixelSize(dl.getStyleable("CircleImageView_border_width"), 0);
		mBorderPaint.setColor(a.getColor(dl.getStyleable("CircleImageView_border_color"), Color.BLACK));
		a.recycle();
		mBorderPaint.setStyle(Paint.Style.STROKE);
		mBorderPaint.setStrokeWidth(mBorderWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		mClipPath.reset();
		mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
		// save and restore keep the clip to the image alone, so the ring drawn after it is not
		// clipped.
		canvas.save();
		canvas.clipPath(mClipPath);
		super.onDraw(canvas);
		canvas.restore();
		if (mBorderWidth > 0) {
			// The stroke is centred on its path, so pulling the radius in by half the width keeps
			// the whole ring inside the circle; e.g. a 100 px square with width 4 strokes at
			// radius 48, covering 46 to 50.
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - mBorderWidth / 2f, mBorderPaint);
		}
	}
}
