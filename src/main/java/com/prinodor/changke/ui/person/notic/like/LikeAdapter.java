/*
 * Binds like-notification items into list rows and routes taps on them. Each bound row, and its
 * avatar and nickname views, carries the row's MyselfLikeInfo as a view tag under
 * R.id.item_data_key. The shared click listeners read the item back from whichever view was
 * tapped. Row taps go to the base adapter's item listener, and avatar or nickname taps open a
 * profile page.
 */
package com.prinodor.changke.ui.person.notic.like;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.network.protocol.model.MyselfLikeInfo;
import com.prinodor.changke.ui.person.notic.BaseListAdapter;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

public class LikeAdapter extends BaseListAdapter {


    /**
     * One listener instance serves every avatar and nickname view. It depends on the tag set in
     * bindLikeViewHolder and does nothing for a view without one.
     */
    private View.OnClickListener userClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MyselfLikeInfo info = (MyselfLikeInfo) view.getTag(R.id.item_data_key);
            if (info != null) {
                Long userId = info.getUserId();
                // Compares the tapped user's id with the logged-in user's id to choose between the
                // own-page screen and another user's page.
                if (UserManager.getInstance().getUserId() == userId) {
                    ActivityNavigator.startOwnPager(view.getContext());
                } else {
                    ActivityNavigator.startPager(view.getContext(), userId);
                }
            }
        }
    };

    public LikeViewHolder createLikeViewHolder(ViewGroup parent, int viewType) {

        return new LikeViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_message_like_item_layout, parent, false));
    }

    public void bindLikeViewHolder(LikeViewHolder holder, int position) {
        MyselfLikeInfo info = (MyselfLikeInfo) getItem(position);
        holder.bind(info);
        holder.itemView.setTag(R.id.item_data_key, info);
        // Rows are recycled, so tags and listeners are set again on every bind. The fragment's
        // onItemClick reads this same tag to find the tapped item.
        holder.itemView.setOnClickListener(clickListener);

        holder.item_avatar_iv.setTag(R.id.item_data_key, info);
        holder.item_avatar_iv.setOnClickListener(userClickListener);

        holder.item_nickname_tv.setTag(R.id.item_data_key, info);
        holder.item_nickname_tv.setOnClickListener(userClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLikeViewHolder((LikeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLikeViewHolder(parent, viewType);
    }
}
