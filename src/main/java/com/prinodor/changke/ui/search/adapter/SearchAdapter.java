/*
 * Shows combined search results in one RecyclerView, grouped into five sections keyed 1 users, 2
 * MVs, 3 music, 4 song lists and 5 rooms. Each setter replaces one section's full list and then
 * rebuildItems flattens all sections into the displayed items: a TitleItem header for each
 * non-empty section, in key order, followed by a few of its entries. getItemViewType maps each
 * item's class to a view type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder binds data and tags views so that one click handler can open the right screen.
 * Follow and more taps go to the OnItemClickListener, and updateFollowState updates a shown
 * musician's follow state and fan count.
 */
package com.prinodor.changke.ui.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.c;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.application.App;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.protocol.model.MusicianSearchInfo;
import com.prinodor.changke.network.protocol.model.RoomInfo;
import com.prinodor.changke.network.protocol.music.SongListInfo;
import com.prinodor.changke.ui.holder.ItemTitleViewHolder;
import com.prinodor.changke.ui.holder.MusicianItemVViewHolder;
import com.prinodor.changke.ui.holder.TitleItem;
import com.prinodor.changke.ui.search.holder.MusicListSearchItemViewHolder;
import com.prinodor.changke.ui.search.holder.MusicSearchItemViewHolder;
import com.prinodor.changke.ui.viewholder.MediaViewHolder;
import com.prinodor.changke.ui.viewholder.RoomViewHolder;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.changke.utils.SettingsPrefs;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter implements View.OnClickListener, c {

    public interface OnItemClickListener {
        void onFollowClick(View view, MusicianSearchInfo data, int position);
        void onMoreClick(View view);
    }

    /**
     * Set through setListener; receives follow-button and "more" taps.
     */
    protected OnItemClickListener listener;

    public final int defaultType = 0;
    /**
     * sections keeps every result per section key, while items holds only the flattened rows the
     * list shows; positions always refer to items.
     */
    private SparseArray sections;
    private List items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Passed to the MV and music screens when an entry is opened; each setter overwrites it.
     */
    private String keyword = "";

    private View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            listener.onMoreClick(v);
        }
    };
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The row position and data come from keyed tags set in onBindViewHolder; a
                // missing position falls back to 0.
                Integer position = (Integer) v.getTag(R.id.item_position_key);
                if (position == null) {
                    position = 0;
                }
                listener.onFollowClick(v, (MusicianSearchInfo) v.getTag(R.id.item_data_key), position);
            }
        }
    };

    public SearchAdapter(Context context) {
        this.context = context;
        // All five section lists are created here, so the casts of sections.get(1..5) elsewhere
        // never see null.
        sections = new SparseArray();
        items = new ArrayList();
        sections.put(1, new ArrayList());
        sections.put(2, new ArrayList());
        sections.put(3, new ArrayList());
        sections.put(4, new ArrayList());
        sections.put(5, new ArrayList());
    }

    private void rebuildItems() {
        items.clear();
        // Example: 5 users give a header with the "more" label plus the first 3 users (4 rows); 2
        // users give a header with a null more text plus both users.
        if (((List) sections.get(1)).size() > 0) {
            items.add(new TitleItem(context.getResources().getString(R.string.search_user_),
                    ((List) sections.get(1)).size() > 3 ? context.getResources().getString(R.string.search_user_more) : null,
                    R.drawable.user, 1));
            for (int i = 0; i < ((List) sections.get(1)).size() && i < 3; ++i) {
                items.add(((List) sections.get(1)).get(i));
            }
        }

        if (((List) sections.get(2)).size() > 0) {
            items.add(new TitleItem(context.getResources().getString(R.string.search_mv_),
                    ((List) sections.get(2)).size() > 3 ? context.getResources().getString(R.string.search_mv_more) : null,
                    R.drawable.rank_mv, 2));
            for (int i = 0; i < ((List) sections.get(2)).size() && i < 3; ++i) {
                items.add(((List) sections.get(2)).get(i));
            }
        }

        // Music shows up to five entries and needs more than five for the "more" label; the other
        // sections use three.
        if (((List) sections.get(3)).size() > 0) {
            items.add(new TitleItem(context.getResources().getString(R.string.search_music_),
                    ((List) sections.get(3)).size() > 5 ? context.getResources().getString(R.string.search_music_more) : null,
                    R.drawable.rank_music, 3));
            for (int i = 0; i < ((List) sections.get(3)).size() && i < 5; ++i) {
                items.add(((List) sections.get(3)).get(i));
            }
        }

        if (((List) sections.get(4)).size() > 0) {
            items.add(new TitleItem(context.getResources().getString(R.string.search_music_list_),
                    ((List) sections.get(4)).size() > 3 ? context.getResources().getString(R.string.search_music_list_more) : null,
                    R.drawable.list, 4));
            for (int i = 0; i < ((List) sections.get(4)).size() && i < 3; ++i) {
                items.add(((List) sections.get(4)).get(i));
            }
        }

        if (((List) sections.get(5)).size() > 0) {
            // The last constructor argument of each TitleItem is its section key, which the title
            // holder receives through the tag set in onBindViewHolder.
            items.add(new TitleItem(context.getResources().getString(R.string.search_room_),
                    ((List) sections.get(5)).size() > 3 ? context.getResources().getString(R.string.search_room_more_) : null,
                    R.drawable.live, 5));
            for (int i = 0; i < ((List) sections.get(5)).size() && i < 3; ++i) {
                items.add(((List) sections.get(5)).get(i));
            }
        }
        // The whole list is redrawn, because the flattened positions can all shift.
        notifyDataSetChanged();
    }

    public void clearAll() {
        ((List) sections.get(1)).clear();
        ((List) sections.get(3)).clear();
        ((List) sections.get(2)).clear();
        ((List) sections.get(4)).clear();
        ((List) sections.get(5)).clear();
        // Clears the flattened rows directly instead of rebuilding, which gives the same empty
        // result.
        items.clear();
        notifyDataSetChanged();
    }

    public void setMusic(List data, String keyword) {
        this.keyword = keyword;
        ((List) sections.get(3)).clear();
        ((List) sections.get(3)).addAll(data);
        rebuildItems();
    }

    public void clearUsers() {
        ((List) sections.get(1)).clear();
        rebuildItems();
    }

    public void setMvs(List data, String keyword) {
        this.keyword = keyword;
        ((List) sections.get(2)).clear();
        ((List) sections.get(2)).addAll(data);
        rebuildItems();
    }

    public void clearMusic() {
        ((List) sections.get(3)).clear();
        rebuildItems();
    }

    public void setUsers(List data, String keyword) {
        this.keyword = keyword;
        ((List) sections.get(1)).clear();
        ((List) sections.get(1)).addAll(data);
        rebuildItems();
    }

    public void setRooms(List<RoomInfo> data, String keyword) {
        this.keyword = keyword;
        ((List) sections.get(5)).clear();
        ((List) sections.get(5)).addAll(data);
        rebuildItems();
    }

    public void clearRooms() {
        ((List) sections.get(5)).clear();
        rebuildItems();
    }

    public void setSongLists(List<SongListInfo> data, String keyword) {
        this.keyword = keyword;
        ((List) sections.get(4)).clear();
        ((List) sections.get(4)).addAll(data);
        rebuildItems();
    }

    public void clearMvs() {
        ((List) sections.get(2)).clear();
        rebuildItems();
    }

    /**
     * Returns null past the end, and getItemViewType then yields -1.
     */
    public Object getItem(int position) {
        if (position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public void appendMusic(List adapter) {
        ((List) sections.get(3)).addAll(adapter);
        rebuildItems();
    }

    public void clearSongLists() {
        ((List) sections.get(4)).clear();
        rebuildItems();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Types match the section keys, except that a MediaInfo is typed by its own fileType: 1
        // gives the MV layout (2), any other value gives the music layout (3).
        if (getItem(position) instanceof MusicianSearchInfo) {
            return 1;
        } else if (getItem(position) instanceof TitleItem) {
            return 0;
        } else if (getItem(position) instanceof RoomInfo) {
            return 5;
        } else if (getItem(position) instanceof MediaInfo) {
            if (((MediaInfo) getItem(position)).getFileType() == 1) {
                return 2;
            }
            return 3;
        } else if (getItem(position) instanceof SongListInfo) {
            return 4;
        }
        // -1 has no case in onCreateViewHolder, which then returns null.
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MusicianItemVViewHolder) {
            MusicianSearchInfo user = (MusicianSearchInfo) getItem(position);
            MusicianItemVViewHolder userViewHolder = (MusicianItemVViewHolder) holder;
            // A 1dp bottom margin separates consecutive musician rows.
            userViewHolder.setBottomMargin(DensityUtils.dp2px(App.getContext(), 1.0F));
            userViewHolder.bind(user);
            userViewHolder.itemView.setOnClickListener(this);
            // The row's plain tag is the user, for onClick; the follow button uses keyed tags so
            // both can be set on different views without clashing.
            userViewHolder.itemView.setTag(user);
            userViewHolder.item_follow_btn.setOnClickListener(itemClickListener);
            userViewHolder.item_follow_btn.setTag(R.id.item_position_key, position);
            userViewHolder.item_follow_btn.setTag(R.id.item_data_key, user);
        } else if (holder instanceof MediaViewHolder) {
            ((MediaViewHolder) holder).bindMedia((MediaInfo) getItem(position));
            holder.itemView.setOnClickListener(this);
            holder.itemView.setTag((MediaInfo) getItem(position));
        } else if (holder instanceof ItemTitleViewHolder) {
            TitleItem title = (TitleItem) getItem(position);
            ItemTitleViewHolder titleHolder = (ItemTitleViewHolder) holder;
            titleHolder.bind(title);
            titleHolder.item_more_tv.setOnClickListener(moreClickListener);
            // The "more" view carries its TitleItem so the listener can tell which section was
            // tapped.
            titleHolder.item_more_tv.setTag(title);
        } else if (holder instanceof MusicSearchItemViewHolder) {
            ((MusicSearchItemViewHolder) holder).bindMediaInfo((MediaInfo) getItem(position));
            ((MusicSearchItemViewHolder) holder).setClickListener(this);
            holder.itemView.setTag((MediaInfo) getItem(position));
        } else if (holder instanceof MusicListSearchItemViewHolder) {
            ((MusicListSearchItemViewHolder) holder).bindSongListInfo((SongListInfo) getItem(position));
            ((MusicListSearchItemViewHolder) holder).setClickListener(this);
            holder.itemView.setTag((SongListInfo) getItem(position));
        } else if (holder instanceof RoomViewHolder) {
            ((RoomViewHolder) holder).bindRoomInfo((RoomInfo) getItem(position));
            holder.itemView.setOnClickListener(this);
            holder.itemView.setTag((RoomInfo) getItem(position));
        }
    }

    @Override
    public void onClick(View v) {
        // The class of the tapped view's tag decides the destination; the first matching branch
        // wins.
        if (v.getTag() instanceof MusicianSearchInfo) {
            ActivityNavigator.startPager(v.getContext(), ((MusicianSearchInfo) v.getTag()).getUserId());
        } else if (v.getTag() instanceof MediaInfo) {
            MediaInfo info = (MediaInfo) v.getTag();
            // fileType 1 opens the MV screen and any other value opens the music screen, both with
            // the current keyword.
            if (1 == info.getFileType()) {
                ActivityNavigator.startMvSearch(v.getContext(), info.getMvId(), keyword, null, 1);
            } else {
                ActivityNavigator.startMusicSearch(v.getContext(), info.getMvId(), keyword, null, 1);
            }
        } else if (v.getTag() instanceof MusicianSearchInfo) {
            Long userId = ((MusicianSearchInfo) v.getTag()).getUserId();
            if (UserManager.getInstance().getUserId().equals(userId)) {
                ActivityNavigator.startOwnPager(v.getContext());
            } else {
                ActivityNavigator.startPager(v.getContext(), userId);
            }
        } else if (v.getTag() instanceof SongListInfo) {
            ActivityNavigator.startMusicListById(context, ((SongListInfo) v.getTag()).getId());
        } else if (v.getTag() instanceof RoomInfo) {
            RoomInfo obj = (RoomInfo) v.getTag();
            // Channel 0 opens the live screen by status; any other channel opens the room player.
            if (obj.getChannel() == 0) {
                ActivityNavigator.startLiveByStatus(context, obj);
            } else {
                ActivityNavigator.startRoomPlayer(context, obj);
            }
        }
    }

    /**
     * 创建ViewHolder
     * @param parent 控件容器
     * @param viewType 布局类型
     * @return ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The inflater is created once from the first parent's context and reused.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        switch (viewType) {
            case 0:
                View item = inflater.inflate(R.layout.item_more_layout, parent, false);
                holder = new ItemTitleViewHolder(item);
                break;

            case 1:
                View user = inflater.inflate(R.layout.fragment_home_musician_item_02, parent, false);
                holder = new MusicianItemVViewHolder(user);
                break;

            case 4:
                View list = inflater.inflate(R.layout.item_search_music_list, parent, false);
                holder = new MusicListSearchItemViewHolder(list);
                break;

            case 3:
                View music = inflater.inflate(R.layout.item_search_music, parent, false);
                holder = new MusicSearchItemViewHolder(music);
                break;

            case 2:
                View v = inflater.inflate(R.layout.recommend_pager_mv, parent, false);
                holder = new MediaViewHolder(v);
                break;

            case 5:
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_pager_live, parent, false);
                holder = new RoomViewHolder(root);
                break;
        }

        return holder;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void updateFollowState(Long uid, Integer type) {
        // Only the displayed rows are searched, so a user beyond the first three in the users
        // section is not updated; the loop stops at the first match.
        for (int i = 0; i < getItemCount(); ++i) {
            Object obj = items.get(i);
            if (obj instanceof MusicianSearchInfo && ((MusicianSearchInfo) obj).getUserId().equals(uid)) {
                ((MusicianSearchInfo) obj).setIsFollow(type.byteValue());
                Integer value = ((MusicianSearchInfo) obj).getFansCount();
                if (null == value) {
                    value = 0;
                }
                // Example: 10 fans and type 1 give 11 and raise the stored focus count; any other
                // type gives 9 and lowers it. A null count counts as 0 and cannot drop below 0.
                if (type.byteValue() == 1) {
                    value = value + 1;
                    SettingsPrefs.updateFocusCount(true);
                } else {
                    value = value - 1;
                    value = Math.max(value, 0);
                    SettingsPrefs.updateFocusCount(false);
                }
                ((MusicianSearchInfo) obj).setFansCount(value);
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public boolean a(int position) {
        return false;
    }
}
