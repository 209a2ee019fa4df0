/*
 * Lists MediaInfo items in a RecyclerView, optionally preceded by a single title row. mediaItems
 * holds the data and displayItems holds the rows actually shown. After each change, displayItems
 * is rebuilt from scratch: a TitleItem first when showTitle is false, then every entry of
 * mediaItems. getItemViewType maps each row to a holder type, and onBindViewHolder fills media
 * rows, sets their alternating margins and tags them with their MediaInfo. Taps read that tag back
 * in onClick to open the music screen for the adapter's userId.
 */
package com.prinodor.changke.ui.enjoy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.c;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.ui.holder.MusicItemViewHolder;
import com.prinodor.changke.ui.holder.TitleItem;
import com.prinodor.changke.ui.viewholder.TitleViewHolder2;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.List;

public class MixedMediaAdapter extends RecyclerView.Adapter implements View.OnClickListener,c {

    private Context context;
    private List<MediaInfo> mediaItems;
    /**
     * Raw List because it mixes TitleItem and MediaInfo rows.
     */
    private List displayItems;
    /**
     * Only clear and setMusicItems assign this (always musicType), and getItemViewType returns it
     * for every media row.
     */
    private int currentMode;

    private final int musicType = 1;
    private final int listType = 2;
    private final int titleType = 3;
    private Long userId = 0l;
    /**
     * The title row is added only while this is false.
     */
    boolean showTitle = true;
    public MixedMediaAdapter(Context context, Long userId) {
        super();
        this.context = context;
        this.userId = userId;
        this.displayItems = new ArrayList<>();
        this.mediaItems = new ArrayList<>();
    }

    public void clear() {
        currentMode = musicType;
        mediaItems.clear();
        this.displayItems.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Like the other mutators below, this changes mediaItems first, then rebuilds displayItems and
     * refreshes the whole list with notifyDataSetChanged.
     */
    public void prependMusic(MediaInfo media) {
        mediaItems.add(0, media);
        this.displayItems.clear();
        if (!showTitle) {
            displayItems.add(new TitleItem(context.getResources().getString(R.string.tab_musci),context.getResources().getDrawable(R.drawable.ic_music)));
        }
        this.displayItems.addAll(mediaItems);
        this.notifyDataSetChanged();
    }
    public void setMusicItems(List<MediaInfo> mediaItems) {
        currentMode = musicType;
        displayItems.clear();
        if (!showTitle) {
            displayItems.add(new TitleItem(context.getResources().getString(R.string.tab_musci),context.getResources().getDrawable(R.drawable.ic_music)));
        }
        this.mediaItems.clear();
        this.mediaItems.addAll(mediaItems);
        this.displayItems.addAll(this.mediaItems);
        this.notifyDataSetChanged();
    }

    public void setShowTitle(boolean showTitle){
        displayItems.clear();
        this.showTitle = showTitle;
        if (!showTitle) {
            displayItems.add(new TitleItem(context.getResources().getString(R.string.tab_musci),context.getResources().getDrawable(R.drawable.ic_music)));
        }
        displayItems.addAll(this.mediaItems);
        this.notifyDataSetChanged();
    }

    @Override
    public boolean a(int position) {
        // false only for a media row while currentMode is musicType; title rows and any other row
        // give true.
        if (displayItems.get(position) instanceof MediaInfo && currentMode == musicType) {
            return false;
        }
        return true;
    }

    public void removeMusic(MediaInfo media) {
        for (MediaInfo item : mediaItems) {
            // Matches on MV id and removes only the first match. The loop breaks right after
            // remove so the for-each iterator never steps over the changed list. With no match,
            // mediaItems is unchanged but the rows are still rebuilt.
            if (item.getMvId().equals(media.getMvId())) {
                mediaItems.remove(item);
                break;
            }
        }
        this.displayItems.clear();
        if (!showTitle) {
            displayItems.add(new TitleItem(context.getResources().getString(R.string.tab_musci),context.getResources().getDrawable(R.drawable.ic_music)));
        }
        this.displayItems.addAll(mediaItems);
        this.notifyDataSetChanged();
    }


    public void appendMusic(List<MediaInfo> mediaItems) {
        this.mediaItems.addAll(mediaItems);
        this.displayItems.clear();
        if (!showTitle) {
            displayItems.add(new TitleItem(context.getResources().getString(R.string.tab_musci),context.getResources().getDrawable(R.drawable.ic_music)));
        }
        this.displayItems.addAll(this.mediaItems);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.displayItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // List rows give listType (2), TitleItem rows give titleType (3), and all other rows give
        // currentMode.
        if (displayItems.get(position) instanceof List<?>)
            return listType;
        else if (displayItems.get(position) instanceof TitleItem){
            return titleType;
        } else
            return currentMode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MusicItemViewHolder) {
            ((MusicItemViewHolder) holder).bindMedia((MediaInfo) displayItems.get(position));
            ((MusicItemViewHolder) holder).setOnItemClickListener(this);
            // onClick reads this MediaInfo tag back.
            holder.itemView.setTag(displayItems.get(position));
            // Alternate the side margins by column; a leading title item shifts the parity
            if (displayItems.get(0) instanceof TitleItem) {
                // Example with a title at position 0: position 1 (the first media item) gets 10dp
                // then 5dp, and position 2 gets 5dp then 10dp. Without a title, position 0 gets
                // 10dp then 5dp, so the first media item always takes the same pair.
                if (position  % 2 == 0) {
                    ((MusicItemViewHolder) holder).setMargins(DensityUtils.dp2px(context, 5f), DensityUtils.dp2px(context, 10f));
                } else {
                    ((MusicItemViewHolder) holder).setMargins(DensityUtils.dp2px(context, 10f), DensityUtils.dp2px(context, 5f));
                }
            }else {
                if (position  % 2 == 1) {
                    ((MusicItemViewHolder) holder).setMargins(DensityUtils.dp2px(context, 5f), DensityUtils.dp2px(context, 10f));
                } else {
                    ((MusicItemViewHolder) holder).setMargins(DensityUtils.dp2px(context, 10f), DensityUtils.dp2px(context, 5f));
                }
            }

            holder.itemView.setOnClickListener(this);
        }else if (displayItems.get(position) instanceof TitleItem) {
            // Rows reach here only from onCreateViewHolder's titleType branch, so the holder is a
            // TitleViewHolder2.
            TitleItem item = (TitleItem) displayItems.get(position);
            ((TitleViewHolder2) holder).bind(item);
        }
    }

    @Override
    public void onClick(View view) {
        MediaInfo info = (MediaInfo) view.getTag();
        // Opens the music screen with the tapped item's MV id and the adapter's userId, passing 0
        // as the last argument.
        ActivityNavigator.startMusicForTargetUser(context, info.getMvId(), userId, 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only titleType and musicType get a holder; any other view type returns null.
        if (viewType == titleType) {
            return new TitleViewHolder2(LayoutInflater.from(context)
                    .inflate(R.layout.recommend_pager_title, parent, false));
        } else if (viewType == musicType) {
            return new MusicItemViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.item_home_music_layout, parent, false));
        }else {
            return null;
        }
    }
}
