/*
 * Configures a screen's toolbar (title, left and right icons, background bitmap, height and
 * padding) and fades its background and title as the content scrolls. A host calls attach with
 * itself and its root view. attach stores the context and views, loads the background, sizes the
 * toolbar for the host's status-bar mode, and then applies the host's starting alpha. After that,
 * onScrolled turns scroll distance into alpha, onSave and onRestore carry that alpha across
 * recreation, and release recycles the background bitmap. Alpha changes only take effect on API 19
 * and later.
 */
package com.prinodor.changke.ui.toolbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinodor.changke.application.App;
import com.prinodor.changke.ui.StatusBarUtils;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.xingle.R;

/**
 * toolbar helper
 * Toolbar的实例必须要放到fragment/activity的>>根布局<<.
 */
public class ToolbarHelper implements View.OnClickListener {

    /**
     * Bundle key under which onSave stores the current alpha and onRestore reads it back.
     */
    private static final String SAVE_STATE_KEY_ALPHA = "com.fenberix.changke_toolbar_alpha";
    private final Handler handler = new Handler(Looper.getMainLooper());
    // 滚动区间。
    public static int scrollRange = 1;

    /**
     * The last alpha applied, from 0 (transparent) to 1 (opaque), and the value onSave stores.
     */
    private float alpha = 1.0f;
    /**
     * Owned here: release recycles its bitmap and drops the reference.
     */
    private BitmapDrawable background = null;
    private Toolbar toolbar = null;
    private TextView titleView = null;
    private ImageView leftIcon = null;
    private ImageView rightIcon = null;
    private Context context;
    private ToolbarHost host;
    private ViewGroup contentView;
    private LeftClickListener leftClickListener;

    public ToolbarHelper() {
        // The value computed here becomes, for every instance, the scroll distance at which
        // onScrolled reaches full opacity.
        scrollRange = DensityUtils.dp2px(App.getContext(), 400.0f);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name, and the method returns 0
        // when that resource does not exist.
        int resId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        int height = 0;
        if (resId > 0) {
            height = context.getResources().getDimensionPixelSize(resId);
        }
        return height;
    }

    /**
     * The field is stored first, so onSave records the alpha actually applied even when the views
     * are absent.
     */
    private void applyAlpha(float alpha) {
        this.alpha = alpha;
        applyBackgroundAlpha(alpha);
        applyTitleAlpha(alpha);
    }

    public static int getToolbarHeight(Context context) {
        final TypedValue tv = new TypedValue();
        int height = 0;
        // Prefers the app theme's title_bar_height attribute and falls back to the platform action
        // bar size. The result is 0 if neither resolves.
        if (context.getTheme().resolveAttribute(R.attr.title_bar_height, tv, true)) {
            height = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        } else if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            height = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return height;
    }

    private void applyBackgroundAlpha(float alpha) {
        if (isKitKatOrLater()) {
            // Maps alpha onto 0..255 with truncation, so 0.5 gives 127.
            if (background != null)
                background.setAlpha((int) (255 * alpha));
        }
    }

    private void applyTitleAlpha(float alpha) {
        if (isKitKatOrLater()) {
            if (titleView != null)
                titleView.setAlpha(alpha);
        }
    }

    public static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isIceCreamSandwichOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    private void loadBackground() {
        // The bitmap is decoded with the App context but wrapped with context's resources, so
        // attach must set context before this runs.
        Bitmap bmp = BitmapFactory.decodeResource(App.getContext().getResources(), R.drawable.ic_title_bg);
        background = new BitmapDrawable(context.getResources(), bmp);
    }

    /**
     * 释放资源
     * <p>
     */
    public void release() {
        // A recycled bitmap is unusable, so background is nulled as well. A later attach then
        // decodes a fresh one.
        if (background != null) {
            Bitmap bmp = background.getBitmap();
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
            background = null;
        }
        toolbar = null;
    }

    /**
     *
     * 根据系统滚动的高度设置透明度
     *
     */
    public void onScrolled(final int scrolledY) {
        /** 只有host有toolbar，设置了透明状态栏，在api19以上，才处理*/
        if (host.hasToolbar() && host.isTransparentStatusBar() && isKitKatOrLater()) {
            // For example, with scrollRange 800, scrolledY 200 gives 0.25, while 1600 gives 2,
            // which is clamped to 1.
            float alpha = (scrolledY * 1.0f / scrollRange);
            applyAlpha(Math.min(alpha, 1.0f));
        }
    }

    /**
     * Replaces the listener that attach installed, so taps go to the given listener instead of
     * onClick and rightClickListener.
     */
    public void setRightIcon(@DrawableRes int resid, View.OnClickListener listener) {
        setRightVisible(true);
        if (rightIcon != null) {
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setImageResource(resid);
            rightIcon.setOnClickListener(listener);
        }
    }

    /**
     * 附着
     */
    public void attach(@NonNull ToolbarHost host, View view) {
        // The host is stored first because hasToolbar, onScrolled and onRestore query it.
        this.host = host;
        /** 注意，因为设置状态栏的时候，用到了context。*/
        if (host instanceof AppCompatActivity) {
            context = (AppCompatActivity) this.host;
        } else if (host instanceof Fragment) {
            context = ((Fragment) host).getActivity();
        }
        // Loaded only when absent, so repeated attaches reuse one bitmap until release.
        if (background == null)
            loadBackground();
        /** Toolbar 初始化 */
        View toolbarView = view.findViewById(R.id.toolbar);
        if (toolbarView != null) {
            toolbar = (Toolbar) toolbarView;
        }
        /** title 初始化 */
        View title = view.findViewById(R.id.toolbar_title_tv);
        if (title != null) {
            titleView = (TextView) title;
        }
        /** 左侧图标 初始化 */
        View left = view.findViewById(R.id.toolbar_left_iv);
        if (left != null) {
            leftIcon = (ImageView) left;
            leftIcon.setOnClickListener(this);
            // Default images, which callers can replace through setLeftIconResource or
            // setRightIcon.
            leftIcon.setImageResource(R.drawable.recommend_search);
        }
        View right = view.findViewById(R.id.toolbar_right_iv);
        if (right != null) {
            rightIcon = (ImageView) right;
            rightIcon.setOnClickListener(this);
            rightIcon.setImageResource(R.drawable.toolbar_right);
        }
        if (titleView != null) {
            if (host instanceof AppCompatActivity) {
                titleView.setText(((AppCompatActivity) host).getTitle());
            } else if (host instanceof Fragment) {
                titleView.setText(((Fragment) host).getActivity().getTitle());
            }
        }
        if (view instanceof ViewGroup) {
            contentView = (ViewGroup) view;
        }
        /** 放在最后初始化 **/
        setLeftVisible(false);
        setRightVisible(false);
        hasToolbar();
        // hasToolbar ends by applying alpha 0, so this must come after it for the host's starting
        // alpha to win.
        alpha = host.getToolbarAlpha();
        applyAlpha(alpha);
    }

    public void onDetach() {

    }

    public void setLeftClickListener(LeftClickListener listener) {
        this.leftClickListener = listener;
    }

    private RightClickListener rightClickListener;

    public void setRightClickListener(RightClickListener listener) {
        this.rightClickListener = listener;
    }

    public void setTitle(CharSequence text) {
        if (titleView != null)
            titleView.setText(text);
    }

    public void setLeftVisible(boolean visible) {
        if (leftIcon != null)
            leftIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setLeftIconResource(@DrawableRes int resId) {
        if (leftIcon != null)
            leftIcon.setImageResource(resId);
    }

    public void setRightVisible(boolean visible) {
        if (rightIcon != null) {
            rightIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Pixel height last set by hasToolbar. It stays 0 when no toolbar was found or its layout
     * params are not MarginLayoutParams.
     */
    public int toolbarHeight;

    /**
     * Despite its name, this sets the toolbar's padding, height and background. It depends on
     * toolbar, host and context from attach.
     */
    public void hasToolbar() {
        if (toolbar != null) {
            if (host.isTransparentStatusBar() && isKitKatOrLater()) {
                /** 设置透明状态栏并且当前android 版本大于等于 19,则需要设置paddingTop **/
                ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
                // For example, a 48 px status bar and a 112 px toolbar give a top padding of 48
                // and a height of 160, so the toolbar's content sits below the status bar.
                toolbar.setPadding(0, getStatusBarHeight(context), 0, 0);
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    // 设置toolbar高度
                    lp.height = (getStatusBarHeight(context) + getToolbarHeight(context));
                    toolbar.setLayoutParams(lp);
                    toolbarHeight = lp.height;
                }
                if (background != null) {
                    toolbar.setBackgroundDrawable(background);
                }
            } else {
                ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
                toolbar.setPadding(0, 0, 0, 0);
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    // 设置toolbar高度
                    lp.height = getToolbarHeight(context);
                    toolbar.setLayoutParams(lp);
                    toolbarHeight = lp.height;
                }
                if (background != null) {
                    toolbar.setBackgroundDrawable(background);
                }
                if (contentView != null) {
                    // For an Activity host the stored view is the root, so fitsSystemWindows goes
                    // on its first child. A Fragment host's own view gets it directly.
                    if (host instanceof Activity) {
                        View contentView = this.contentView.getChildAt(0);
                        if (contentView != null && ToolbarHelper.isIceCreamSandwichOrLater()) {
                            contentView.setFitsSystemWindows(true);
                        }
                        StatusBarUtils.applyStatusBar((Activity) host);
                    } else if (host instanceof Fragment) {
                        View contentView = this.contentView;
                        if (contentView != null && ToolbarHelper.isIceCreamSandwichOrLater()) {
                            contentView.setFitsSystemWindows(true);
                        }
                        StatusBarUtils.applyStatusBar(((Fragment) host).getActivity());
                    }
                }
            }
            // Leaves the toolbar transparent. attach overrides this afterwards with the host's
            // alpha.
            applyAlpha(0);
        }

    }


    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    Animation rotateAnimation;

    /**
     * The animation is loaded once and reused. rightIcon must exist, which means attach must have
     * found toolbar_right_iv.
     */
    public void startRightAnimation() {
        if (rotateAnimation == null) {
            rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.role_anima);
            // 添加匀速转动
            LinearInterpolator lin = new LinearInterpolator();
            rotateAnimation.setInterpolator(lin);
            rotateAnimation.setRepeatMode(Animation.RESTART);
        }
        rightIcon.startAnimation(rotateAnimation);
    }

    public void stopRightAnimation() {
        rightIcon.clearAnimation();
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        // attach registers this one listener on both icons, so the click is routed by view id.
        if (v.getId() == R.id.toolbar_left_iv) {
            if (leftClickListener != null) {
                leftClickListener.onLeftClick(v);
            }
        } else if (v.getId() == R.id.toolbar_right_iv) {
            if (rightClickListener != null) {
                rightClickListener.onRightClick(v);
            }
        }
    }

    public interface LeftClickListener {
        void onLeftClick(View v);
    }

    public interface RightClickListener {
        void onRightClick(View v);
    }

    public void onRestore(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Falls back to the host's alpha when the key is missing, which requires attach to
            // have set host.
            alpha = savedInstanceState.getFloat(SAVE_STATE_KEY_ALPHA, host.getToolbarAlpha());
            applyAlpha(alpha);
        }
    }

    public void onSave(Bundle outState) {
        // A null bundle is ignored.
        if (outState != null) {
            outState.putFloat(SAVE_STATE_KEY_ALPHA, alpha);

        }
    }
}
