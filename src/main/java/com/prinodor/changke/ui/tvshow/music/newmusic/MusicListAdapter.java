/*
 * Shows a list of MediaInfo items in a RecyclerView, marking the item whose MV id equals
 * playingMvId with a highlight colour and an animated icon. setMediaList replaces the contents
 * with a filtered copy, and setPlayingMvId or highlightPlaying change which row is marked; every
 * change triggers a full rebind. Row delete and click events go to optional listeners set by the
 * owner.
 */
package com.prinodor.changke.ui.tvshow.music.newmusic;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.ui.tvshow.music.service.MusicPlayer;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.List;

public class MusicListAdapter extends RecyclerView.Adapter<MediaViewHolder> {

    private List<MediaInfo> mediaList;
    private Context context;
    /**
     * Holds the drawable of the most recently bound playing row only; stopAnimation and
     * highlightPlaying act on that one.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Rows whose getMvId equals this value are drawn as playing.
     */
    private long playingMvId;

    private DeleteListener deleteListener;
    private ItemClickListener itemClickListener;

    public MusicListAdapter(Context context) {

        this.context = context;
        mediaList = new ArrayList<>();

    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_musiclist, parent, false);

        return new MediaViewHolder(v);
    }

    public void stopAnimation() {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    /**
     * Rebinds every row, so the previously highlighted row is reset and the new one is marked.
     */
    public void setPlayingMvId(long playingMvId) {
        this.playingMvId = playingMvId;
        notifyDataSetChanged();
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        final MediaInfo info = mediaList.get(position);
        holder.singerText.setText(info.getUserName());
        holder.nameText.setText(info.getMvName());

        // Both branches set colours and icon visibility because a recycled holder keeps the state
        // of the item it showed before.
        if (playingMvId == info.getMvId()) {

            holder.singerText.setTextColor(context.getResources().getColor(R.color.color_a965f4));
            holder.nameText.setTextColor(context.getResources().getColor(R.color.color_a965f4));
            holder.playingIcon.setVisibility(View.VISIBLE);
            holder.playingIcon.setImageResource(R.drawable.anim_music_playing);
            // The cast relies on anim_music_playing being an animation-list drawable.
            animationDrawable = (AnimationDrawable) holder.playingIcon.getDrawable();
            animationDrawable.start();

        } else {
            holder.singerText.setTextColor(context.getResources().getColor(R.color.color_95999b));
            holder.nameText.setTextColor(context.getResources().getColor(R.color.color_565b60));
            holder.playingIcon.setVisibility(View.GONE);
        }

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the first element equal to the captured info rather than the item at the
                // bound position, so it stays correct after earlier removals shift positions; the
                // list is updated before the listener is told.
                mediaList.remove(info);
                notifyDataSetChanged();
                if (deleteListener != null) {
                    deleteListener.onDelete(info);
                }
            }
        });

        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(info);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Clears the current contents, keeps only the items MusicPlayer.filterByFileType returns for
     * the given list with false, and rebinds.
     */
    public void setMediaList(List<MediaInfo> mediaList) {
        clearList();
        List<MediaInfo> mi = MusicPlayer.filterByFileType(mediaList, false);
        this.mediaList.addAll(mi);
        notifyDataSetChanged();
    }

    public void clearList() {
        mediaList.clear();
    }

    /**
     * Restarts the last stored animation, then moves the highlight to mvId through setPlayingMvId.
     */
    public void highlightPlaying(long mvId) {
        if (animationDrawable != null) {
            animationDrawable.start();
        }
        setPlayingMvId(mvId);
    }

    public interface DeleteListener {
        void onDelete(MediaInfo info);
    }

    public interface ItemClickListener {
        void onItemClick(MediaInfo info);
    }

}
