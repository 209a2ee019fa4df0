/*
 * Holds the views of one song or MV search result row. The constructor binds the cover image,
 * title and author views, and bindMediaInfo fills them from a MediaInfo. The setters adjust top
 * margin and click handling. The cover loads through Glide in one of two ways, chosen by how the
 * image URL ends.
 */
package com.prinodor.changke.ui.search.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.xingle.R;

public class MusicSearchItemViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.item_iv)
    ImageView bg;
    @BindView(R.id.item_name_tv)
    TextView name;
    @BindView(R.id.item_auter_tv)
    TextView auter;

    public MusicSearchItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    public void setTopMargin(int margin) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        lp.topMargin = margin;
        itemView.setLayoutParams(lp);
    }

    public void setClickListener(@NonNull View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    public void bindMediaInfo(MediaInfo mediaInfo) {
        name.setText(mediaInfo.getMvName());
        auter.setText(mediaInfo.getUserName());
        String url=mediaInfo.getMvPicUrl();
        // URLs ending in ".gif" load as an animation with only an error image; any other URL, e.g.
        // one ending in ".jpg", loads as a still bitmap with placeholder, error image and centre
        // crop.
        if(new String(url).endsWith(".gif")){
            Glide.with(bg.getContext()).load(url).asGif().error(R.drawable.picture_placeholder).into(bg);
        }else{
            Glide.with(bg.getContext()).load(url).asBitmap().placeholder(R.drawable.picture_placeholder).error(R.drawable.picture_placeholder).centerCrop().into(bg);
        }
    }
}
