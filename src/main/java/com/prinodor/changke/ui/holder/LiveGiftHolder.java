/*
 * Shows one gift cell: bind writes a GiftInfo into the icon, name, price and selected-mark views,
 * and setItemMargin spaces the cell horizontally. bind also tags the root, name and price views
 * with the gift object. Click handlers attached elsewhere can then read the gift from whichever of
 * those views was tapped.
 */
package com.prinodor.changke.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinodor.changke.network.protocol.room.GiftInfo;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.changke.utils.ImageUtil;
import com.prinodor.xingle.R;

public class LiveGiftHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ib_item_gift_icon)
    public ImageButton mIbIcon;

    @BindView(R.id.tv_item_gift_name)
    public TextView mTvName;

    @BindView(R.id.tv_item_gift_price)
    public TextView mTvPrice;

    @BindView(R.id.ll_item_gift)
    public RelativeLayout mLlRoot;

    @BindView(R.id.ib_item_gift_selected)
    ImageButton mIbSelected;

    public LiveGiftHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setItemMargin(int margin) {
        // The cast requires the root's params to be RelativeLayout.LayoutParams; other types throw
        // ClassCastException. The margin is taken as dp and converted, and the same value is
        // applied to both sides.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlRoot.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.leftMargin = DensityUtils.dip2px(mIbIcon.getContext(), margin);
            layoutParams.rightMargin = DensityUtils.dip2px(mIbIcon.getContext(), margin);
            mLlRoot.setLayoutParams(layoutParams);
        } else {
            // Params can be null before the view has been given any. In that case only a log line
            // is written and no margin is set.
            Log.d("", "layoutParams======null");
        }
    }

    public void bind(GiftInfo gift) {
        if (gift != null) {
            mLlRoot.setTag(gift);
            mTvName.setTag(gift);
            mTvPrice.setTag(gift);
            // INVISIBLE keeps the mark's space, so the cell's layout is the same whether or not
            // the gift is checked.
            mIbSelected.setVisibility(gift.getChecked() ? View.VISIBLE : View.INVISIBLE);
            mTvName.setText(gift.getItemName());
            // The price is concatenated with the kejin string. For example, a price of 10 gives
            // "10" followed by that string's text.
            mTvPrice.setText(gift.getPrice() + mTvName.getContext().getString(R.string.kejin));
            ImageUtil.loadIconByUrl(mIbIcon.getContext(), gift.getImage_url(), mIbIcon,
                    R.drawable.ic_live_gift_defalut);
        }
    }
}
