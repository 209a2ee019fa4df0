/*
 * Shows a horizontal strip of related MVs inside one row of MVAdapter, using a nested RecyclerView
 * driven by a ReviewLiveAdapter. The nested adapter is built once in the constructor. MVAdapter
 * then hands over the list and its RelatedClickListener on every bind, and a tap on an item is
 * passed up through that listener.
 */
package com.prinodor.changke.ui.tvshow.mv.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinodor.changke.network.protocol.model.RoomMvInfo;
import com.prinodor.changke.ui.tvshow.adapter.ReviewLiveAdapter;
import com.prinodor.changke.ui.tvshow.mv.adapter.MVAdapter;
import com.prinodor.changke.ui.tvshow.recycler.VerticalDividerDecoration;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.xingle.R;

import java.util.List;

public class MVRelatedHolder extends RecyclerView.ViewHolder {

    /**
     * Read when a related item is tapped, not when the nested adapter is built, so a listener set
     * after construction still receives clicks.
     */
    private MVAdapter.RelatedClickListener relatedClickListener;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ReviewLiveAdapter relatedAdapter;

    public MVRelatedHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        initRecyclerView();
    }

    private void initRecyclerView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new VerticalDividerDecoration(
                itemView.getContext(), R.drawable.divider_vertical_drawable));
        // Tells the RecyclerView that changes to its content do not change its own size.
        recyclerView.setHasFixedSize(true);
        relatedAdapter = new ReviewLiveAdapter(itemView.getContext());
        relatedAdapter.setItemClickListener(new ReviewLiveAdapter.ItemClickListener() {
            @Override
            public void onItemClick(RoomMvInfo info) {
                // Null items from the nested adapter are dropped, and with no listener set the tap
                // is ignored.
                if (info != null) {
                    if (relatedClickListener != null)
                        relatedClickListener.onRelatedClick(info);
                }

            }
        });
        recyclerView.setAdapter(relatedAdapter);
    }

    public void setRelatedClickListener(@NonNull MVAdapter.RelatedClickListener listener) {
        relatedClickListener = listener;
    }

    public void setRelatedList(List<RoomMvInfo> data) {

        // When CollectionUtils.isNotEmpty rejects the list, setItems is not called, so the nested
        // adapter keeps what it showed before.
        if (CollectionUtils.isNotEmpty(data))
            relatedAdapter.setItems(data);


    }
}
