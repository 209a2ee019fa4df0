package com.prinodor.changke.ui.person.media.mv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.protocol.model.RankingMVData;
import com.prinodor.changke.ui.viewholder.MediaViewHolder;
import com.prinodor.xingle.R;

import java.util.List;

/**
 * Rows of the MV list screen. The list is the fragment's own and holds MediaInfo or RankingMVData
 * items; each row's tag is the MV id (Long) that the fragment's click handler opens.
 */
public class MvListAdapter extends RecyclerView.Adapter<MediaViewHolder> {

    private List items;
    private Context context;
    private View.OnClickListener clickListener;

    public MvListAdapter(List<MediaInfo> items, Context context, View.OnClickListener clickListener) {
        this.items = items;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MediaViewHolder(LayoutInflater.from(context).inflate(R.layout.recommend_pager_mv, parent, false));
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof RankingMVData) {
            holder.bindRanking((RankingMVData) item);
            holder.setItemClick(clickListener, ((RankingMVData) item).getMvid());
        } else if (item instanceof MediaInfo) {
            holder.bindMedia((MediaInfo) item);
            holder.setItemClick(clickListener, ((MediaInfo) item).getMvId());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
