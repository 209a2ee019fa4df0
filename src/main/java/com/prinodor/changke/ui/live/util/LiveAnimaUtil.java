/*
 * Small static helpers that animate live-room views. Two of them load XML fade animations and
 * switch visibility at the right moment: fade-in shows the view when it starts, and fade-out hides
 * it when it ends. The third pulses a view's size with property animators.
 */
package com.prinodor.changke.ui.live.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.prinodor.xingle.R;

public class LiveAnimaUtil {
    /**
     * @param view    执行渐显动画的view
     */
    public static void alphShowAnima(Context context, final View view) {
        Animation alphaAnim = AnimationUtils.loadAnimation(context, R.anim.room_view_show);
        alphaAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // The view is made visible as the fade begins; otherwise a hidden view would play
                // the animation unseen.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        view.startAnimation(alphaAnim);
    }

    /**
     * @param view    执行渐隐动画的view
     */
    public static void alphaDismissAnima(Context context, final View view) {
        Animation alphaAnim = AnimationUtils.loadAnimation(context, R.anim.room_view_dimiss);
        alphaAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE is set only after the fade ends, so the fade-out plays fully and the
                // view still keeps its layout space.
                view.setVisibility(View.INVISIBLE);
            }
        });
        view.startAnimation(alphaAnim);
    }

    /**
     * 伸缩动画
     *
     * @param repeatCount 0 一次
     */
    public static void scalSAnima(Context context, View view, int duration, int repeatCount) {
        // Each axis shrinks to 80% and returns to full size within one cycle, so the view ends at
        // its normal scale.
        ObjectAnimator scalex = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.8f, 1.0f);
        ObjectAnimator scaley = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.8f, 1.0f);
        // The repeat count is set on each child animator; 0 plays once and 2 plays three cycles.
        scalex.setRepeatCount(repeatCount);
        scaley.setRepeatCount(repeatCount);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scalex, scaley);
        // The duration applies to each child animator, so it is the length of one
        // shrink-and-return cycle.
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }
}
