/*
 * Holds one title row with an icon, a title and an optional "more" text, all filled from a
 * TitleItem. bind stores the item as a tag on the more view, so a listener passed to
 * setMoreClickListener can read the item back from the clicked view. setMoreVisible controls both
 * the visibility and the clickability of that view.
 */
package com.prinodor.changke.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinodor.xingle.R;

public class ItemTitleViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_title_iv)
    ImageView item_title_iv;

    @BindView(R.id.item_title_tv)
    TextView item_title_tv;

    @BindView(R.id.item_more_tv)
    public TextView item_more_tv;

    public ItemTitleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * A null listener is ignored, so any listener set earlier stays in place.
     */
    public void setMoreClickListener(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            item_more_tv.setOnClickListener(onClickListener);
        }
    }

    public void bind(TitleItem titleItem) {
        // With a null item nothing changes, and a recycled row keeps the previous item's content.
        if (null != titleItem) {
            item_title_iv.setImageResource(titleItem.getValue());
            item_title_tv.setText(titleItem.getTitle());
            item_more_tv.setTag(R.id.item_data_key, titleItem);
            // A null more-text hides the view. A non-null one sets the label first and then shows
            // it.
            if (titleItem.getMore() == null) {
                setMoreVisible(false);
            } else {
                item_more_tv.setText(titleItem.getMore());
                setMoreVisible(true);
            }
        }
    }

    public void setMoreVisible(boolean isVisible) {
        if (!isVisible) {

            // INVISIBLE, unlike GONE, keeps the view's space, so the title layout does not shift
            // between rows. Clickable false stops taps on the hidden view.
            item_more_tv.setVisibility(View.INVISIBLE);
            item_more_tv.setClickable(false);
        } else {

            item_more_tv.setVisibility(View.VISIBLE);
            item_more_tv.setClickable(true);
        }
    }
}
