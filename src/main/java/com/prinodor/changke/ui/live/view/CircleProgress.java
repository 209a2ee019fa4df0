/*
 * Draws a ring with an arc over it that shows progress, and counts that arc down from a given
 * value to zero. The constructor reads the ring colour, ring width and arc colour from styled
 * attributes. dodo starts an ObjectAnimator on the "progress" property, which calls setProgress on
 * each frame. setProgress turns a percentage into a sweep angle and invalidates the view, and
 * onDraw paints the ring and the arc from that angle.
 */
package com.prinodor.changke.ui.live.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.prinodor.changke.AppStyles;

public class CircleProgress extends View {

	private Paint[] paints = new Paint[4];
	private int roundColor;
	private float roundWidth;
	private int roundProgressColor;
	protected float progress;
	RectF oval;
	protected float progressText;

	public CircleProgress(Context context) {
		this(context, null);
	}

	public CircleProgress(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);

		for (int i = 0; i < paints.length; i++) {
			paints[i] = new Paint();
		}
		oval = new RectF();

		// Attributes are read by index 0, 1 and 2 of the styleable array, with grey, 2 px and red
		// as the defaults when unset.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AppStyles.CustomImageViewStyles.CircleProgress, defStyle, 0);

		roundColor = a.getColor(0, 0xff888888);
		roundWidth = a.getDimension(1, 2.0f);
		roundProgressColor = a.getColor(2, 0xFFFF0000);

		a.recycle();
	}

	public void dodo(float percent, float progress) {
		this.progressText = percent;
		this.progress = progress;
		AnimatorSet animatorR = new AnimatorSet();
		// Animates linearly from progress down to 0 over 8 seconds, and each value goes through
		// setProgress, so progress is a percentage: 50 starts at a 180 degree arc.
		ObjectAnimator c = ObjectAnimator.ofFloat(this, PROGRESS_PROPERTY, progress, 0);
		c.setDuration(8000);
		c.setInterpolator(new LinearInterpolator());
		animatorR.playTogether(c);
		animatorR.start();
	}

	public float getProgress() {
		return progress;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int centre = getWidth() / 2; // 获取圆心的x坐标
		// The radius is pulled in by half the stroke so the ring's outer edge stays inside the
		// view: width 100 and stroke 4 give centre 50 and radius 48.
		float radius = centre - roundWidth / 2; // 圆环的半径
		paints[0].setColor(roundColor); // 设置圆环的颜色
		paints[0].setStyle(Paint.Style.STROKE); // 设置空心
		paints[0].setStrokeWidth(roundWidth); // 设置圆环的宽度
		paints[0].setAntiAlias(true); // 消除锯齿
		paints[0].setStrokeCap(Paint.Cap.ROUND);
		canvas.drawCircle(centre, centre, radius, paints[0]); // 画出圆环
		paints[0].setColor(roundProgressColor); // 设置进度的颜色
		oval.set(centre - radius, centre - radius, centre + radius, centre + radius);
		// The sweep starts at -90 degrees, the top, and runs clockwise by progress degrees.
		canvas.drawArc(oval, -90F, progress, false, paints[0]); // 画出进度条
	}

	public final static String PROGRESS_PROPERTY = "progress";

	public void setProgress(float progress) {
		// Stores degrees, not the percentage: 25 becomes 90, a quarter circle, and getProgress
		// returns this angle.
		this.progress = 360 * progress / 100;
		invalidate();
	}

}
