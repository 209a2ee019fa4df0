/*
 * Gift panel that splits a gift list into ViewPager pages of eight, with a dot indicator, and
 * keeps one selection across all pages. It shows a gold balance and, on send, deducts price times
 * count before handing the gift to a listener. Each page reports clicks to onClick, which turns
 * the page-local index into a list index and clears marks on other pages. show runs an enter or
 * exit animation. isShowing blocks new calls while one runs. The show flag changes only when an
 * animation ends, and the exit end hides the view and notifies the listener.
 */
package com.prinodor.changke.ui.live.phone.gfit;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.network.protocol.room.GiftInfo;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.List;

public class GiftListView extends LinearLayout implements View.OnClickListener, Animation.AnimationListener {
    @BindView(R.id.vp_gift_list)
    ViewPager viewPager;
    @BindView(R.id.ind_gift_list)
    IndicatorLineLayout indicatorLineLayout;
    @BindView(R.id.tv_gift_gold)
    TextView gold;

    private GiftListListener giftListListener;

    private List<GiftInfo> giftList;
    private Animation in;
    private Animation out;
    /**
     * Becomes true only when the enter animation ends and false when the exit animation ends.
     */
    private boolean show;

    private long goldCount = 0;
    /**
     * True from an animation's start until its end. While it is true, show ignores requests.
     */
    private boolean isShowing = false;

    /**
     * curentPosition is the index into giftList of the selected gift, or -1 for none. curentCount
     * is the quantity read from the clicked cell's tag.
     */
    private int curentPosition = -1;
    private int curentCount = 1;

    /**
     * Raw list of GiftListPagerView, one per page, handed to GiftAdapter.
     */
    private List views;

    private Context mContext;
    public GiftListView(Context context) {
        super(context);
        initView(context);
    }

    public GiftListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GiftListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        View view = inflate(getContext(), R.layout.view_room_gif_list, this);
        ButterKnife.bind(view);
        in = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_enter);
        out = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_exit);
        in.setAnimationListener(this);
        out.setAnimationListener(this);
        views = new ArrayList();
        // The init flag bypasses the balance comparison, so the display starts at zero.
        setGoldCount(0L, true);
    }

    public void addGiftData(List<GiftInfo> data) {
        giftList = data;
        curentPosition = -1;
        // Ceiling of size/8: 8 gifts give 7/8+1 = 1 page, 9 give 8/8+1 = 2, and 17 give 3. An
        // empty list gives -1/8+1 = 1, because integer division truncates toward zero, so there is
        // one empty page.
        int nuim = (data.size() - 1) / 8 + 1;
        views.clear();
        for (int i = 0; i < nuim; i++) {
            GiftListPagerView giftListPagerView = new GiftListPagerView(getContext());
            List lgift = new ArrayList();
            for (int j = 0; j < 8; j++) {
                // Page i takes list items 8i through 8i+7, the same offsets onClick uses to map
                // back.
                if (j + i * 8 < data.size()) {
                    lgift.add(data.get(j + i * 8));
                }
            }
            giftListPagerView.setListener(this);
            giftListPagerView.addData(lgift);
            views.add(giftListPagerView);
        }

        viewPager.setAdapter(new GiftAdapter(views));
        indicatorLineLayout.setViewPager(viewPager);
        // The indicator is hidden when all gifts fit on one page, which means fewer than nine.
        if (data.size() < 9) {
            indicatorLineLayout.setVisibility(GONE);
        } else {
            indicatorLineLayout.setVisibility(VISIBLE);
        }
        viewPager.setCurrentItem(0);
        // The selection was reset above, and this clears marks on every page except page 0.
        cleanBord(0);
    }

    /**
     * Page p is left untouched, so its current selection survives.
     */
    public void cleanBord(int p) {
        for (int i = 0; i < views.size(); i++) {
            if (i != p) {
                ((GiftListPagerView) views.get(i)).cleanBord();
            }
        }
    }

    @OnClick(R.id.gift_list_root)
    public void dismiss() {
        LogUtils.d("dismiss");
        show(false);
    }

    public int getGiftCount() {
        return giftList == null ? 0 : giftList.size();
    }

    public boolean isShow() {
        return show;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Compares by identity with the two animations loaded in initView.
        if (animation == in) {
            show = true;
        } else if (animation == out) {
            show = false;
            setVisibility(GONE);
            if (giftListListener != null) {
                giftListListener.giftListDisMiss();
            }
        }
        isShowing = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        isShowing = true;
        if (animation == in) {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Called by a page after it has updated its own selection. It assumes the clicked page is
        // the current item. Example: cell 3 on page 1 gives 3 + 1*8 = 11.
        int curent = viewPager.getCurrentItem();
        int clickP = ((GiftListPagerView) views.get(curent)).getClickPositon();
        curentPosition = clickP + curent * 8;
        // The tag was set by GiftListPagerView just before forwarding the click, and it is unboxed
        // to int here.
        curentCount = (int) view.getTag(R.id.tab_gift_count);
        // Clearing the other pages keeps at most one marked cell across the whole pager.
        cleanBord(curent);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LogUtils.d("onFinishInflate");
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        // The pager gets half the screen height. The cast requires the pager's parent to be a
        // RelativeLayout.
        lp.height = DensityUtils.getScreenHeight(getContext()) / 2;
        viewPager.setLayoutParams(lp);
    }

    @OnClick(R.id.tv_gift_recharge)
    public void recharge() {
        if (ActivityNavigator.isLoggedInOrLogin(mContext)) {
            ActivityNavigator.startGold(getContext());
        }
    }

    @OnClick(R.id.tv_gift_send)
    public void send() {
        // Sending needs a logged-in user (or a login prompt), a non-empty list and a selection.
        if (ActivityNavigator.isLoggedInOrLogin(mContext) && CollectionUtils.isNotEmpty(giftList) && curentPosition >= 0) {
            // Cost is price times count. Example: price 10, count 1 and balance 25 leave 15. The
            // local balance is reduced before sendGift is called.
            if (goldCount >= (giftList.get(curentPosition).getPrice() * curentCount)) {
                goldCount = goldCount - (giftList.get(curentPosition).getPrice() * curentCount);
                setGoldCount(goldCount, false);
                giftListListener.sendGift(giftList.get(curentPosition), curentCount);
            } else {
                ToastUtil.showShortToastMessage(getContext(), "氪金余额不足");
            }
        }
    }

    public void setGiftListListener(GiftListListener giftListListener) {
        this.giftListListener = giftListListener;
    }

    /**
     * Unless init is true, a value is only accepted when it does not exceed the current balance,
     * so increases are ignored. A null value is ignored. parseInt of the decimal text throws
     * NumberFormatException for values outside int range.
     */
    public void setGoldCount(Long messages, boolean init) {
        if (messages != null && (init || goldCount >= messages)) {
            goldCount = messages;
            gold.setText(getContext().getResources().getString(R.string.ck_recharge_custom_format, Integer.parseInt(messages + "")));
        }

    }

    /**
     * show(true) is ignored once the panel is shown. show(false) starts the exit animation
     * whenever none is running.
     */
    public void show(boolean in) {
        if (isShowing) {
            return;
        }
        if (in) {
            if (!isShow()) {
                startAnimation(this.in);
            }
        } else {
            startAnimation(this.out);
        }
    }

    /**
     * giftListDisMiss is called when the exit animation ends. sendGift is called after the balance
     * has been reduced.
     */
    public interface GiftListListener {
        void giftListDisMiss();

        void sendGift(GiftInfo giftinfo, int count);
    }

}
