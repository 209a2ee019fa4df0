/*
 * Spawns floating "bubble" images that rise from above a given anchor view inside a RelativeLayout
 * overlay. Each call adds one ImageView with a random drawable from paopaoRes. It then plays an
 * alpha, rise, sideways wobble and scale animation together and removes the image from the layout
 * when the set ends. showPaopao is the shorter, capped variant; showPaopao2 rises higher, lasts
 * longer, drifts mostly left and has no cap on bubbles.
 */
package com.prinodor.changke.ui.live.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.xingle.R;

import java.util.Random;

public class LivePriaseUtil {
    private static final String TAG = LivePriaseUtil.class.getSimpleName();
    /**
     * 泡泡
     */
    public static int paopaoRes[] = {R.drawable.room_paopao01, R.drawable.room_paopao02,
            R.drawable.room_paopao03, R.drawable.room_paopao04, R.drawable.room_paopao05};

    /**
     * Horizontal offsets in pixels for translationX; three are picked at random as the middle
     * waypoints of each bubble's wobble.
     */
    public static float xValue[] = {-50, -10, 0, 10, 50};

    /**
     * Mostly negative offsets, so showPaopao2 bubbles drift toward the left as they rise.
     */
    private static float xValue2[] = {-120, -100, -50, -10, 30};

    /**
     * 泡泡放映
     */
    public static void showPaopao(Context context, @NonNull final View view, @NonNull final RelativeLayout paopaolayout) {
        // Returns without drawing when the layout is null.
        if (paopaolayout == null) {
            return;
        }
        int count = paopaolayout.getChildCount();
        // Caps live bubbles: once the layout holds more than 50 children, further calls add
        // nothing until finished bubbles are removed.
        if (count > 50) {
            return;
        }
        int i[] = new int[2];
        // Fills i with the anchor's on-screen x and y; only y is used, to place the bubble
        // vertically.
        view.getLocationOnScreen(i);
        Random random = new Random();
        // nextInt(5) gives 0 to 4, matching the five entries of paopaoRes.
        final int pRandom = random.nextInt(5);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Places the bubble's bottom edge at the anchor's top: with a 1920 px screen height and
        // the anchor's top at y 1700, bottomMargin is 220 px.
        params.bottomMargin = DensityUtils.getScreenHeight(context) - i[1];
        params.rightMargin = DensityUtils.dp2px(context, 19);
        final ImageView imageView = new ImageView(context);
        imageView.setImageResource(paopaoRes[pRandom]);
        imageView.setLayoutParams(params);
        paopaolayout.addView(imageView);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 0.1f, 1.0f, 0.2f);
        // Rises 250 dp from its start over the set's duration.
        ObjectAnimator Y = ObjectAnimator.ofFloat(imageView, "translationY", -DensityUtils.dp2px(context, 250));
        // The wobble starts and ends at 0, so the bubble finishes above its starting x.
        ObjectAnimator X = ObjectAnimator.ofFloat(imageView, "translationX", 0, xValue[random.nextInt(xValue.length)], xValue[random.nextInt(xValue.length)]
                , xValue[random.nextInt(xValue.length)], 0);
        ObjectAnimator sCaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 0.2f, 1f, 0.5f);
        ObjectAnimator sCaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 0.2f, 1f, 0.5f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alpha, X, Y, sCaleX, sCaleY);
        // All five animators share this 5000 ms duration and one interpolator.
        animatorSet.setDuration(5000);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the image when the set ends keeps the child count down for the cap
                // check above.
                paopaolayout.removeView(imageView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * 泡泡放映
     */
    public static void showPaopao2(Context context, @NonNull final View view, @NonNull final RelativeLayout paopaolayout) {
        // Both null checks return without effect; unlike showPaopao there is no limit on the
        // number of children.
        if (view == null) {
            return;
        }
        if (paopaolayout == null) {
            return;
        }
        int i[] = new int[2];
        view.getLocationOnScreen(i);
        Random random = new Random();
        final int pRandom = random.nextInt(5);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.bottomMargin = DensityUtils.getScreenHeight(context) - i[1];
        params.rightMargin = DensityUtils.dp2px(context, 19);
        final ImageView imageView = new ImageView(context);
        imageView.setImageResource(paopaoRes[pRandom]);
        imageView.setLayoutParams(params);
        imageView.setVisibility(View.VISIBLE);
        paopaolayout.addView(imageView);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 0.4f, 1f, 0.2f);
        // Rises 450 dp, higher than showPaopao, over a longer 6500 ms run.
        ObjectAnimator Y = ObjectAnimator.ofFloat(imageView, "translationY", -DensityUtils.dp2px(context, 450));
        ObjectAnimator X = ObjectAnimator.ofFloat(imageView, "translationX", 0, xValue2[random.nextInt(xValue2.length)]
                , xValue2[random.nextInt(xValue2.length)], xValue2[random.nextInt(xValue2.length)], 0);
        ObjectAnimator sCaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 0.4f, 1f, 0.5f);
        ObjectAnimator sCaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 0.4f, 1f, 0.5f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alpha, X, Y, sCaleX, sCaleY);
        animatorSet.setDuration(6500);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes the bubble when its animation ends so the overlay does not keep finished
                // images.
                paopaolayout.removeView(imageView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }
}
