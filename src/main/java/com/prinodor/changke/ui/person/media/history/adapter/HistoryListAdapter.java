/*
 * Shows one of two cached lists of MediaInfo records, MV entries or music entries, in a
 * RecyclerView, and opens the matching screen when a row is tapped. Callers load data with the
 * replace and append methods and switch between lists with the show methods. Each of these copies
 * the chosen per-type list into items, which is the list the adapter counts and binds. The shared
 * viewType field decides the holder class for every row, so all visible rows are of one kind at a
 * time.
 */
package com.prinodor.changke.ui.person.media.history.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.c;
import com.prinodor.changke.application.App;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.ui.holder.MusicItemViewHolder;
import com.prinodor.changke.ui.holder.MvItemViewHolder;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryListAdapter extends RecyclerView.Adapter implements View.OnClickListener ,c {
    private Context context;
    /**
     * Rows currently displayed; it is always rebuilt as a copy of one list in itemsByType and
     * never edited on its own.
     */
    private List<MediaInfo> items;
    /**
     * Key 0 holds MV entries and key 1 music entries; both lists exist from construction, so the
     * casts below never see null.
     */
    private SparseArray itemsByType;
    /**
     * Type of the list on screen, 0 or 1; it is 0 until a music method changes it.
     */
    private int viewType;
    private final int mvViewType = 0;
    private final int musicViewType = 1;

    public HistoryListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        itemsByType = new SparseArray<>();
        itemsByType.put(0, new ArrayList<MediaInfo>());
        itemsByType.put(1, new ArrayList<MediaInfo>());
    }


    /**
     * Replaces the stored MV list and makes it the one shown; viewType is set first so that items
     * is copied from key 0.
     */
    public void replaceMvItems(List<MediaInfo> mvItems) {
        viewType = 0;
        ((List<MediaInfo>)itemsByType.get(0)).clear();
        ((List<MediaInfo>)itemsByType.get(0)).addAll(mvItems);
        items.clear();
        items.addAll(((List<MediaInfo>)itemsByType.get(viewType)));
        notifyDataSetChanged();
    }

    /**
     * Returns false when no MV entries are stored; the list is still cleared and notified so that
     * old music rows disappear.
     */
    public boolean showMvItems() {
        viewType = 0;
        items.clear();
        if (((List<MediaInfo>)itemsByType.get(0)).size() > 0) {
            items.addAll(((List<MediaInfo>)itemsByType.get(0)));
            notifyDataSetChanged();
            return true;
        }
        notifyDataSetChanged();
        return false;
    }

    @Override
    public boolean a(int i) {
        return viewType == 0;
    }

    /**
     * Adds to the stored MV list and redisplays the whole MV list; viewType is left as it is.
     */
    public void appendMvItems(List<MediaInfo> mvItems) {
        ((List<MediaInfo>)itemsByType.get(0)).addAll(mvItems);
        items.clear();
        items.addAll(((List<MediaInfo>)itemsByType.get(0)));
        notifyDataSetChanged();
    }

    /**
     * Works like showMvItems, but for the music list under key 1.
     */
    public boolean showMusicItems() {
        viewType = 1;
        items.clear();
        if (((List<MediaInfo>)itemsByType.get(1)).size() > 0) {
            items.addAll(((List<MediaInfo>)itemsByType.get(1)));
            notifyDataSetChanged();
            return true;
        }
        notifyDataSetChanged();
        return false;
    }

    public void replaceMusicItems(List<MediaInfo> musicItems) {
        viewType = 1;
        ((List<MediaInfo>)itemsByType.get(1)).clear();
        ((List<MediaInfo>)itemsByType.get(1)).addAll(musicItems);
        items.clear();
        items.addAll(((List<MediaInfo>)itemsByType.get(viewType)));
        notifyDataSetChanged();
    }

    /**
     * Adds to the stored music list and redisplays the whole music list without changing viewType.
     */
    public void appendMusicItems(List<MediaInfo> musicItems) {
        ((List<MediaInfo>)itemsByType.get(1)).addAll(musicItems);
        items.clear();
        items.addAll(((List<MediaInfo>)itemsByType.get(1)));
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0 inflates the MV row layout; any other value, in practice 1, inflates the music row
        // layout.
        if (viewType == 0) {
            return new MvItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_mv_layout, parent, false));
        } else {
            return new MusicItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_music_layout, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same value, so switching lists needs notifyDataSetChanged to
        // recreate holders of the new kind.
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MvItemViewHolder) {
            ((MvItemViewHolder)holder).bind(items.get(position));
            // The MediaInfo rides on the row view as its tag, so the single shared onClick can
            // find which item was tapped.
            holder.itemView.setTag(items.get(position));
            ((MvItemViewHolder)holder).setItemClickListener(this);
        } else {
            ((MusicItemViewHolder) holder).bindMedia(items.get(position));
            // Odd positions, such as 1 and 3, get a 2dp left margin converted to pixels; even
            // positions get no margin call here.
            if (position % 2 == 1) {
                ((MusicItemViewHolder) holder).setLeftMargin(DensityUtils.dpToPx(App.getContext(), 2.0F));
            }
            holder.itemView.setTag(items.get(position));
            ((MusicItemViewHolder) holder).setOnItemClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Reads the tag set in onBindViewHolder.
        MediaInfo mediaInfo = (MediaInfo)v.getTag();
        // File type 1 opens the MV screen; any other value opens the music screen, both with the
        // item's getMvId().
        if (mediaInfo.getFileType() == 1) {
            ActivityNavigator.startMvFromTag(context, mediaInfo.getMvId(), 0);
        } else {
            ActivityNavigator.startMusicFromSource2(context, mediaInfo.getMvId(), 0);
        }

    }
}
