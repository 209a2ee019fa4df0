/*
 * Provides static helpers for three view effects. A fade-in loaded from R.anim.room_view_show
 * makes the view visible as it starts. A fade-out loaded from R.anim.room_view_dimiss hides the
 * view once it ends. A pulse shrinks a view to 80% and back on both axes. The fades use the view
 * Animation API with a listener, while the pulse uses property animators grouped in an
 * AnimatorSet, and each call starts its animation at once and returns.
 */
package com.prinodor.changke.ui.live.phone.util;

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
     * 显示视图的淡入动画
     * @param context
     * @param view  需要做动画的view
     */
    public static void alphShowAnima(Context context,final  View view){
        // A fresh Animation is loaded on every call, so a listener set here applies only to this
        // view.
        Animation anima= AnimationUtils.loadAnimation(context,R.anim.room_view_show);
        //渐显动画
        anima.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Visibility is switched when the animation starts, so a hidden view becomes
                // visible as the fade begins.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(anima);


    }

    /**
     * 隐藏视图的渐隐动画
     * @param context
     *@param view 需要做动画的view
     */
    //渐隐动画
    public static void alphaDismissAnima(Context context, final View view){
        Animation anima =AnimationUtils.loadAnimation(context,R.anim.room_view_dimiss);

        anima.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //设置视图不可见  但是还会占据位置
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(anima);

    }

    /**
     * 缩放动画
     * @param context
     * @param imageView  需要缩放的View
     * @param duration 动画时长
     * @param count 重复次数
     */
    public static void scalSAnima(Context context,View imageView, int duration,int count){
        // Each axis animates 1 → 0.8 → 1, so the view ends at its original size.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(imageView,"scaleX",1f,0.8f,1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(imageView,"scaleY",1f,0.8f,1f);
        // setRepeatCount counts extra runs: with count = 1 each axis plays twice.
        animatorX.setRepeatCount(count);
        animatorY.setRepeatCount(count);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX,animatorY);
        // The set's duration is applied to each child per cycle; with duration 200 and count 1 the
        // pulse lasts about 400 ms.
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }




}
