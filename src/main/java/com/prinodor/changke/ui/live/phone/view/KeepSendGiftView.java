/*
 * A repeat-send gift button. show fills it with a gift, count and icon and makes it visible, and
 * each tap on keep_send_fl tries to buy giftCount of that gift from the locally tracked goldCount
 * balance. A successful tap lowers the balance, pulses the view, restarts the progress display and
 * passes a running combo count in comNumb to the KeepSendGiftListener. show and each successful
 * send both cancel and repost one shared runnable on the main-thread handler, so the view hides
 * itself 8 seconds after the last of these calls; dismss resets the combo and hides the view.
 * show, or setGfitRoomNotify, must run before send, since send reads info.
 */
package com.prinodor.changke.ui.live.phone.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinodor.changke.network.protocol.room.GiftInfo;
import com.prinodor.changke.ui.live.phone.util.LiveAnimaUtil;
import com.prinodor.changke.ui.live.view.CircleProgress;
import com.prinodor.changke.utils.ImageUtil;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

/**
 * Desc:连投礼物
 */
public class KeepSendGiftView extends FrameLayout{

    @BindView(R.id.keep_send_iv)
    ImageView imageView;

    @BindView(R.id.keep_send_iv_close)
    ImageView keep_send_iv_close;

    @BindView(R.id.keep_send_progress)
    CircleProgress circleProgress;

    @BindView(R.id.keep_send_tv_count)
    TextView count;

    @BindView(R.id.keep_seed_tv)
    TextView keep_seed_tv;

    @BindView(R.id.keep_send_tv_gold_count)
    TextView gold_count;


    private GiftInfo info;

    private Context mContext;

    private KeepSendGiftListener listener;

    /**
     * Gifts bought per tap, shown in count with an x prefix.
     */
    private int giftCount = 1;

    /**
     * Successful sends since the last show or dismss; the listener receives 1 on the first tap.
     */
    private int comNumb = 0;

    /**
     * Bound to the main looper, so the hide runnable runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){};

    public KeepSendGiftView(Context context) {
        super(context);
        initView(context);
    }

    public KeepSendGiftView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KeepSendGiftView(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        View v = inflate(context, R.layout.view_keep_send_gift,this);
        ButterKnife.bind(v);
        mContext = context;
        circleProgress.setProgress(100);
        keep_seed_tv.setVisibility(View.VISIBLE);
        keep_send_iv_close.setVisibility(View.INVISIBLE);
        // Starts GONE, so it takes no space until show is called.
        setVisibility(View.GONE);
    }

    @OnClick(R.id.keep_send_iv_close)
    public void close(){
        dismss();
    }



    /**
     * Balance kept by this view; send spends from it, and setGoldCount decides when an outside
     * value may replace it.
     */
    long goldCount = 0;
    @OnClick(R.id.keep_send_fl)
    public void send(){

        // Example: balance 100, price 10 and giftCount 3 need 30, so the send goes ahead and
        // leaves 70.
        if(goldCount>=info.getPrice()*giftCount){
            //扣钱 通知成功
            LiveAnimaUtil.scalSAnima(mContext,this,200,1);
            goldCount = goldCount - (giftCount *info.getPrice());
            // focus is false, but the argument equals the field just written, so the text is
            // always refreshed here.
            setGoldCount(goldCount,false);
            //延时8秒隐藏
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable,8000L);
            keep_send_iv_close.setVisibility(View.INVISIBLE);
            keep_seed_tv.setVisibility(View.VISIBLE);
            circleProgress.dodo(0,100);
            // Counted before the callback, so the first successful tap reports 1.
            comNumb++;
            if(listener!=null){
                listener.keepSeed(info,giftCount,comNumb);
            }
        }else{
            ToastUtil.showShortToastMessage(getContext(),"氪金余额不足");
        }
    }

    public void setGiftIcon(String giftIcon){
        ImageUtil.loadIconByUrl(getContext(), giftIcon, imageView, R.drawable.default_gift_small);
    }

    public void setGiftCount(int num) {
        giftCount = num;
        count.setText("x" + num);
    }

    /**
     * Without focus, a value larger than the current balance is ignored, so unforced updates can
     * only lower the balance or keep it; with focus any value is taken. Example: at balance 70,
     * setGoldCount(100, false) changes nothing and setGoldCount(100, true) sets 100.
     */
    public void setGoldCount(long goldCount,boolean focus) {
        if(!focus){
            if(this.goldCount<goldCount){
                return;
            }
        }
        this.goldCount = goldCount;
        gold_count.setText(""+goldCount);
    }

    //隐藏
    public void  dismss(){
        // Resetting comNumb here means the next sends start a new combo.
        comNumb = 0;
        setVisibility(View.GONE);
        circleProgress.setProgress(100);
    }

    /**
     * One shared instance, so removeCallbacks can cancel the pending hide.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            dismss();
        }
    };

    public void  setGfitRoomNotify(GiftInfo info){
        this.info = info;

    }
    public void  show(GiftInfo gift,int num) {
        setGiftCount(num);
        setGfitRoomNotify(gift);
        setGiftIcon(gift.getImage_url());
        keep_seed_tv.setVisibility(View.VISIBLE);
        keep_send_iv_close.setVisibility(View.INVISIBLE);
        setVisibility(View.VISIBLE);
        circleProgress.dodo(0,100);
        // A new show always starts the combo from zero, even if the view was still visible.
        comNumb =0;
        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable,8000L);
    }

    public void setListener(KeepSendGiftListener listener){
        this.listener = listener;
    }

    public interface KeepSendGiftListener{
        void keepSeed(GiftInfo info,int giftCount,int comNumb);
    }
}
