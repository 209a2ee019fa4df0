/*
 * Shows one kind of row for the whole list, chosen once by the list type: 8 selects the search
 * holder, and any other value selects the ranking holder with two-column spacing. Items are stored
 * as raw objects and cast in onBindViewHolder, so the data appended must match the list type.
 * After a follow request, onFollowResult patches the matching item and redraws the list.
 */
package com.prinodor.changke.ui.userList.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinodor.changke.network.protocol.model.MusicianSearchInfo;
import com.prinodor.changke.network.protocol.model.RankingMusicianData;
import com.prinodor.changke.ui.holder.MusicianItemVViewHolder;
import com.prinodor.changke.ui.viewholder.MusicianViewHolder;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐人列表: list_mv_type 7 为音乐人排行(RankingMusicianData), 8 为搜索更多歌手(MusicianSearchInfo).
 * 关注按钮的tag是该行数据, 点击交给OnFollowClickListener; 点击整行进入该用户主页.
 */
public class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private int listType;
    /**
     * Raw list; an item of the other model type would fail its cast when bound.
     */
    private List items = new ArrayList();
    private OnFollowClickListener followClickListener;

    public UserListAdapter(int listType) {
        this.listType = listType;
    }

    public void setOnFollowClickListener(OnFollowClickListener listener) {
        this.followClickListener = listener;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void appendData(List data) {
        // Appends to the end and redraws every row; a null list throws from addAll.
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * type 1 为已关注, 0 为取消关注; 更新对应用户的关注状态和粉丝数.
     */
    public void onFollowResult(Long uid, Integer type) {
        // Scans in list order and stops at the first match, so a user listed twice is updated only
        // once.
        for (Object obj : items) {
            if (obj instanceof RankingMusicianData && ((RankingMusicianData) obj).getUserid().equals(uid)) {
                RankingMusicianData data = (RankingMusicianData) obj;
                int fans = data.getFanscount() == null ? 0 : data.getFanscount();
                // A null count is read as 0, and unfollow never goes below 0: 5 fans with type 1
                // gives 6, with type 0 gives 4, and 0 fans with type 0 stays 0. Any type other
                // than 1 counts as an unfollow.
                data.setFanscount(type == 1 ? fans + 1 : Math.max(fans - 1, 0));
                // The type's byte value is stored as the flag; for ranking rows, onBindViewHolder
                // treats only 1 as followed.
                data.setIsconcern(type.byteValue());
                notifyDataSetChanged();
                break;
            } else if (obj instanceof MusicianSearchInfo && ((MusicianSearchInfo) obj).getUserId().equals(uid)) {
                MusicianSearchInfo info = (MusicianSearchInfo) obj;
                int fans = info.getFansCount() == null ? 0 : info.getFansCount();
                info.setFansCount(type == 1 ? fans + 1 : Math.max(fans - 1, 0));
                info.setIsFollow(type.byteValue());
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type; any list type other than 8 falls back to 7.
        return listType == 8 ? 8 : 7;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both kinds inflate the same layout; only the holder that binds it differs.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_home_musician_item_02, parent, false);
        if (viewType == 8) {
            return new MusicianItemVViewHolder(view);
        }
        return new MusicianViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        TextView followBtn;
        if (holder instanceof MusicianItemVViewHolder) {
            MusicianItemVViewHolder userHolder = (MusicianItemVViewHolder) holder;
            userHolder.bind((MusicianSearchInfo) item);
            followBtn = userHolder.item_follow_btn;
        } else {
            MusicianViewHolder musicianHolder = (MusicianViewHolder) holder;
            RankingMusicianData data = (RankingMusicianData) item;
            musicianHolder.bind(data);
            // 两列网格: 左列/右列的边距, 第一行加顶部间距
            if (position % 2 == 0) {
                musicianHolder.applyLeftSpacing();
            } else {
                musicianHolder.applyRightSpacing();
            }
            if (position < 2) {
                musicianHolder.applyTopSpacing();
            } else {
                musicianHolder.clearTopSpacing();
            }
            followBtn = (TextView) holder.itemView.findViewById(R.id.item_follow_btn);
            // A null flag counts as not followed.
            boolean followed = data.getIsconcern() != null && data.getIsconcern().byteValue() == 1;
            followBtn.setText(followed ? R.string.follow_checked : R.string.follow_unchecked);
            followBtn.setSelected(followed);
        }
        // onClick reads the item back from this tag to find the user id.
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(this);
        followBtn.setTag(item);
        // A new listener is set on each bind; it passes the button itself, whose tag is the row's
        // item.
        followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (followClickListener != null) {
                    followClickListener.onFollowClick(v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // A tag of any other type does nothing.
        Object item = v.getTag();
        if (item instanceof RankingMusicianData) {
            ActivityNavigator.startPager(v.getContext(), ((RankingMusicianData) item).getUserid());
        } else if (item instanceof MusicianSearchInfo) {
            ActivityNavigator.startPager(v.getContext(), ((MusicianSearchInfo) item).getUserId());
        }
    }

    public interface OnFollowClickListener {
        void onFollowClick(View v);
    }
}
