/*
 * One page of the gift grid, holding eight fixed cells with at most one selected. initView finds
 * each cell by id, tags it with its index and makes this page its click listener. onClick moves
 * the marker and records the index in clickPositon. It then forwards the click, with the cell's
 * count attached as a tag, to the listener. addData fills cells from a list and hides those left
 * without data.
 */
package com.prinodor.changke.ui.live.phone.gfit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.prinodor.changke.network.protocol.room.GiftInfo;
import com.prinodor.xingle.R;

import java.util.List;

public class GiftListPagerView extends LinearLayout implements View.OnClickListener {

    /**
     * Parallel to gifts: gifts[i] is the view with id ids[i] and carries tag i.
     */
    private int[] ids = {R.id.gift_0, R.id.gift_1, R.id.gift_2, R.id.gift_3, R.id.gift_4, R.id.gift_5, R.id.gift_6, R.id.gift_7};
    private GiftListItemView[] gifts = new GiftListItemView[8];
    private OnClickListener listener;

    /**
     * -1 means no cell on this page is selected.
     */
    private int clickPositon = -1;

    public GiftListPagerView(Context context) {
        super(context);
        initView();
    }

    public GiftListPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GiftListPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.view_room_gif_pager, this);
        ButterKnife.bind(view);
        for (int i = 0; i < ids.length; i++) {
            gifts[i] = (GiftListItemView) view.findViewById(ids[i]);
            gifts[i].setOnClickListener(this);
            gifts[i].setTag(i);
            gifts[i].showBord(false);
        }
    }

    public void addData(List<GiftInfo> data) {
        // Only the first eight items are used. Cells without data become INVISIBLE, not GONE, so
        // they keep their grid slots.
        for (int i = 0; i < 8; i++) {
            if (i < data.size()) {
                gifts[i].bindData(data.get(i));
            } else {
                gifts[i].setVisibility(INVISIBLE);
            }
        }
    }

    public void cleanBord() {
        // The range check makes cleanBord a no-op when nothing is selected.
        if (clickPositon >= 0 && clickPositon < gifts.length) {
            gifts[clickPositon].showBord(false);
            clickPositon = -1;
        }
    }

    public int getClickPositon(){
        return clickPositon;
    }

    @Override
    public void onClick(View view) {
        // The tag is the cell index set in initView. A click on the already selected cell returns
        // early, so the listener is not told twice.
        int v = (int) view.getTag();
        if(clickPositon == v){
            return;
       }
        if (clickPositon > -1) {
            gifts[clickPositon].showBord(false);
        }
        clickPositon = v;
        gifts[clickPositon].showBord(true);
        if (listener != null) {
            // The count travels on the clicked view under tab_gift_count so the listener can read
            // it. It is only attached when a listener is set.
            view.setTag(R.id.tab_gift_count, gifts[clickPositon].getGiftCount());
            listener.onClick(view);
        }
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }
}
