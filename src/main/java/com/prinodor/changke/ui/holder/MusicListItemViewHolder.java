/*
 * Holds one list row showing its position, name and author, plus an animated "playing" icon and a
 * separate play label. bind shows the texts, hides the play label, then calls setPlaying, which
 * highlights the row whose media id equals currentId. showPlayButton hides the three texts and
 * shows the play label instead.
 */
package com.prinodor.changke.ui.holder;

import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.xingle.R;

public class MusicListItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_playing)
    ImageView playing;

    @BindView(R.id.item_positon_tv)
    TextView positon;

    @BindView(R.id.item_name_tv)
    TextView name;

    @BindView(R.id.item_aute_tv)
    TextView auter;

    @BindView(R.id.tv_one_play)
    TextView play;

    public MusicListItemViewHolder(View itemView) {
        // The icon's drawable must be an AnimationDrawable, or this cast throws
        // ClassCastException. The animation starts once here and keeps running whether or not the
        // icon is visible.
        super(itemView);
        ButterKnife.bind(this, itemView);
        ((AnimationDrawable) playing.getDrawable()).start();
    }

    /**
     * The playing icon's visibility is left as it was.
     */
    public void showPlayButton() {
        positon.setVisibility(View.INVISIBLE);
        name.setVisibility(View.INVISIBLE);
        auter.setVisibility(View.INVISIBLE);
        play.setVisibility(View.VISIBLE);
    }

    public void bind(MediaInfo mediaInfo, int position, Long currentId) {
        if (mediaInfo != null) {
            positon.setVisibility(View.VISIBLE);
            name.setVisibility(View.VISIBLE);
            auter.setVisibility(View.VISIBLE);
            play.setVisibility(View.GONE);
            // The position is shown exactly as passed, so callers wanting "1" on the first row
            // must pass 1.
            positon.setText("" + position);
            name.setText(mediaInfo.getMvName());
            auter.setText(mediaInfo.getUserName());
            // A null currentId makes the comparison false, so no row is highlighted.
            setPlaying(mediaInfo.getMvId().equals(currentId));
        }
    }

    /**
     * Playing swaps the position number for the animated icon and colors name and author with
     * color_a965f4. Not playing reverses both changes and uses color_95999b.
     */
    public void setPlaying(boolean isPlaying) {
        if (isPlaying) {
            positon.setVisibility(View.INVISIBLE);
            playing.setVisibility(View.VISIBLE);
            name.setTextColor(itemView.getContext().getResources().getColor(R.color.color_a965f4));
            auter.setTextColor(itemView.getContext().getResources().getColor(R.color.color_a965f4));
        } else {
            playing.setVisibility(View.INVISIBLE);
            positon.setVisibility(View.VISIBLE);
            name.setTextColor(itemView.getContext().getResources().getColor(R.color.color_95999b));
            auter.setTextColor(itemView.getContext().getResources().getColor(R.color.color_95999b));
        }
    }
}
