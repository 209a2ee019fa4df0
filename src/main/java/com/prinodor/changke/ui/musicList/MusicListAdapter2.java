/*
 * Renders a list of MediaInfo rows numbered from 1 and marks the row whose mvId equals
 * playingMvId. Clicking a row that is not the marked one makes it current and hands the whole
 * list, with the source id, to MusicPlayer.setPlaylist. Any click then opens the song-list player
 * screen.
 */
package com.prinodor.changke.ui.musicList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.ui.holder.MusicListItemViewHolder;
import com.prinodor.changke.ui.tvshow.music.service.MusicPlayer;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.List;

public class MusicListAdapter2 extends RecyclerView.Adapter implements View.OnClickListener {

    private LayoutInflater inflater;

    private Context context;
    /**
     * Holds MediaInfo objects; setItems and addItems copy into this list, so later changes to the
     * caller's list don't show here.
     */
    private List items;
    private Long playingMvId;
    private Long playFrom;//记录播放列表的来源id

    public MusicListAdapter2(Context context, Long playFrom) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.playFrom = playFrom;
        // Starts from MusicPlayer's current mv id, so the playing row is marked before any click.
        playingMvId = MusicPlayer.getCurrentMvId();
        items = new ArrayList();
    }


    public void setPlayingMvId(Long playingMvId) {
        this.playingMvId = playingMvId;
        notifyDataSetChanged();
    }

    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addItems(List items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; the fragment's one-key play queues it directly.
     */
    public List getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MusicListItemViewHolder) holder).bind((MediaInfo) items.get(position), (position + 1), playingMvId);
        // The tag carries the item so onClick can find it without a position; position 0 is shown
        // as number 1.
        holder.itemView.setTag(items.get(position));
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        LogUtils.d("onClick-1-" + playFrom);
        final MediaInfo mediaInfo = (MediaInfo) v.getTag();

        // A click on the already marked song skips re-queuing but still opens the player.
        if (!mediaInfo.getMvId().equals(playingMvId)) {
            playingMvId = mediaInfo.getMvId();
            MusicPlayer.setPlaylist(items, playFrom);
            notifyDataSetChanged();

        }

        ActivityNavigator.startMusicInSongList(context, playingMvId, playFrom.longValue());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // There is only one view type; attach is false because RecyclerView adds the row itself.
        return new MusicListItemViewHolder(inflater.inflate(R.layout.item_music_list_layout, parent, false));
    }
}
