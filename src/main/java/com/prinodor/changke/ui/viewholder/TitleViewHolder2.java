/*
 * Fills a RecyclerView title row with text and an optional icon to the left of it, and clears the
 * icon when the item has none.
 */
package com.prinodor.changke.ui.viewholder;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prinodor.changke.ui.holder.TitleItem;
import com.prinodor.xingle.R;

public class TitleViewHolder2 extends RecyclerView.ViewHolder {
    private TextView titleView;

    public TitleViewHolder2(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.title);
    }

    public void bind(TitleItem titleItem) {
        if (titleItem != null) {
            titleView.setText(titleItem.getTitle());
            Drawable drawable = titleItem.getIcon();
            if (drawable != null) {
                // setCompoundDrawables draws nothing unless bounds are set, so the bounds take the
                // drawable's minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                titleView.setCompoundDrawables(drawable, null, null, null);
            } else {
                // Clears any icon left from an earlier bind of this reused row.
                titleView.setCompoundDrawables(null, null, null, null);
            }
        }
    }
}
