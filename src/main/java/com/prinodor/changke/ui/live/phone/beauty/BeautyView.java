/*
 * Shows a panel of eight beauty-filter options over the live stream and slides it in and out with
 * two animations. Construction inflates the panel layout and binds the eight label TextViews and
 * their click handlers through ButterKnife. Each option handler resets every label to white,
 * highlights its own label and passes its index, 0 to 7, to the KysStream. setKysStream must run
 * before any option is tapped, and it selects index 7 as the starting choice. show() starts the
 * enter or exit animation, and the animation callbacks keep visibility, the shown flag, the
 * in-progress flag and the dismiss callback in step.
 */
package com.prinodor.changke.ui.live.phone.beauty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinodor.changke.ui.live.phone.ksy.KysStream;
import com.prinodor.xingle.R;

public class BeautyView  extends LinearLayout implements View.OnClickListener, Animation.AnimationListener {

    /**
     * The eight option labels in the order w, zy, bf, rf, jd, qdnf, fn, nf, which matches the
     * filter indices 0 to 7 that the click handlers send to the stream.
     */
    @BindView(R.id.beauty_rl_w_tv)
    TextView beauty_tv_w;
    @BindView(R.id.beauty_rl_zy_tv)
    TextView beauty_tv_zy;
    @BindView(R.id.beauty_rl_bf_tv)
    TextView beauty_tv_bf;
    @BindView(R.id.beauty_rl_rf_tv)
    TextView beauty_tv_rf;
    @BindView(R.id.beauty_rl_jd_tv)
    TextView beauty_tv_jd;
    @BindView(R.id.beauty_rl_qdnf_tv)
    TextView beauty_tv_qdnf;
    @BindView(R.id.beauty_rl_fn_tv)
    TextView beauty_tv_fn;
    @BindView(R.id.beauty_rl_nf_tv)
    TextView beauty_tv_nf;

    TextView seekBarMp_tv;

    /**
     * Null until setKysStream runs; every option handler dereferences it.
     */
    private KysStream kysStream;
    /**
     * Both animations report to this view, and the callbacks tell them apart by reference
     * comparison against these fields.
     */
    private Animation in, out;
    private BeautyListener beautyListener;
    /**
     * Becomes true only when the enter animation ends and false only when the exit animation ends;
     * isShow() returns it.
     */
    private boolean show;
    /**
     * True from the start to the end of either animation; show() ignores every request while it is
     * set.
     */
    private boolean isShowing = false;

    public BeautyView(Context context) {
        super(context);
        this.initView();
    }

    public BeautyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public BeautyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    public void setBeautyListener(BeautyListener beautyListener) {
        this.beautyListener = beautyListener;
    }

    /**
     * Runs before each highlight so that only one label is colored at a time.
     */
    private void cleanTextColor(){
        beauty_tv_w.setTextColor(getContext().getResources().getColor(R.color.color_ffffff));
        beauty_tv_zy.setTextColor(getContext().getResources().getColor(R.color.color_ffffff));
        beauty_tv_bf.setTextColor(getContext().getResources().getColor(R.color.color_ffffff));
        beauty_tv_rf.setTextColor(getContext().getResources().getColor(R.color.color_ffffff));
        beauty_tv_jd.setTextColor(getContext().getResources().getColor(R.color.color_ffffff));
        beauty_tv_qdnf.setTextColor(getContext().getResources().getColor(R.color.color_ffffff));
        beauty_tv_fn.setTextColor(getContext().getResources().getColor(R.color.color_ffffff));
        beauty_tv_nf.setTextColor(getContext().getResources().getColor(R.color.color_ffffff));
    }

    /**
     * Tapping the beauty_rl_w container clears all highlights, colors this label with color_a965f4
     * and selects filter index 0; the seven handlers below differ only in label and index.
     */
    @OnClick(R.id.beauty_rl_w)
    public void w() {
        cleanTextColor();
        beauty_tv_w.setTextColor(getContext().getResources().getColor(R.color.color_a965f4));
        kysStream.setBeatyFiter(0);
    }

    @OnClick(R.id.beauty_rl_zy)
    public void zy() {
        cleanTextColor();
        beauty_tv_zy.setTextColor(getContext().getResources().getColor(R.color.color_a965f4));
        kysStream.setBeatyFiter(1);
    }

    @OnClick(R.id.beauty_rl_bf)
    public void bf() {
        cleanTextColor();
        beauty_tv_bf.setTextColor(getContext().getResources().getColor(R.color.color_a965f4));
        kysStream.setBeatyFiter(2);
    }
    @OnClick(R.id.beauty_rl_rf)
    public void rf() {
        cleanTextColor();
        beauty_tv_rf.setTextColor(getContext().getResources().getColor(R.color.color_a965f4));
        kysStream.setBeatyFiter(3);
    }
    @OnClick(R.id.beauty_rl_jd)
    public void jd() {
        cleanTextColor();
        beauty_tv_jd.setTextColor(getContext().getResources().getColor(R.color.color_a965f4));
        kysStream.setBeatyFiter(4);
    }
    @OnClick(R.id.beauty_rl_qdnf)
    public void qdnf() {
        cleanTextColor();
        beauty_tv_qdnf.setTextColor(getContext().getResources().getColor(R.color.color_a965f4));
        kysStream.setBeatyFiter(5);
    }
    @OnClick(R.id.beauty_rl_fn)
    public void fn() {
        cleanTextColor();
        beauty_tv_fn.setTextColor(getContext().getResources().getColor(R.color.color_a965f4));
        kysStream.setBeatyFiter(6);
    }
    @OnClick(R.id.beauty_rl_nf)
    public void nf() {
        cleanTextColor();
        beauty_tv_nf.setTextColor(getContext().getResources().getColor(R.color.color_a965f4));
        kysStream.setBeatyFiter(7);
    }
    private void initView() {
        // Passing this view as the root attaches the inflated layout to it, so the bind call fills
        // the label fields and click handlers; it must finish before any label field is used.
        ButterKnife.bind(inflate(getContext(), R.layout.view_room_beauty, this));
        in = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_enter);
        out = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_exit);
        // Both animations need this listener, or the visible and shown state would never change.
        in.setAnimationListener(this);
        out.setAnimationListener(this);
    }

    /**
     * With true, the enter animation starts only if the panel is not already shown. With false,
     * the exit animation starts. Either way nothing happens while an animation is running.
     */
    public void show(boolean show) {
        if (!this.isShowing) {
            if (show) {
                if (!this.isShow()) {
                    startAnimation(this.in);
                }
            } else {
                startAnimation(this.out);
            }

        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Stores the stream, then applies the same highlight and index 7 that nf() applies, so each
     * call resets the selection to that option.
     */
    public void setKysStream(KysStream kysStream) {
        this.kysStream = kysStream;

        cleanTextColor();
        beauty_tv_nf.setTextColor(getContext().getResources().getColor(R.color.color_a965f4));
        kysStream.setBeatyFiter(7);
    }

    public boolean isShow() {
        return this.show;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.isShowing = true;
        if (animation == this.in) {
            // Visibility is set when the enter animation starts so that the slide-in is drawn; the
            // exit path hides the view only after its animation ends.
            this.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Exit ends with GONE and then notifies the listener if one is set. The in-progress flag
        // is cleared last, so show() accepts requests again only after this state is final.
        if (animation == this.in) {
            this.show = true;
        } else if (animation == this.out) {
            this.show = false;
            this.setVisibility(View.GONE);
            if (this.beautyListener != null) {
                this.beautyListener.beautyDisMiss();
            }
        }

        this.isShowing = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * beautyDisMiss() is called each time an exit animation ends.
     */
    public interface BeautyListener {
        void beautyDisMiss();
    }
}
