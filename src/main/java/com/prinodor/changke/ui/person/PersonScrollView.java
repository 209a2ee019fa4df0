/*
 * Scroll view with a stretchy header image and scroll callbacks. After inflation it takes the
 * first child of its first child as the header if that child is an ImageView, and stores the
 * header's height and the screen width; otherwise pulling is turned off. While the view sits at
 * the top, a downward drag enlarges the header. On release, restoreHeadImage animates the header
 * back and reports onRestoreEnd. Scroll positions go to the listener from scroll changes, from
 * touches, and from a handler that keeps polling after release until scrolling stops.
 */
package com.prinodor.changke.ui.person;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.utils.DensityUtils;

/**
 * 可伸缩,滑动监听的ScrollView--- scrollview only
 */
public class PersonScrollView extends ScrollView {
	/**
	 * When false, touch moves are handled only as normal scrolling and the header never stretches.
	 */
	public boolean canPull = true;
	/**
	 * When false, computeScrollDeltaToGetChildRectOnScreen returns 0, so a child taking focus does
	 * not make the view jump to show it.
	 */
	public boolean scrollToChildEnabled = false;
	/**
	 * Last position seen by the polling handler; polling stops once a read matches it.
	 */
	private int lastScrollY;
	private ImageView headImage;
	private int screenWidth;
	private int headHeight;
	private int touchSlop;
	private int downX;
	private int downY;
	/**
	 * Touch Y at which the current pull began, taken only while scrollY is 0.
	 */
	private float startY = 0;
	private boolean isPulling = false;
	private OnScrollViewListener listener = null;
	private String tag = "ObservableScrollView";

	@SuppressLint("HandlerLeak")
	private Handler scrollHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int scrollY = PersonScrollView.this.getScrollY();
			if (lastScrollY != scrollY) {
				lastScrollY = scrollY;
				scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(),
						5);
			}
			if (listener != null) {
			    // 监听滑动--- 调用 监听接口
				listener.onScrollPosition(scrollY);
			}
		}
	};

	public PersonScrollView(Context context) {
		this(context, null);

	}

	public PersonScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PersonScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	private void setParentScrollAble(boolean flag) {
		// Passing false asks the parent to stop intercepting touches, so this view keeps the
		// gesture.
		this.getParent().requestDisallowInterceptTouchEvent(!flag);
	}

	@SuppressLint("NewApi")
	public void restoreHeadImage() {
		// Only animates when scrolled to the very top; otherwise the header keeps its current
		// size.
		if (getScrollY() > 0) {
			return;
		}

		final ViewGroup.LayoutParams params = headImage.getLayoutParams();

		final float fromWidth = headImage.getLayoutParams().width;
		final float fromHeight = headImage.getLayoutParams().height;
		final float toWidth = screenWidth;
		final float toHeight = headHeight;

		ValueAnimator valueAnim = ObjectAnimator.ofFloat(0.0F, 1.0F)
				.setDuration(300);

		valueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float f = (Float) animation.getAnimatedValue();
				// Linear blend from the current size to the stored size. For example, with
				// fromHeight 400, toHeight 300 and f 0.5, the height is 400 - 100*0.5 = 350.
				float offsetW = fromWidth - (fromWidth - toWidth) * f;
				float offsetH = fromHeight - (fromHeight - toHeight) * f;
				params.width = (int) (offsetW);
				params.height = (int) (offsetH);
				headImage
						.setLayoutParams(params);
			}

		});

		valueAnim.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
                LogUtils.d("onAnimationStart");
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
				LogUtils.d("onAnimationRepeat");
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				LogUtils.d("onAnimationEnd");
				if (listener != null) {
				    // 监听 回到头部
					listener.onRestoreEnd();
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				LogUtils.d("onAnimationCancel");
			}

		});

		valueAnim.start();
	}

	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		// Defers to the normal ScrollView behaviour only when this is enabled.
		if (scrollToChildEnabled) {
			return super.computeScrollDeltaToGetChildRectOnScreen(rect);
		}
		return 0;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (this.getChildCount() > 0) {
			scrollView = this;
			// Requires the single child to be a LinearLayout; the cast throws for any other
			// container.
			LinearLayout container = (LinearLayout) scrollView.getChildAt(0);
			View view = container.getChildAt(0);
			if (view instanceof ImageView) {
				headImage = (ImageView) view;
				ViewGroup.LayoutParams params = headImage.getLayoutParams();
				// This inflated height is the resting size that pulls grow from and that restore
				// returns to.
				headHeight = params.height;
				screenWidth = DensityUtils.getScreenWidth(this.getContext());
				headImage.setLayoutParams(params);
			} else {
				canPull = false;
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) ev.getRawX();
			downY = (int) ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			int moveY = (int) ev.getRawY();
			// Takes over any vertical move beyond the touch slop so children do not receive it;
			// horizontal moves are left to them.
			if (Math.abs(moveY - downY) > touchSlop) {
				return true;
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null) {
		    // 滑动监听了--- 回调接口
			listener.onScrollChanged2(this, l, t, oldl, oldt);
		}
		View view = (View) getChildAt(getChildCount() - 1);
		// True only when the last child's bottom edge lines up exactly with the visible bottom.
		if (view.getBottom() - (getHeight() + getScrollY()) == 0) {
			if (listener != null) {
				listener.onBottomReached();
			}
		}
		if (listener != null) {
			listener.onScrollPosition(getScrollY());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (listener != null) {
			lastScrollY = getScrollY();
			listener.onScrollPosition(lastScrollY);
		}
		ViewGroup.LayoutParams params = null;
		if (headImage != null) {
			params = headImage.getLayoutParams();
		}
		switch (ev.getAction()) {

		case MotionEvent.ACTION_MOVE:

			if (!canPull) {
				return super.onTouchEvent(ev);
			}
			// A pull can start only while scrollY is 0. The start point is reset on each move
			// until stretching actually begins.
			if (!isPulling) {
				if (scrollView.getScrollY() != 0) {
					break;
				}
				startY = ev.getY();
			}
			// Damps the drag to 30%. For example, dragging 100 px down makes the header 30 px
			// wider and 30 px taller.
			int offsetY = (int) ((ev.getY() - startY) * 0.3);
			if (offsetY >= 0) {
				isPulling = true;
				params.width = screenWidth + offsetY;
				params.height = headHeight + offsetY;
				headImage
						.setLayoutParams(params);
				// Consuming the move keeps the ScrollView from scrolling while the header is
				// stretching.
				return true;
			}
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// Starts polling 20 ms after the finger lifts so that fling positions keep reaching
			// the listener.
			scrollHandler
					.sendMessageDelayed(scrollHandler.obtainMessage(), 20);

			if (!canPull) {
				return super.onTouchEvent(ev);
			}
			if (isPulling) {
				restoreHeadImage();
				isPulling = false;
			}
			break;
		}

		return super.onTouchEvent(ev);
	}

	public void setCanPull(boolean flag) {
		canPull = flag;
	}

	/**
	 * 设置滚动接口
	 */
	public void setScrollViewListener(OnScrollViewListener listener) {
		this.listener = listener;
	}

	/**
	 * 滚动的回调接口
	 */
	public interface OnScrollViewListener {
		public void onScrollChanged2(PersonScrollView scrollView, int x, int y,
				int oldx, int oldy);

		public void onBottomReached();

		public void onRestoreEnd();

		public void onScrollPosition(int y);
	}

	private Context context;
	private ScrollView scrollView;
}
