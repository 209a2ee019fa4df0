/*
 * Holds a section title row in a RecyclerView and sets its text from an ItemData label.
 */
package com.prinodor.changke.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prinodor.changke.ui.holder.ItemData;
import com.prinodor.xingle.R;

public class TitleViewHolder extends RecyclerView.ViewHolder {

    private TextView titleText;

    public TitleViewHolder(View itemView) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(R.id.title);
    }

    public void bindTitle(ItemData item) {
        // A null item leaves the previous title text in place.
        if (item != null) {
            titleText.setText(item.getLabel());
        }
    }
}
