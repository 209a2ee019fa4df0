/*
 * Animation helpers for views. slideOut and slideUp each build an AnimatorSet that runs a
 * translationX and a translationY ObjectAnimator together for 300 ms with linear timing, and
 * report progress from the X animator. pulseScale shrinks a view's scale and restores it.
 * rotateForward and rotateBack run a 300 ms RotateAnimation from 0 to 180 degrees and back, and
 * the view stays at the final angle. Every call site checks both callback types for null, so
 * either may be omitted.
 */
package com.prinodor.changke.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class AnimationUtil {
    /**
     * Receives a fraction computed from the X animator's current value; slideOut and slideUp each
     * use a different divisor.
     */
    public interface ProgressCallback {
        void onProgress(float progress);
    }

    public interface FinishCallback {
        void onFinish();
    }

    /**
     * Moves itemView horizontally to dest and vertically to 44 dp (through DensityUtils.dpToPx),
     * both starting from the view's current getX and getY. While a progress callback is set, dest
     * must be non-zero because it is the divisor.
     */
    public static void slideOut(Context context, final int dest, View itemView,
                                final FinishCallback finishCallback, final ProgressCallback progressCallback) {

        float curX = itemView.getX();
        float curY = itemView.getY();

        // Only this X animator carries the listeners, so progress and finish follow horizontal
        // motion alone.
        ObjectAnimator itemViewSlideOutSlow = ObjectAnimator.ofFloat(itemView, "translationX",
                curX,  dest);

        ObjectAnimator itemViewSlideOutSlow2 = ObjectAnimator.ofFloat(itemView, "translationY",
                curY,  DensityUtils.dpToPx(context, 44.0f));

        AnimatorSet animatorSet = new AnimatorSet();
        // Duration and interpolator set on the AnimatorSet apply to both child animators and
        // override their own.
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new LinearInterpolator());
        itemViewSlideOutSlow.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also fires after a cancel, so the finish callback runs in either
                // case.
                if (finishCallback != null) {
                    finishCallback.onFinish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        itemViewSlideOutSlow.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (progressCallback != null) {
                    // Example: dest 600 and a current translationX of 300 give progress 0.5.
                    float value = (Float) animation.getAnimatedValue();
                    progressCallback.onProgress(value / dest);
                }
            }
        });

        // Both animators start at once and have equal durations, so they end together.
        animatorSet.playTogether(itemViewSlideOutSlow2, itemViewSlideOutSlow);
        animatorSet.start();
    }


    /**
     * Scales both axes from 1 to 0.6 and back to 1. The delay argument is the length of one cycle
     * and repeatCount adds further cycles, so delay 400 with repeatCount 2 runs about 1200 ms.
     */
    public static void pulseScale(Context context, View view, int delay, final int repeatCount) {
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.6f, 1.0f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.6f, 1.0f);
        anim1.setRepeatCount(repeatCount);
        anim2.setRepeatCount(repeatCount);

        AnimatorSet sacleAnimatorSet = new AnimatorSet();
        sacleAnimatorSet.playTogether(anim1, anim2);
        sacleAnimatorSet.setDuration(delay);
        sacleAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        sacleAnimatorSet.start();
    }

    public static void rotateForward(View view, final FinishCallback finishCallback) {
        // Rotates from 0 to 180 degrees with pivot values 0.5 and 0.5. setFillAfter keeps the
        // 180-degree frame after the end, because a view Animation leaves the view's real
        // properties unchanged.
        RotateAnimation animationRotate = new RotateAnimation(0, 180,
                RotateAnimation.RESTART, 0.5f, RotateAnimation.RESTART, 0.5f);
        animationRotate.setDuration(300);
        animationRotate.setFillAfter(true);
        animationRotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (finishCallback != null) {
                    finishCallback.onFinish();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animationRotate);
    }

    /**
     * Moves itemView from its current getX and getY to translationX 0 and translationY -1 over 300
     * ms.
     */
    public static void slideUp(View itemView,
                               final FinishCallback finishCallback, final ProgressCallback progressCallback) {

        final float curX = itemView.getX();
        float curY = itemView.getY();
        float endY = itemView.getHeight();

        ObjectAnimator itemViewSlideOutSlow = ObjectAnimator.ofFloat(itemView, "translationX",
                curX,  0);

        ObjectAnimator itemViewSlideOutSlow2 = ObjectAnimator.ofFloat(itemView, "translationY",
                curY,  -1);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new LinearInterpolator());
        // Unlike slideOut, the finish listener sits on the whole set, so it waits for both
        // animators.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (finishCallback != null) {
                    finishCallback.onFinish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        itemViewSlideOutSlow.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (progressCallback != null) {
                    float value = (Float) animation.getAnimatedValue();
                    // curX is captured before the animation starts, so the fraction falls from 1
                    // toward 0. Example: curX 200 and a current value of 100 give 0.5.
                    progressCallback.onProgress(value / curX);
                }
            }
        });

        animatorSet.playTogether(itemViewSlideOutSlow2, itemViewSlideOutSlow);
        animatorSet.start();
    }

    public static void rotateBack(View view, final FinishCallback finishCallback) {
        // Turns the view from 180 degrees back to 0, and fillAfter leaves it at its normal angle.
        RotateAnimation animationRotate = new RotateAnimation(180, 0,
                RotateAnimation.RESTART, 0.5f, RotateAnimation.RESTART, 0.5f);
        animationRotate.setDuration(300);
        animationRotate.setFillAfter(true);
        animationRotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (finishCallback != null) {
                    finishCallback.onFinish();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animationRotate);
    }
}
