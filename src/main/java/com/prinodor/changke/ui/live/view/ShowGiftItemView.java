/*
 * Shows one gift notice at a time in an inflated row, driven by chained view animations, and
 * queues further notices until the row is free. addGiftNotify either starts a notice at once or
 * appends it to waitingList, recording its sender-and-gift key in waitingKeyList. The animation
 * listener acts as the state machine: in leads to stay. Stay either plays the next queued repeat
 * from showingList, which bounces the count and returns to stay, or plays out. Out hides the row
 * and pulls the next waiting notice. isShowing stays true from the first start until the waiting
 * queue runs empty.
 */
package com.prinodor.changke.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinodor.changke.network.protocol.room.ConsumeNotifyInfo;
import com.prinodor.changke.utils.ImageLoader;
import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShowGiftItemView extends RelativeLayout implements Animation.AnimationListener{
	public static final String TAG = ShowGiftItemView.class.getSimpleName();
	
	private CircleImageView iv_icon;
	private TextView tv_level;
	private TextView tv_name;
	private TextView tv_gift_name;
	private ImageView iv_gift_content;
	private AnimationSet inAnimation, outAnimation, stayAnimation;
	private AnimationSet giftInAnimation;
	private AnimationSet giftNumAnimation;
	private ScaleAnimation scaleAnim;
	private TextView gift_num;
	private ConsumeNotifyInfo notify;
	/**
	 * Repeats of the gift now on screen, played one per stay cycle before the row leaves.
	 */
	private List<ConsumeNotifyInfo> showingList = new ArrayList<ConsumeNotifyInfo>();
	private List<ConsumeNotifyInfo> waitingList = new ArrayList<ConsumeNotifyInfo>();
	/**
	 * Holds one key per distinct waiting sender and gift, and skips duplicates, so it may have
	 * fewer entries than waitingList.
	 */
	private List<String> waitingKeyList = new ArrayList<String>();
	private boolean isShowing = false;

	public ShowGiftItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public ShowGiftItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ShowGiftItemView(Context context) {
		super(context);
		initView();
	}
	
	private String getKey(ConsumeNotifyInfo notify){
		// The key is the sender id and goods id joined by a bar, so the same gift from two senders
		// counts as different. A null notice gives an empty key.
		return notify != null ? notify.getFenberixId() + "|" + notify.getGoodsId() : "";
	}
	
	/**
	 * 初始化动画
	 */
	private void initAnimation(){
		inAnimation = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.gift_in);
		inAnimation.setAnimationListener(this);
		outAnimation = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.gift_out);
		outAnimation.setAnimationListener(this);
		stayAnimation = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.gift_stay);
		stayAnimation.setAnimationListener(this);
		
		initNumAnim();
		
		giftInAnimation = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.continue_gift_show);
	}
	
	private void initData(ConsumeNotifyInfo notify){
		ImageLoader.loadCircleImage(getContext(), notify.getIconUrl(), iv_icon, R.mipmap.circle);
		ImageLoader.loadTransformedImage(getContext(), notify.getGiftUrl(), iv_gift_content, 0, 0);
		tv_name.setText(notify.getNickname() == null ? "" : notify.getNickname());
		tv_gift_name.setText(notify.getGoodsName() == null ? "" : notify.getGoodsName());
		// A null count is shown as x1.
		gift_num.setText(notify.getGoodsItems() == null ? "x1" : "x" + notify.getGoodsItems());
		this.notify = notify;
	}
	
	private void initNumAnim(){
		giftNumAnimation = new AnimationSet(true);

		float fromScaleX = 3;
		float toScaleX = 1;
		float fromScaleY = 3;
		float toScaleY = 1;
		
		float pivotXValue = 0.5f;
		float pivotYValue = 0.5f;
		
		scaleAnim = new ScaleAnimation(fromScaleX, toScaleX, fromScaleY,
				toScaleY, Animation.RELATIVE_TO_SELF, pivotXValue,
				Animation.RELATIVE_TO_SELF, pivotYValue);
		giftNumAnimation.addAnimation(scaleAnim);
		
		AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
		giftNumAnimation.addAnimation(alphaAnim);
		// Scales 3 to 1 with a fade-in, eased elastically for a springy landing of the count.
		// Because the listener is this view, its end restarts the stay phase.
		giftNumAnimation.setInterpolator(new ElasticInterpolator(EasingType.Type.OUT, 1f, 0.3f));  
		giftNumAnimation.setDuration(500);
		// Keeps the final scale of 1 and alpha of 1 after the 500 ms run ends.
		giftNumAnimation.setFillAfter(true);
		giftNumAnimation.setAnimationListener(this);
	}

	private void initView() {
		inflate(getContext(), R.layout.item_gift_send, this);
		
		iv_icon = (CircleImageView) findViewById(R.id.iv_icon);
		tv_level = (TextView) findViewById(R.id.tv_level);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_gift_name = (TextView) findViewById(R.id.tv_gift_name);
		iv_gift_content = (ImageView) findViewById(R.id.iv_gift_content);
		gift_num = (TextView) findViewById(R.id.gift_num);
		
		initAnimation();
	}
	
	/**
	 * 开始下一个相同礼物
	 * @return 相同礼物个数大于0则准备开始，返回true，否则false
	 */
	private boolean startNextShowingGift(){
		if(showingList == null || showingList.size() <= 0)
			return false;
		notify = showingList.get(0);
		// Takes the head so repeats play in arrival order. Returning false tells onAnimationEnd to
		// play the out animation.
		showingList.remove(0);
		gift_num.setText(notify.getGoodsItems() == null ? "x1" : "x" + notify.getGoodsItems());
		gift_num.startAnimation(giftNumAnimation);
		return true;
	}
	
	/**
	 * 开始播放
	 */
	private void startShowingGift(ConsumeNotifyInfo notify){
		isShowing = true;
		this.setVisibility(VISIBLE);
		this.notify = notify;
		initData(notify);
		this.startAnimation(inAnimation);
		// The gift image animation has no listener, so only the row's own animations move the
		// state on.
		iv_gift_content.startAnimation(giftInAnimation);
	}
	
	/**
	 * 开始等待中的礼物
	 */
	private void startWaitingGift(){
		if(waitingList != null && waitingList.size() > 0){
			// Assigns the field, so isSameCurrentGift below compares against this new head rather
			// than the previous gift.
			notify = waitingList.get(0);
			waitingList.remove(0);
			if(waitingList.size() > 0){
				// Every other waiting notice with the same key moves from waitingList into
				// showingList. For example, waiting A, B, A, A yields head A, showingList A, A,
				// and waiting B.
				showingList.clear();
				Iterator<ConsumeNotifyInfo> it = waitingList.iterator();
				while(it.hasNext()){
					ConsumeNotifyInfo notify = it.next();
					if(isSameCurrentGift(notify)){
						showingList.add(notify);
						it.remove();
					}
				}
			}
			// Drops this key's single entry, since no waiting notice with this key is left after
			// the move above.
			waitingKeyList.remove(getKey(notify));
			startShowingGift(notify);
		}else{
			// The queue is empty, so the row stays hidden and is free for new notices.
			isShowing = false;
		}
	}
	
	/**
	 * 添加一个礼物通知
	 */
	public void addGiftNotify(ConsumeNotifyInfo notify){
		// While busy, even a repeat of the current gift goes to waitingList, not showingList. It
		// is batched only when it later reaches the front.
		if(isShowing){
			waitingList.add(notify);
			String key = getKey(notify);
			if(!waitingKeyList.contains(key))
				waitingKeyList.add(key);
		}else{
			startShowingGift(notify);
		}
	}
	
	public int getTotalSize(){
		// The load measure used by ShowGiftView: distinct waiting keys plus repeats still to play.
		return waitingKeyList.size() + showingList.size();
	}
	
	/**
	 * 是否存在相同礼物
	 */
	public boolean isHasWaitingList(ConsumeNotifyInfo notify){
		return waitingKeyList.contains(getKey(notify));
	}
	
	public boolean isSameCurrentGift(ConsumeNotifyInfo n){
		return notify != null && getKey(notify).equals(getKey(n));
	}
	
	public boolean isShowing(){
		return isShowing;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Ends are matched by object identity against the fields set in initAnimation and
		// initNumAnim. giftInAnimation has no listener and never arrives here.
		if(inAnimation == animation){
			this.startAnimation(stayAnimation);
		}else if(stayAnimation == animation){
			if(!startNextShowingGift())
				this.startAnimation(outAnimation);
		}else if(giftNumAnimation == animation){
			this.startAnimation(stayAnimation);
		}else if(outAnimation == animation){
			this.setVisibility(INVISIBLE);
			startWaitingGift();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

}
