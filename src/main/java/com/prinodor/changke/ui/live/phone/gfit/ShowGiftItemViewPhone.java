/*
 * Shows one gift notification at a time as an animated banner and keeps later notifications in a
 * queue. addGiftNotify either starts the banner or queues the notification, and the listener
 * callbacks then chain the animations: in, number-stay, stay and out. At each stay step, a queued
 * notification with the same key as the one on screen only updates the count in place. When the
 * out animation ends, the head of the queue is shown next, whatever gift it is. Every listened
 * animation that starts resets a 10-second timer that hides the banner if the chain stops.
 */
package com.prinodor.changke.ui.live.phone.gfit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.network.protocol.room.ConsumeNotifyInfo;
import com.prinodor.changke.ui.live.view.EasingType;
import com.prinodor.changke.ui.live.view.ElasticInterpolator;
import com.prinodor.changke.utils.ImageLoader;
import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ShowGiftItemViewPhone extends RelativeLayout implements Animation.AnimationListener {
    public static final String TAG = ShowGiftItemViewPhone.class.getSimpleName();
    
    private CircleImageView iv_icon;
    private TextView tv_level;
    private TextView tv_name;
    private TextView tv_gift_name;
    private ImageView iv_gift_content;
    private TextView gift_num;

    /** 即将显示 的列表 */
    private List<ConsumeNotifyInfo> waitingList;
    /**
     * Holds the distinct keys of the queued notifications, so the slot router can ask whether a
     * gift is already pending here; a key is dropped only when no queued entry still carries it.
     */
    private List<String> waitingKeyList;
    private List<ConsumeNotifyInfo> showingList;
    /** 礼物刚进来的动画 */
    private AnimationSet giftInAnimation;
    /** 礼物数数字出来的动画 */
    private AnimationSet giftNumAnimation;
    /** 礼物停留动画 */
    private AnimationSet giftStayNumAnimation;
    /** 礼物进来动画 */
    private AnimationSet inAnimation;
    /** 礼物停留 动画 */
    private AnimationSet stayAnimation;
    /** 礼物消失动画 */
    private AnimationSet outAnimation;

    /**
     * The notification currently on screen; isSameCurrentGift and startNextShowingGift compare
     * queued entries against its key.
     */
    private ConsumeNotifyInfo notify;
    /** 数字放大的那个动画 */
    private ScaleAnimation scaleAnim;
    /** 数量变化的那个淡入的效果 */
    private AlphaAnimation alphaAnim;
    /**
     * Set by startShowingGift and cleared by the out animation when the queue is empty, by the
     * timer, or by an unexpected animation end; while it is true, new notifications go to the
     * queue.
     */
    private boolean isShowing = false;
    /** 显示的时间 */
    private final int TIME = 10000;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Fires only if no listened animation starts for TIME ms; it hides the banner and frees the
     * slot but leaves the queue as it is.
     */
    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            isShowing = false;
            setVisibility(View.INVISIBLE);

        }
    };

    public ShowGiftItemViewPhone(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ShowGiftItemViewPhone(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShowGiftItemViewPhone(Context context) {
        super(context);
        initView();
    }

    /**
     * Removes any pending run before posting, so each animation start pushes the deadline back to
     * a full 10 seconds.
     */
    private void delayInvisible() {
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, TIME);
    }

    /**
     * Two notifications count as the same gift only if sender id, goods id and goods name all
     * match, for example "7|12|Rose"; a null notification gives an empty key.
     */
    private String getKey(ConsumeNotifyInfo info) {
        if (info != null) {
            return info.getFenberixId() + "|" + info.getGoodsId() + "|" + info.getGoodsName();
        }
        return "";
    }

    /**
     * Each set loaded here reports to this view's listener, so their ends drive onAnimationEnd;
     * giftInAnimation has no listener and only plays on the gift image.
     */
    private void initAnimation() {
        inAnimation = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.gift_in);
        inAnimation.setAnimationListener(this);

        outAnimation = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.gift_out);
        outAnimation.setAnimationListener(this);

        stayAnimation = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.gift_stay);
        stayAnimation.setAnimationListener(this);

        giftStayNumAnimation = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.gift_num_stay);
        giftStayNumAnimation.setAnimationListener(this);

        // Must run during setup because onAnimationEnd compares the ended animation against
        // giftNumAnimation by reference.
        initNumAnim();
        giftInAnimation = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.gift_icon_show);
    }

    private void initData(ConsumeNotifyInfo notify) {
        LogUtils.d("gfit-----3" + notify.getGoodsName());
        ImageLoader.loadCircleImage(getContext(), notify.getIconUrl(), iv_icon, R.mipmap.circle);
        ImageLoader.loadTransformedImage(getContext(), notify.getGiftUrl(), iv_gift_content, 0, 0);
        tv_name.setText(notify.getNickname() == null ? "" : notify.getNickname());
        tv_gift_name.setText(notify.getGoodsName() == null ? "" : notify.getGoodsName());
        // A null count shows "x1", and a count of 5 shows "x5"; the text comes straight from the
        // notification and nothing is added up here.
        gift_num.setText(notify.getGoodsItems() == null ? "x1" : "x" + notify.getGoodsItems());
        this.notify = notify;
    }

    private void initNumAnim() {
        giftNumAnimation = new AnimationSet(true);
        // The number shrinks from three times its size to normal size, pivoting at 30% of its own
        // width and height.
        scaleAnim = new ScaleAnimation(3f, 1f, 3f, 1f, Animation.RELATIVE_TO_SELF, 0.3f, Animation.RELATIVE_TO_SELF, 0.3f);
        scaleAnim.setDuration(500);
        giftNumAnimation.addAnimation(scaleAnim);

        alphaAnim = new AlphaAnimation(0.0f, 1.0f);
        alphaAnim.setDuration(500);
        giftNumAnimation.addAnimation(alphaAnim); //给组合动画加入组件
        // Because the set shares its interpolator, the elastic easing applies to both parts, and
        // the 1000 ms set duration replaces their 500 ms each; fillAfter keeps the final frame.
        giftNumAnimation.setInterpolator(new ElasticInterpolator(EasingType.Type.OUT, 1, 0.3f));
        giftNumAnimation.setDuration(1000);//设置动画持续时间
        giftNumAnimation.setFillAfter(true);

        giftNumAnimation.setAnimationListener(this);

    }

    private void initView() {
        waitingList = new ArrayList<>();
        waitingKeyList = new ArrayList<>();
        showingList = new ArrayList<>();

        inflate(getContext(), R.layout.item_gift_send, this);
        setVisibility(View.INVISIBLE);
        iv_icon = (CircleImageView) findViewById(R.id.iv_icon);
        tv_level = (TextView) findViewById(R.id.tv_level);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_gift_name = (TextView) findViewById(R.id.tv_gift_name);
        iv_gift_content = (ImageView) findViewById(R.id.iv_gift_content);
        gift_num = (TextView) findViewById(R.id.gift_num);
        initAnimation();
    }

    private void removeDelayInvisible() {
        mHandler.removeCallbacks(mRunnable);
    }

    /**
     * Example: with queue [A, B], taking A leaves B, so key A is removed; with queue [A, A, B],
     * taking the first A leaves another A, so the key stays.
     */
    private void removeWaitingKey(ConsumeNotifyInfo info) {
        String key = getKey(info);
        for (ConsumeNotifyInfo waiting : waitingList) {
            if (getKey(waiting).equals(key)) {
                return;
            }
        }
        waitingKeyList.remove(key);
    }

    /**
     * 开始下一个礼物，礼物显示的最开始使用进入动画，后面的使用礼物数量增加动画
     */
    private boolean startNextShowingGift() {

        boolean isNext;
        // Only the head of the queue is checked: with [A, B] while A is shown, A merges in place;
        // with [B, A], this returns false and the banner leaves before B is shown.
        if (waitingList != null && waitingList.size() > 0 && isSameCurrentGift(waitingList.get(0))) {
            isNext = true;
            notify = waitingList.remove(0);
            removeWaitingKey(notify);
            gift_num.setText(notify.getGoodsItems() == null ? "x1" : "x" + notify.getGoodsItems());
            // The listener is this view, so the end of the number animation returns to
            // onAnimationEnd and plays giftStayNumAnimation again.
            gift_num.startAnimation(giftNumAnimation);
        } else {
            isNext = false;
        }

        return isNext;
    }

    private void startShowingGift(ConsumeNotifyInfo notify) {
        LogUtils.d("gfit-----3");
        isShowing = true;
        setVisibility(View.VISIBLE);
        this.notify = notify;
        initData(notify);
        // The whole banner slides in while the gift image plays its own entry animation at the
        // same time.
        startAnimation(inAnimation);
        iv_gift_content.startAnimation(giftInAnimation);
    }

    /**
     * Takes the head of the queue whatever its key, so a different gift can follow once the banner
     * has left.
     */
    private void startWaitingGift() {
        if (waitingList != null && waitingList.size() > 0) {
            notify = waitingList.remove(0);
            removeWaitingKey(notify);
            startShowingGift(notify);
        } else {
            isShowing = false;
        }
    }

    public void addGiftNotify(ConsumeNotifyInfo notify) {
        LogUtils.d("gfit-----2");
        if (isShowing) {
            // Every notification is queued, including repeats of one gift, but its key is recorded
            // only once.
            waitingList.add(notify);
            String key = getKey(notify);
            if (!waitingKeyList.contains(key)) {
                waitingKeyList.add(key);
            }
        } else {
            startShowingGift(notify);
        }
    }

    /**
     * 获取当前显示的礼物的个数
     */
    public int getTotalSize() {
        // Counts distinct queued keys plus showingList entries, not individual queued
        // notifications, so three repeats of one gift count as one.
        return waitingKeyList.size() + showingList.size();
    }

    public boolean isHasWaitingList(ConsumeNotifyInfo notify) {
        return waitingKeyList.contains(getKey(notify));
    }

    public boolean isSameCurrentGift(ConsumeNotifyInfo notify) {
        return this.notify != null && getKey(this.notify).equals(getKey(notify));
    }

    public boolean isShowing() {
        return isShowing;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The order is in, then number-stay, then, if the next queued entry is the same gift, a
        // number bump and number-stay again; otherwise stay, then the same check, and if it fails
        // the out animation.
        if (inAnimation == animation) {
            LogUtils.d("animation_in");
            startAnimation(giftStayNumAnimation);
        } else if (stayAnimation == animation) {
            LogUtils.d("animation_stay");
            if (!startNextShowingGift()) {
                startAnimation(outAnimation);
            }
        } else if (giftNumAnimation == animation) {
            LogUtils.d("animation_giftNum");
            startAnimation(giftStayNumAnimation);
        } else if (giftStayNumAnimation == animation) {
            LogUtils.d("animation_giftStay");
            if (!startNextShowingGift()) {
                startAnimation(stayAnimation);
            }
        } else if (outAnimation == animation) {
            LogUtils.d("animation_out");
            setVisibility(View.INVISIBLE);
            // The pending hide is cancelled before the next gift starts, so the new chain starts
            // with a fresh 10-second timer from its own onAnimationStart.
            removeDelayInvisible();
            startWaitingGift();
        } else {
            // Any other animation reported here ends the display and frees the slot.
            setVisibility(View.INVISIBLE);
            isShowing = false;
            removeDelayInvisible();
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Every listened animation start pushes the watchdog back, so it only fires when the chain
        // stops.
        delayInvisible();
    }
}
