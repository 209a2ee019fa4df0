/*
 * Shows a flat list of MV entries in a RecyclerView. Every row uses one view type and one
 * MediaViewHolder layout. Each mutator changes mvItems, then calls notifyDataSetChanged, so the
 * whole list rebinds. onBindViewHolder tags each row with its MediaInfo, and onClick reads that
 * tag back to open the MV screen for the adapter's userId.
 */
package com.prinodor.changke.ui.enjoy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.c;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.ui.viewholder.MediaViewHolder;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.List;

public class MvAdapter extends RecyclerView.Adapter implements View.OnClickListener,c{

    private Context context;
    private List<MediaInfo> mvItems;

    /**
     * The only view type, returned for every row.
     */
    private final int mvType = 0;
    private Long userId = 0l;

    public MvAdapter(Context context, Long userId) {
        super();
        this.context = context;
        this.userId = userId;
        this.mvItems = new ArrayList<>();
    }

    public void clear() {
        mvItems.clear();
        this.notifyDataSetChanged();
    }

    public void prependMv(MediaInfo media) {
        mvItems.add(0, media);
        this.notifyDataSetChanged();
    }

    public void setMvItems(List<MediaInfo> mediaItems) {
        this.mvItems.clear();
        this.mvItems.addAll(mediaItems);

        this.notifyDataSetChanged();
    }

    /**
     * Returns true for every position.
     */
    @Override
    public boolean a(int position) {
        return true;
    }

    public void removeMv(MediaInfo media) {
        for (MediaInfo item : mvItems) {
            // Removes only the first item with a matching MV id, then breaks so the for-each loop
            // does not continue over the changed list; with no match, nothing is removed.
            if (item.getMvId().equals(media.getMvId())) {
                mvItems.remove(item);
                break;
            }
        }
        this.notifyDataSetChanged();
    }

    public void appendMvs(List<MediaInfo> mediaItems) {
        this.mvItems.addAll(mediaItems);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.mvItems.size();
    }

    @Override
    public int getItemViewType(int position) {
            return mvType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((MediaViewHolder) holder).bindMedia(mvItems.get(position));
            holder.itemView.setOnClickListener(this);
            // onClick reads this MediaInfo tag back.
            holder.itemView.setTag(mvItems.get(position));
    }


    @Override
    public void onClick(View view) {
        MediaInfo info = (MediaInfo) view.getTag();
        // Opens the MV screen with the item's MV id and the adapter's userId, passing 0 as the
        // last argument.
        ActivityNavigator.startMvForUser(context, info.getMvId(), userId, 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MediaViewHolder(LayoutInflater.from(context).inflate(
                R.layout.recommend_pager_mv, parent, false));
    }
}
