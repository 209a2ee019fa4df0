/*
 * Holds the views of one song-list search result row. The constructor binds the cover image, name
 * and play-count views, and bindSongListInfo fills them from a SongListInfo. The setters adjust
 * the row's top margin and click handling.
 */
package com.prinodor.changke.ui.search.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinodor.changke.network.protocol.music.SongListInfo;
import com.prinodor.changke.utils.ImageUtil;
import com.prinodor.xingle.R;

public class MusicListSearchItemViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.item_iv)
    ImageView bg;
    @BindView(R.id.item_name_tv)
    TextView name;
    @BindView(R.id.item_play_count)
    TextView count;

    public MusicListSearchItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    /**
     * Casts to RecyclerView.LayoutParams, so the row must already carry those params; writing them
     * back applies the new margin.
     */
    public void setTopMargin(int margin) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        lp.topMargin = margin;
        itemView.setLayoutParams(lp);
    }

    public void setClickListener(@NonNull View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    public void bindSongListInfo(SongListInfo songListInfo) {
        name.setText(songListInfo.getListName());
        // Concatenating with an empty string turns the play count into text, e.g. 1200 shows as
        // "1200", instead of an int being read as a resource id.
        count.setText(""+songListInfo.getPlayNum());
        ImageUtil.loadIconByUrl(bg.getContext(),songListInfo.getUrl(),bg,R.drawable.picture_placeholder);
    }
}
