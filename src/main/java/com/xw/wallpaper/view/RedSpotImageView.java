/*
 * An ImageView that can paint a filled circle (red by default) near its top-right corner, over the
 * image. setDrawTip turns the circle on or off and forces a redraw. setColor and the radius
 * setters do not invalidate, so their changes show only on the next redraw.
 */
package com.xw.wallpaper.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.xw.wallpaper.utils.CommUtils;

public class RedSpotImageView extends ImageView {
	private final Paint paint;

	private final Context context;

	private boolean drawtip = false;  // false:不显示，true:红点显示
	
	// 红点颜色
	private int circleColor = Color.RED; 
	// 红点半径
	private int radius;
	
	public RedSpotImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// 初始化画笔
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
	
		// The default radius is 3 dp, converted once here using the device density.
		radius = dip2px(context, 3);  
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The centre sits 12 dp plus the radius in from the right edge, and 14 dp plus the radius
		// down from the top. For example, at density 2 with a 100 px wide view: radius 6, x = 100
		// - 6 - 24 = 70, y = 6 + 28 = 34.
		int w_px = CommUtils.dip2px(context, 12);
		int h_px = CommUtils.dip2px(context, 14);
		//圆心的x坐标
		int x = getWidth() - radius - w_px;
		//圆心的y坐标
		int y = radius + h_px;
		if (drawtip) {
			// 画圆
			paint.setColor(circleColor); // 设置红点颜色
			canvas.drawCircle(x, y, radius, paint);
		}
	}

	/**
	 * 设置是否显示红点
	 */
	public void setDrawTip(boolean b) {
		drawtip = b;
		//必要的调用invalidate()才能看到重画的ondraw();
		invalidate();
	}

	/**
	 * 设置圆点颜色
	 */
	public void setColor(int c) {
		this.circleColor = c;
	}

	/**
	 * 设置圆点半径，单位dp
	 */
	public void setRadiusDp(int r) {
		this.radius = dip2px(context, r);
	}

	/**
	 * 设置圆点半径，单位px
	 */
	public void setRadiusPx(int r) {
		this.radius = r;
	}

	/**
	 * 根据设备分辨率将dp值转换像素值
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive values to the nearest pixel: 3 dp at
		// density 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dpValue * scale + 0.5f);
	}

}
