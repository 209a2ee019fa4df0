/*
 * Feeds a RecyclerView of search results drawn from five typed lists: rooms, musicians, MVs, song
 * lists and music. Each list lives in its own bucket keyed by view type. Every set, add or clear
 * call edits one bucket and then rebuilds the flat items list in a fixed order, refreshing every
 * row. getItemViewType maps each item back to a bucket key by its class (and, for media, by file
 * type), onCreateViewHolder picks the matching holder and layout, and onBindViewHolder fills it
 * and tags its view with the item. Row clicks come back to onClick, which opens a screen chosen by
 * the tag's class; follow button taps go to the registered listener through itemClickHandler.
 */
package com.prinodor.changke.ui.search.more.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.application.App;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.protocol.model.MusicianSearchInfo;
import com.prinodor.changke.network.protocol.model.RoomInfo;
import com.prinodor.changke.network.protocol.music.SongListInfo;
import com.prinodor.changke.ui.holder.MusicianItemVViewHolder;
import com.prinodor.changke.ui.holder.MvItemViewHolder;
import com.prinodor.changke.ui.search.adapter.SearchAdapter;
import com.prinodor.changke.ui.search.holder.MusicListSearchItemViewHolder;
import com.prinodor.changke.ui.search.holder.MusicSearchItemViewHolder;
import com.prinodor.changke.ui.viewholder.RoomViewHolder;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.List;

public class SearchMoreAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    // Item lists keyed by view type
    private SparseArray buckets;
    /**
     * Flat concatenation of the buckets that adapter positions index into; it is only ever rebuilt
     * whole by rebuildItems.
     */
    private List items;
    private LayoutInflater inflater;
    /**
     * Search text passed on when an MV or music row is opened; most set and add calls overwrite
     * it.
     */
    private String keyword = "";
    /**
     * Receives follow button taps; while it is null, those taps do nothing.
     */
    protected SearchAdapter.OnItemClickListener itemClickListener;
    private Context context;


    /**
     * All five keys are filled here, so the casts and size calls elsewhere always find a list for
     * keys 1 to 5.
     */
    public SearchMoreAdapter(Context context) {
        this.context = context;
        buckets = new SparseArray();
        this.items = new ArrayList();
        buckets.put(1, new ArrayList());
        buckets.put(2, new ArrayList());
        buckets.put(3, new ArrayList());
        buckets.put(4, new ArrayList());
        buckets.put(5, new ArrayList());
    }

    // Display order: rooms, musicians, MVs, song lists, music
    private void rebuildItems() {
        // Clearing first makes each rebuild mirror the buckets exactly; with two rooms and three
        // musicians, positions 0 and 1 are rooms and 2 to 4 are musicians.
        items.clear();
        if (((List) buckets.get(5)).size() > 0) {
            items.addAll((List) buckets.get(5));
        }
        if (((List) buckets.get(1)).size() > 0) {
            items.addAll((List) buckets.get(1));
        }
        if (((List) buckets.get(2)).size() > 0) {
            items.addAll((List) buckets.get(2));
        }
        if (((List) buckets.get(4)).size() > 0) {
            items.addAll((List) buckets.get(4));
        }
        if (((List) buckets.get(3)).size() > 0) {
            items.addAll((List) buckets.get(3));
        }
        // Every row is refreshed, because a change in any bucket can shift the positions of all
        // the items after it.
        notifyDataSetChanged();

    }

    public Object getItem(int position) {
        // Returns null past the end instead of throwing; the instanceof checks in getItemViewType
        // are false for null.
        return position >= items.size() ? null : items.get(position);
    }

    /**
     * Replaces bucket 1; addAll copies the elements' references into the bucket, so later adds or
     * removals on songInfoList are not seen.
     */
    public void setMusicians(List songInfoList, String keyword) {
        this.keyword = keyword;
        ((List) buckets.get(1)).clear();
        ((List) buckets.get(1)).addAll(songInfoList);
        rebuildItems();
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Appends to bucket 1, so repeated calls grow the list page by page; duplicates are kept.
     */
    public void addMusicians(List songInfoList, String keyword) {
        this.keyword = keyword;
        ((List) buckets.get(1)).addAll(songInfoList);
        rebuildItems();

    }

    public void clearMusicians() {
        ((List) buckets.get(1)).clear();
        rebuildItems();
    }


    /**
     * Replaces bucket 2, the MV rows.
     */
    public void setMvs(List songList, String keyword) {
        this.keyword = keyword;
        ((List) buckets.get(2)).clear();
        ((List) buckets.get(2)).addAll(songList);
        rebuildItems();
    }


    /**
     * Appends to bucket 2 and updates the keyword.
     */
    public void addMvs(List songList, String keyword) {
        this.keyword = keyword;
        ((List) buckets.get(2)).addAll(songList);
        rebuildItems();
    }


    public void clearMvs() {
        ((List) buckets.get(2)).clear();
        rebuildItems();
    }



    /**
     * Replaces bucket 3, the music rows.
     */
    public void setMusic(List songList, String keyword) {
        this.keyword = keyword;
        ((List) buckets.get(3)).clear();
        ((List) buckets.get(3)).addAll(songList);
        rebuildItems();
    }


    /**
     * Unlike the other add methods this takes no keyword, so the current one stays.
     */
    public void addMusic(List songList) {
        ((List) buckets.get(3)).addAll(songList);
        rebuildItems();
    }


    public void clearMusic() {
        ((List) buckets.get(3)).clear();
        rebuildItems();
    }

    /**
     * Replaces bucket 4, the song list rows.
     */
    public void setSongLists(List<SongListInfo> songList, String keyword) {
        this.keyword = keyword;
        ((List) buckets.get(4)).clear();
        ((List) buckets.get(4)).addAll(songList);
        rebuildItems();
    }


    public void addSongLists(List<SongListInfo> songList, String keyword) {
        this.keyword = keyword;
        ((List) buckets.get(4)).addAll(songList);
        rebuildItems();
    }

    public void clearSongLists() {
        ((List) buckets.get(4)).clear();
        rebuildItems();
    }


    /**
     * Replaces bucket 5, the room rows shown first.
     */
    public void setRooms(List<RoomInfo> roomList, String keyword) {
        this.keyword = keyword;
        ((List) buckets.get(5)).clear();
        ((List) buckets.get(5)).addAll(roomList);
        rebuildItems();
    }


    public void addRooms(List<RoomInfo> roomList, String keyword) {
        this.keyword = keyword;
        ((List) buckets.get(5)).addAll(roomList);
        rebuildItems();
    }


    public void clearRooms() {
        ((List) buckets.get(5)).clear();
        rebuildItems();
    }

    @Override
    public int getItemViewType(int position) {

        // A MediaInfo whose file type byte is 1 becomes type 2 (MV); any other media becomes type
        // 3 (music). Musicians map to 1, rooms to 5, song lists to 4, and anything else to -1. For
        // example, a MediaInfo with file type 2 is shown as a music row.
        return getItem(position) instanceof MediaInfo ? (((MediaInfo) this.getItem(position)).getFileType().byteValue() == 1 ? 2 : 3) : (this.getItem(position) instanceof MusicianSearchInfo ? 1 : (this.getItem(position) instanceof RoomInfo ? 5 : (this.getItem(position) instanceof SongListInfo ? 4 :-1)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each holder class matches one view type from onCreateViewHolder, so the item at this
        // position can be cast to that type's model.
        if (holder instanceof MusicianItemVViewHolder) {
            MusicianSearchInfo info = (MusicianSearchInfo) this.getItem(position);
            MusicianItemVViewHolder musicianItemVViewHolder = (MusicianItemVViewHolder)holder;
            // Only the first row gets a 1dp top gap; every musician row also gets a 1dp bottom
            // margin.
            if (position == 0) {
                musicianItemVViewHolder.setTopMargin(DensityUtils.dp2px(App.getContext(),1));
            } else {
                musicianItemVViewHolder.setTopMargin(0);
            }
            musicianItemVViewHolder.setBottomMargin(DensityUtils.dp2px(App.getContext(),1));
            musicianItemVViewHolder.bind(info);
            // The row click goes to onClick, which reads the tag set on the next line to decide
            // which screen to open.
            musicianItemVViewHolder.itemView.setOnClickListener(this);
            musicianItemVViewHolder.itemView.setTag(info);
            // The follow button carries its position and data under separate tag keys, which
            // itemClickHandler reads back.
            musicianItemVViewHolder.item_follow_btn.setOnClickListener(itemClickHandler);
            musicianItemVViewHolder.item_follow_btn.setTag(R.id.item_position_key, position);
            musicianItemVViewHolder.item_follow_btn.setTag(R.id.item_data_key, info);
        } else if (holder instanceof MvItemViewHolder) {
            // The first MV row gets a 10dp top gap, not the 1dp the other row types use.
            if (position == 0) {
                ((MvItemViewHolder)holder).setTopMargin(DensityUtils.dp2px(App.getContext(),10));
            } else {
                ((MvItemViewHolder)holder).setTopMargin(0);
            }
            ((MvItemViewHolder)holder).bind((MediaInfo) this.getItem(position));
            ((MvItemViewHolder)holder).setItemClickListener(this);
            ((MvItemViewHolder)holder).itemView.setTag((MediaInfo)this.getItem(position));
        } else if (holder instanceof MusicSearchItemViewHolder) {
            if (position == 0) {
                ((MusicSearchItemViewHolder)holder).setTopMargin(DensityUtils.dp2px(App.getContext(),1));
            } else {
                ((MusicSearchItemViewHolder)holder).setTopMargin(0);
            }
            ((MusicSearchItemViewHolder)holder).bindMediaInfo((MediaInfo) this.getItem(position));
            ((MusicSearchItemViewHolder)holder).setClickListener(this);
            ((MusicSearchItemViewHolder)holder).itemView.setTag((MediaInfo)this.getItem(position));

        } else if (holder instanceof MusicListSearchItemViewHolder) {
            if (position == 0) {
                ((MusicListSearchItemViewHolder)holder).setTopMargin(DensityUtils.dp2px(App.getContext(),1));
            } else {
                ((MusicListSearchItemViewHolder)holder).setTopMargin(0);
            }
            ((MusicListSearchItemViewHolder)holder).bindSongListInfo((SongListInfo) this.getItem(position));
            ((MusicListSearchItemViewHolder)holder).setClickListener(this);
            ((MusicListSearchItemViewHolder)holder).itemView.setTag((SongListInfo)this.getItem(position));

        } else if (holder instanceof RoomViewHolder) {
            if (position == 0) {
                ((RoomViewHolder)holder).setTopMargin(DensityUtils.dp2px(App.getContext(),1));
            } else {
                ((RoomViewHolder)holder).setTopMargin(0);
            }
            ((RoomViewHolder)holder).bindRoomInfo((RoomInfo)this.getItem(position));
            // Room rows set the listener on itemView directly, while MV, music and song list
            // holders take it through their own setters.
            holder.itemView.setOnClickListener(this);
            holder.itemView.setTag((RoomInfo)this.getItem(position));
        }

    }

    @Override
    public void onClick(View view) {
        // Dispatch is by the class of the tag that onBindViewHolder set to the row's model object.
        if (view.getTag() instanceof MusicianSearchInfo) {
            ActivityNavigator.startPager(view.getContext(), ((MusicianSearchInfo) view.getTag()).getUserId());
        } else if (view.getTag() instanceof MediaInfo) {
            MediaInfo media = ((MediaInfo) view.getTag());
            // File type 1 opens the MV screen and any other value opens the music screen; both
            // receive the current keyword.
            if (media.getFileType() == 1) {
                ActivityNavigator.startMvSearch(view.getContext(), media.getMvId(), keyword, null, 1);
            } else {
                ActivityNavigator.startMusicSearch(view.getContext(), media.getMvId(), keyword, null, 1);
            }
        } else if (view.getTag() instanceof MusicianSearchInfo) {
            Long user_id = ((MusicianSearchInfo) view.getTag()).getUserId();
            if ((UserManager.getInstance().getUserId()).equals(user_id)) {
                ActivityNavigator.startOwnPager(view.getContext());
            } else {
                ActivityNavigator.startPager(view.getContext(), user_id);
            }
        } else if (view.getTag() instanceof SongListInfo) {
            // Opens the song list by its id, using the adapter's context rather than the view's.
            ActivityNavigator.startMusicListById(context,((SongListInfo)view.getTag()).getId());
        } else if (view.getTag() instanceof RoomInfo) {
            RoomInfo info = (RoomInfo)view.getTag();
            // Channel 0 starts through startLiveByStatus; any other channel opens the room player.
            if (info.getChannel() == 0) {
                ActivityNavigator.startLiveByStatus(context,info);
            } else {
                ActivityNavigator.startRoomPlayer(context,info);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and then reused.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {

            case 1:
                View musicianView = inflater.inflate(R.layout.fragment_home_musician_item_02, parent,false);
                holder = new MusicianItemVViewHolder(musicianView);
                break;

            case 2:
                holder = new MvItemViewHolder(inflater.inflate(R.layout.item_home_mv_layout,parent,false));
                break;

            case 3:
                View musicView = inflater.inflate(R.layout.item_search_music,parent,false);
                holder = new MusicSearchItemViewHolder(musicView);
                break;

            case 4:
                holder = new MusicListSearchItemViewHolder(inflater.inflate(R.layout.item_search_music_list,parent,false));
                break;
            case 5:
                // Room rows inflate with a fresh LayoutInflater taken from the parent rather than
                // the cached one.
                holder = new RoomViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recommend_pager_live, parent, false));
                break;

        }
        return holder;
    }

    /**
     * Reads the position and musician from the tags set in onBindViewHolder and forwards them to
     * itemClickListener.
     */
    private View.OnClickListener itemClickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                Integer position = (Integer) v.getTag(R.id.item_position_key);
                // A missing position tag falls back to 0.
                if(position == null){
                    position = 0;
                }
                itemClickListener.onFollowClick(v, (MusicianSearchInfo) v.getTag(R.id.item_data_key), position);
            }
        }
    };

    /**
     * 用于当详情触发关注，列表数据需要刷新该条item的关注状态数据
     */
    public void updateFollowState(Long authorId, Integer attentionMark) {
        // Scans the rows for the first musician whose user id equals authorId; only that one is
        // updated, and the loop then stops.
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            Object obj = items.get(i);
            if (obj instanceof MusicianSearchInfo) {
                // 需要更新
                if (((MusicianSearchInfo) obj).getUserId().equals(authorId)) {
                    // Only attentionMark 1 counts as following for the fan count, but the raw byte
                    // is stored as the follow flag in every case.
                    byte isFollow = 0;
                    if (attentionMark.byteValue() == 1) {
                        isFollow = 1;
                    }
                    ((MusicianSearchInfo) obj).setIsFollow(attentionMark.byteValue());
                    // The fan count moves by one, never drops below zero, and treats null as 0.
                    // With a count of 0 and mark 0 it becomes max(-1, 0) = 0; with a count of 5
                    // and mark 1 it becomes 6.
                    Integer fans_count = ((MusicianSearchInfo) obj).getFansCount();
                    if (isFollow == 1) {
                        ((MusicianSearchInfo) obj).setFansCount((fans_count == null ? 0 : fans_count) + 1);
                    } else  {
                        ((MusicianSearchInfo) obj).setFansCount(Math.max((fans_count == null ? 0 : fans_count) - 1, 0));
                    }
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    public void setOnItemClickListener(SearchAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
