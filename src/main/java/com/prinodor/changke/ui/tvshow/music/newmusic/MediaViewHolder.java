/*
 * Caches the child views of one music-list row so the adapter can fill and wire them without
 * repeated lookups; the constructor resolves every field once from the inflated row.
 */
package com.prinodor.changke.ui.tvshow.music.newmusic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinodor.xingle.R;

public class MediaViewHolder extends RecyclerView.ViewHolder {

    public TextView nameText, singerText;
    public ImageView playingIcon;
    public ImageButton deleteButton;
    public LinearLayout clickArea;


    /**
     * Each lookup is cast to a fixed widget type, so the row layout must contain these ids with
     * matching view classes or the cast fails.
     */
    public MediaViewHolder(View itemView) {
        super(itemView);
        nameText = (TextView) itemView.findViewById(R.id.tv_item_name);
        singerText = (TextView) itemView.findViewById(R.id.tv_item_singer);
        playingIcon = (ImageView) itemView.findViewById(R.id.iv_item_np);
        deleteButton = (ImageButton) itemView.findViewById(R.id.icon_item_delete);
        clickArea = (LinearLayout) itemView.findViewById(R.id.ll_item_click);

    }

}
