/*
 * Plays a large gift banner for ConsumeNotifyInfo notifications one at a time and queues the rest.
 * addGiftNotify starts a banner at once when idle, and otherwise appends to waitingList and
 * records each distinct sender-and-goods key in waitingKeyList. This view listens to its own
 * animations and chains them in onAnimationEnd. After the out animation it starts the next waiting
 * notification, first moving every other waiting notification with the same key into showingList,
 * so those replay as extra stay cycles instead of separate banners. isShowing stays true from the
 * first banner until an out animation finds waitingList empty.
 */
package com.prinodor.changke.ui.live.phone.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinodor.changke.network.protocol.room.ConsumeNotifyInfo;
import com.prinodor.changke.ui.live.util.LiveAnimaUtil;
import com.prinodor.changke.ui.live.view.EasingType;
import com.prinodor.changke.ui.live.view.ElasticInterpolator;
import com.prinodor.changke.utils.ImageUtil;
import com.prinodor.changke.utils.SpanHighlighter;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShowGiftBigView extends RelativeLayout implements  Animation.AnimationListener{

    public static final String TAG = ShowGiftBigView.class.getSimpleName();


    //礼物图标

    @BindView(R.id.gift_ic)
    ImageView iv_icon;

    @BindView(R.id.gift_num)
    TextView gift_num;


    @BindView(R.id.view_big_gift_fl)
    FrameLayout frameLayout;

    @BindView(R.id.view_big_gift_uname)
    TextView content;

    /**
     * All four animations use this view as their listener, and onAnimationEnd tells them apart by
     * reference.
     */
    private AnimationSet inAnimation, outAnimation,stayAnimation,giftNumAnimation;

    private ScaleAnimation scaleAnim;

    //与当前礼物相同、待连续显示的礼物List
    private List<ConsumeNotifyInfo> showingList = new ArrayList<>();

    //等待显示的礼物
    private List<ConsumeNotifyInfo> waitingList = new ArrayList<>();

    //标识等待显示的礼物
    private List<String> waitingKeyList = new ArrayList<>();

    //当前通知
    private ConsumeNotifyInfo notify;

    //是否正在显示
    private boolean isShowing = false;


    public ShowGiftBigView(Context context) {
        super(context);
        initView();
    }


    public ShowGiftBigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShowGiftBigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Two notifications count as the same gift when both sender id and goods id match; for
     * example, ids 12 and 5 give the key 12|5.
     */
    private String getKey(ConsumeNotifyInfo notify){
        String str = "";
        if(notify!=null){
            str =  notify.getFenberixId()+"|"+notify.getGoodsId();
        }
        return str;
    }

    private void initView(){
        View v = inflate(getContext(), R.layout.item_gift_big_send, this);
        ButterKnife.bind(v, this);
        // Starts INVISIBLE, so the view keeps its space but shows nothing until a banner starts.
        setVisibility(View.INVISIBLE);
        //初始动画
        initAnimation();
    }



    private void initAnimation(){
        inAnimation = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.big_gift_text_in);
        inAnimation.setAnimationListener(this);

        outAnimation = (AnimationSet) AnimationUtils.loadAnimation(getContext(),R.anim.big_gift_out);
        outAnimation.setAnimationListener(this);

        stayAnimation = (AnimationSet) AnimationUtils.loadAnimation(getContext(),R.anim.gift_stay);
        // Overrides the duration from the resource, so each stay cycle lasts 2500 ms.
        stayAnimation.setDuration(2500);
        stayAnimation.setAnimationListener(this);

        initNumAnim();

    }
    private void initData(ConsumeNotifyInfo notify){

        //加载图片等等
        ImageUtil.loadIconByUrl(getContext(), notify.getGiftUrl(), iv_icon, R.drawable.default_gift_big);
        String str = notify.getNickname()+"送了"+ notify.getGoodsName();
        SpanHighlighter.highlightText(content,"送了", str, getContext().getResources().getColor(R.color.color_ffffff));
        this.notify = notify;
    }

    private void initNumAnim(){
        giftNumAnimation = new AnimationSet(true);
        //缩放
        scaleAnim = new ScaleAnimation(3.0f,1.0f,3.0f,1.0f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        giftNumAnimation.addAnimation(scaleAnim);

        //插值器
        giftNumAnimation.setInterpolator(new ElasticInterpolator(EasingType.Type.OUT,1.0f,0.3f));
        giftNumAnimation.setDuration(2000L);
        giftNumAnimation.setFillAfter(true);
        giftNumAnimation.setAnimationListener(this);

    }
    private void starBigAnim() {

        // Builds a new bounce animator each time and plays it once, alongside a scale pulse from
        // the ui.live.util LiveAnimaUtil called with 300 and 2.
        ObjectAnimator upAndDown = upAndDown(iv_icon);
        upAndDown.setRepeatCount(0);
        upAndDown.start();
        LiveAnimaUtil.scalSAnima(getContext(),iv_icon,300,2);
    }


    private boolean startNextShowingGift() {
        if(showingList!=null && showingList.size()>0 ){
            // Taking the head keeps repeats in arrival order, and updating notify keeps
            // isSameCurrentGift keyed on the gift on screen.
            notify = showingList.get(0);

            showingList.remove(0);

            // A missing item count is shown as x1.
            gift_num.setText(notify.getGoodsItems()==null?"x1":"x"+notify.getGoodsItems());
            starBigAnim();
            return  true;
        }
        return false;
    }

    private void startShowingGift(ConsumeNotifyInfo m) {
        // Set before the in animation, so notifications that arrive meanwhile are queued rather
        // than restarting the banner.
        isShowing = true;
        setVisibility(View.VISIBLE);
        notify = m;
        initData(m);
        frameLayout.startAnimation(inAnimation);
    }


    private void startWaitingGift() {
        if(waitingList!=null && waitingList.size()>0){
            // notify must be the head before the loop, because isSameCurrentGift compares against
            // it. Example: waiting [A1, B1, A2] starts A1 with showingList [A2] and leaves [B1].
            notify = waitingList.get(0);
            waitingList.remove(0);
            if(waitingList.size()>0){
                // Cleared before refilling, so repeats of an earlier gift are not replayed under
                // this one.
                showingList.clear();
                Iterator<ConsumeNotifyInfo>iterator = waitingList.iterator();
                while (iterator.hasNext()){
                    ConsumeNotifyInfo consumeNotifyInfo = iterator.next();
                    if(isSameCurrentGift(consumeNotifyInfo)){
                        showingList.add(consumeNotifyInfo);
                        iterator.remove();
                    }
                }
            }
            // Keys in waitingKeyList are unique, and every waiting entry with this key was just
            // removed, so one remove keeps both lists in step.
            waitingKeyList.remove(getKey(notify));
            startShowingGift(notify);
        }else{
            // Nothing is left: the view stays INVISIBLE and the next addGiftNotify starts a banner
            // directly.
            isShowing = false;
        }
    }


    public void addGiftNotify(ConsumeNotifyInfo ni){
        if(isShowing){
            // A repeat of the gift now on screen is queued here too, so it becomes a later banner
            // rather than an extra stay cycle of the current one.
            waitingList.add(ni);
            String s = getKey(ni);
            if(!waitingKeyList.contains(s))
            waitingKeyList.add(s);
        }else{
            startShowingGift(ni);
        }
    }

    /**
     * Counts each distinct waiting key once plus every queued repeat. Example: waiting [B1, B2,
     * C1] and showingList [A2, A3] give 2 + 2 = 4.
     */
    public int getTotalSize() {
        return waitingKeyList.size()+ showingList.size();
    }


    /**
     * True if any notification with the same key is waiting, however many there are.
     */
    public boolean isHasWaitingList(ConsumeNotifyInfo info){

        return waitingKeyList.contains(getKey(info));
    }
    /**
     * False until the first banner has set notify.
     */
    public boolean isSameCurrentGift(ConsumeNotifyInfo info){
        if(notify!=null){
            String s = getKey(notify);
            return s.equals(getKey(info));
        }
        return false;
    }

    /**
     * 跳动动画
     */
    public static ObjectAnimator upAndDown(View view) {
        // The bounce height is the pixel size of activity_horizontal_margin.
        int m = view.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
        Keyframe frame0 = Keyframe.ofFloat(.0f, .0f);
        // Keyframes alternate -m and +m between fractions 0.1 and 0.9, so the view swings up and
        // down three times and ends back at 0. Over 1500 ms the peaks are 240 ms apart.
        Keyframe frame1 = Keyframe.ofFloat(.1f, -m);
        Keyframe frame2 = Keyframe.ofFloat(.26f, m);
        Keyframe frame3 = Keyframe.ofFloat(.42f, -m);
        Keyframe frame4 = Keyframe.ofFloat(.58f, m);
        Keyframe frame5 = Keyframe.ofFloat(.74f, -m);
        Keyframe frame6 = Keyframe.ofFloat(.9f, m);
        Keyframe frame7 = Keyframe.ofFloat(1.f, .0f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y, frame0, frame1, frame2, frame3, frame4, frame5, frame6, frame7);
        int itemHops = 1500;
        return ObjectAnimator.ofPropertyValuesHolder(view, pvhY).setDuration(itemHops);
    }


    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * A finished animation that matches none of the branches below, such as giftNumAnimation, is
     * ignored.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // The chain is in, then stay plus the icon bounce (repeated for each queued repeat of the
        // same gift), then out, then the next gift. stay and out run on the whole view, while in
        // runs on frameLayout.
        if(inAnimation==animation){
            // The bounce starts with the first stay, so the icon moves while the banner holds.
            startAnimation(stayAnimation);
            starBigAnim();
        }else if(stayAnimation==animation){
            // startNextShowingGift uses up one repeat per stay, so n repeats add n stay cycles of
            // 2500 ms before out.
            if(startNextShowingGift()){
                startAnimation(stayAnimation);
            }else{
                startAnimation(outAnimation);
            }
        }else if(outAnimation==animation){
            //隐藏后显示下一个等待的礼物
            setVisibility(View.INVISIBLE);
           startWaitingGift();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Stays true through the whole chain of banners, including queued ones, until the last out
     * animation ends.
     */
    public boolean isShowing() {
        return isShowing;
    }
}
