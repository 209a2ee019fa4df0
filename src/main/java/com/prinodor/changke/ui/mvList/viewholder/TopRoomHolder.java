/*
 * Wraps the MVDetailHeadView at the top of a room list and passes a RoomInfo on to it.
 */
package com.prinodor.changke.ui.mvList.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.network.protocol.model.RoomInfo;
import com.prinodor.changke.ui.tvshow.mvDetailInfo.view.MVDetailHeadView;
import com.prinodor.xingle.R;

public class TopRoomHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.header_root) MVDetailHeadView headerView;

    public TopRoomHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    public void bindData(RoomInfo roomInfo) {
        LogUtils.d("roomInfo=" + roomInfo);
        // The room is logged even when null, but a null room leaves the header showing whatever it
        // held before.
        if (roomInfo != null) {
            headerView.bind(roomInfo);
        }
    }
}
