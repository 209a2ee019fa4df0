/*
 * Drives one RecyclerView on a person's page that switches between comments, feeds, media, music,
 * and two "more" lists that end in a footer row. Each kind keeps its own backing list in
 * itemsByType. Setters and appenders update that list and, when its kind is the one on show, copy
 * it into displayItems and call notifyDataSetChanged. The show methods switch currentType and
 * report whether the chosen list has rows. A single onClick reads each row's tag to open a screen,
 * mark the playing track, or hand the playable tracks to the PersonPagerListener.
 */
package com.prinodor.changke.ui.personpager.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.c;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.logic.StatusLogic;
import com.prinodor.changke.network.protocol.model.FeedInfo;
import com.prinodor.changke.network.protocol.model.LeaveWordInfo;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.ui.dialog.SupportDialog;
import com.prinodor.changke.ui.holder.ItemData;
import com.prinodor.changke.ui.holder.MusicListItemViewHolder;
import com.prinodor.changke.ui.tvshow.adapter.CommentAdapter;
import com.prinodor.changke.ui.tvshow.music.service.MusicPlaceholder;
import com.prinodor.changke.ui.tvshow.music.service.MusicPlayer;
import com.prinodor.changke.ui.viewholder.MediaViewHolder;
import com.prinodor.changke.ui.viewholder.TitleViewHolder;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The class also serves as a SupportDialog confirm listener, acting on the status held in statusId
 * when the dialog is confirmed.
 */
public class PersonPagerAdapter extends RecyclerView.Adapter
        implements View.OnClickListener,c,
        SupportDialog.OnSupportConfirmListener {

    /**
     * Values 0 to 5 name the backing lists in itemsByType. Values 6 and 7 are used only as footer
     * view types, and they are also stored as each footer's count so onClick can tell which "more"
     * screen to open.
     */
    public final int TYPE_MEDIA = 0;
    public final int TYPE_MUSIC = 1;
    public final int TYPE_MEDIA_MORE = 2;
    public final int TYPE_MUSIC_MORE = 3;
    public final int TYPE_FEED = 4;
    public final int TYPE_COMMENT = 5;
    public final int TYPE_MORE_FOOTER_A = 6;
    public final int TYPE_MORE_FOOTER_B = 7;
    public final int TYPE_RESERVED_8 = 8;
    public final int TYPE_RESERVED_9 = 9;
    public final int TYPE_RESERVED_10 = 10;
    public final int TYPE_RESERVED_11 = 11;
    public final int TYPE_RESERVED_12 = 12;
    public final int TYPE_RESERVED_13 = 13;


    /**
     * currentType:用来标示用户选中的标签类型。
     * displayItems:将需要显示的数据都存放于此。
     */
    private int currentType;
    /**
     * Usually rebuilt as a copy of the backing list for currentType, so a position here indexes
     * that copy. removeFooter is the one method that edits it in place.
     */
    private List displayItems;
    private LayoutInflater inflater;

    private Context context;
    /**
     * Owner of the page, given by the caller. It is passed to the music, target-user MV and
     * liked-list screens.
     */
    private Long ownerId;
    /**
     * Id of the track treated as playing. It starts from MusicPlayer and is handed to each music
     * row bind so that row can mark itself.
     */
    private Long playingMvId;
    /**
     * Keyed only by the six list types 0 to 5 that the constructor fills. A lookup with any other
     * key returns null.
     */
    private SparseArray itemsByType;
    /**
     * Logged-in user's id, read once at construction and sent with status delete and report
     * requests.
     */
    private long userId;
    /**
     * Chooses what onConfirm does: 1 deletes the status and 2 reports it. It starts at 1, so
     * confirming deletes unless something changes it first.
     */
    private int pendingAction = 1;
    /**
     * Position of the comment whose like button was last tapped. The click handler in
     * onBindViewHolder writes it and updatePraise reads it.
     */
    private int selectedPosition;




    /**
     * Index in displayItems that removeFooter removes. Callers must set it to a valid index before
     * calling, since the initial -1 is not one.
     */
    public int removeIndex = -1;
    /**
     * onConfirm reads this, so it has to be set before the dialog is confirmed.
     */
    public Long statusId = 0l;   //动态Id。

    public PersonPagerAdapter(Context context, Long currentUserId) {
        this.context = context;
        //通过LayoutInflater服务的加载布局
        this.inflater = LayoutInflater.from(context);
        userId = UserManager.getInstance().getUserId();
        // Taken at construction so that a track already playing is marked when the list first
        // binds.
        playingMvId = MusicPlayer.getCurrentMvId();
        //获取当前用户的id
        this.ownerId = currentUserId;

        displayItems = new ArrayList();
        itemsByType = new SparseArray();

        // Each list type gets an empty list up front, so the casts and calls on itemsByType.get
        // for these keys never meet null.
        itemsByType.put(TYPE_MEDIA, new ArrayList<>());
        itemsByType.put(TYPE_MUSIC, new ArrayList<>());
        itemsByType.put(TYPE_MEDIA_MORE, new ArrayList<>());
        itemsByType.put(TYPE_MUSIC_MORE, new ArrayList<>());
        itemsByType.put(TYPE_FEED, new ArrayList<>());
        itemsByType.put(TYPE_COMMENT, new ArrayList<>());
    }

    /**
     * Dismisses the dialog first, then sends statusId by pendingAction. With any other value the
     * dialog only closes.
     */
    @Override
    public void onConfirm(Dialog dialog) {
        dialog.dismiss();
        if (pendingAction == 1) {
            StatusLogic.deleteStatus(userId, statusId);
        } else if (pendingAction == 2) {
            StatusLogic.reportStatus(userId, statusId);
        }

    }

    /**
     * 在评论列表头部添加一条评论并切换到评论列表。
     */
    public void addComment(LeaveWordInfo info) {
        // The newest comment goes to index 0 of the backing list, and the visible rows are rebuilt
        // from it.
        currentType = TYPE_COMMENT;
        ((List<LeaveWordInfo>) itemsByType.get(TYPE_COMMENT)).add(0, info);
        if (currentType == TYPE_COMMENT) {
            displayItems.clear();
            displayItems.addAll((List<LeaveWordInfo>) itemsByType.get(TYPE_COMMENT));
            notifyDataSetChanged();
        }
    }


    /**
     * 用来更新指定位置的评论点赞的数量。
     */
    public void updatePraise(int praise) {
        // Acts only while comments are shown and selectedPosition still lies inside the list. A
        // praise of 0 means unliked: the count drops by one but not below zero (3 becomes 2, 0
        // stays 0). Any other value adds one (3 becomes 4). displayItems holds the same
        // LeaveWordInfo object as the backing list, so the change shows there too.
        if (currentType == TYPE_COMMENT && selectedPosition < displayItems.size()) {
            LeaveWordInfo info = (LeaveWordInfo) displayItems.get(selectedPosition);
            info.setIsPraise(praise);
            int oldCount = info.getPraiseNumber();
            int newCount;
            if (praise == 0) {
                newCount = oldCount - 1 > 0 ? oldCount - 1 : 0;
            } else {
                newCount = oldCount + 1;
            }
            info.setPraiseNumber(newCount);
            notifyDataSetChanged();

        }

    }

    /**
     * 加载更多的评论数据。
     */
    public void appendComments(List<LeaveWordInfo> comments) {
        // Switches to comments even if another list was showing, and puts the new comments after
        // the stored ones.
        currentType = TYPE_COMMENT;
        ((List<LeaveWordInfo>) itemsByType.get(TYPE_COMMENT)).addAll(comments);
        displayItems.clear();
        displayItems.addAll((List<LeaveWordInfo>) itemsByType.get(TYPE_COMMENT));
        notifyDataSetChanged();
    }

    /**
     * 判断有无评论数据进行刷新。
     */
    public boolean showComments() {
        // Returns false when no comments are stored. The visible rows are still cleared and
        // refreshed, so rows from the previous list disappear.
        currentType = TYPE_COMMENT;
        displayItems.clear();
        boolean valid;

        if (((List<LeaveWordInfo>) itemsByType.get(TYPE_COMMENT)).size() > 0) {
            valid = true;
            displayItems.addAll((List<LeaveWordInfo>) itemsByType.get(TYPE_COMMENT));
            notifyDataSetChanged();
        } else {
            valid = false;
            notifyDataSetChanged();
        }
        return valid;
    }

    /**
     * 设置评论数据后进行刷新。
     */
    public void setComments(List<LeaveWordInfo> leaveWords) {
        // Replaces every stored comment with leaveWords and shows them.
        currentType = TYPE_COMMENT;
        ((List<LeaveWordInfo>) itemsByType.get(TYPE_COMMENT)).clear();
        ((List<LeaveWordInfo>) itemsByType.get(TYPE_COMMENT)).addAll(leaveWords);
        displayItems.clear();
        displayItems.addAll((List<LeaveWordInfo>) itemsByType.get(TYPE_COMMENT));
        notifyDataSetChanged();
    }

    /**
     * 用来显示所有的动态数据。
     */
    public void setFeeds(List<FeedInfo> feeds) {
        // Replaces the stored feeds and switches the view to them.
        currentType = TYPE_FEED;
        ((List<FeedInfo>) itemsByType.get(TYPE_FEED)).clear();
        ((List<FeedInfo>) itemsByType.get(TYPE_FEED)).addAll(feeds);
        displayItems.clear();
        displayItems.addAll((List<FeedInfo>) itemsByType.get(TYPE_FEED));
        notifyDataSetChanged();
    }

    /**
     * 在动态列表末尾追加数据。
     */
    public void appendFeeds(List<MediaInfo> feeds) {
        ((List) itemsByType.get(TYPE_FEED)).addAll(feeds);
        // currentType is left as it was here; only the feed backing list grows and the visible
        // rows are rebuilt from it.
        displayItems.clear();
        displayItems.addAll((List) itemsByType.get(TYPE_FEED));
        notifyDataSetChanged();
    }

    /**
     * 清除所有的动态数据。
     */
    public void clearFeeds() {
        ((List<FeedInfo>) itemsByType.get(TYPE_FEED)).clear();
        // The visible rows are cleared whatever list is on show.
        displayItems.clear();
        notifyDataSetChanged();
    }

    /**
     * 清除所有的Music数据。
     */
    public void clearMusic() {
        ((List) itemsByType.get(TYPE_MUSIC)).clear();
        // The backing list empties, placeholder included. The visible rows are cleared only while
        // music is on show.
        if (currentType == TYPE_MUSIC) {
            displayItems.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 清除所有的媒体数据。
     */
    public void clearMedia() {
        ((List) itemsByType.get(TYPE_MEDIA)).clear();
        // Same pattern as clearMusic: the backing list always empties, and the screen changes only
        // while media is current.
        if (currentType == TYPE_MEDIA) {
            displayItems.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 显示带"一键播放"项和底部"更多"项的音乐列表。
     */
    public void setList3WithFooter(List<MediaInfo> musicInfos, ItemData footer) {
        // The footer's count is set to TYPE_MORE_FOOTER_B so that onClick opens liked music. With
        // tracks, the list becomes placeholder, tracks, footer; two tracks give four rows. With no
        // tracks it holds only the footer, so showList3 still returns true.
        currentType = TYPE_MUSIC_MORE;
        footer.setCount(TYPE_MORE_FOOTER_B);
        ((List) itemsByType.get(TYPE_MUSIC_MORE)).clear();
        if (CollectionUtils.isNotEmpty(musicInfos)) {
            // A fileType and mvId of -1 mark the one-key-play row. onBindViewHolder shows a play
            // button for it, and onClick treats a tap on it as one-key play.
            MediaInfo mediaInfo = new MediaInfo();
            mediaInfo.setMvId(-1l);
            mediaInfo.setFileType((byte) -1);
            ((List) itemsByType.get(TYPE_MUSIC_MORE)).add(mediaInfo);
            ((List) itemsByType.get(TYPE_MUSIC_MORE)).addAll(musicInfos);
        }
        ((List) itemsByType.get(TYPE_MUSIC_MORE)).add(footer);
        displayItems.clear();
        displayItems.addAll((List) itemsByType.get(TYPE_MUSIC_MORE));
        LogUtils.d("=============" + ((List) itemsByType.get(TYPE_MUSIC_MORE)).size());
        notifyDataSetChanged();
    }

    /**
     * 显示带底部"更多"项的媒体列表。
     */

    public void setList2WithFooter(List<MediaInfo> musicInfos, ItemData footer) {
        // The footer's count becomes TYPE_MORE_FOOTER_A so that onClick opens liked MVs. No
        // placeholder is added here: two items give three rows, and no items give only the footer.
        currentType = TYPE_MEDIA_MORE;
        footer.setCount(TYPE_MORE_FOOTER_A);
        ((List) itemsByType.get(TYPE_MEDIA_MORE)).clear();
        if (CollectionUtils.isNotEmpty(musicInfos)) {
            ((List) itemsByType.get(TYPE_MEDIA_MORE)).addAll(musicInfos);
        }
        ((List) itemsByType.get(TYPE_MEDIA_MORE)).add(footer);
        displayItems.clear();
        displayItems.addAll((List) itemsByType.get(TYPE_MEDIA_MORE));
        notifyDataSetChanged();
    }

    /**
     * 显示媒体列表。
     */
    public void setMediaList(List<MediaInfo> medias) {
        // Replaces the stored media and switches the view to them.
        currentType = TYPE_MEDIA;
        ((List) itemsByType.get(TYPE_MEDIA)).clear();
        ((List) itemsByType.get(TYPE_MEDIA)).addAll(medias);
        displayItems.clear();
        displayItems.addAll((List) itemsByType.get(TYPE_MEDIA));
        notifyDataSetChanged();
    }

    /**
     * 是否显示媒体的图片墙。
     */
    public boolean showMedia() {
        // Returns whether any media is stored. It clears and refreshes the rows either way.
        currentType = TYPE_MEDIA;
        displayItems.clear();
        boolean valid;
        if (((List) itemsByType.get(TYPE_MEDIA)).size() > 0) {
            valid = true;
            displayItems.addAll((List) itemsByType.get(TYPE_MEDIA));
            notifyDataSetChanged();
        } else {
            valid = false;
            notifyDataSetChanged();
        }
        return valid;
    }

    /**
     * A non-empty music list is taken to start with the placeholder, so index 1 puts the new track
     * first among the tracks. An empty list gets the placeholder first, giving [placeholder,
     * track].
     */
    public void addMusicItem(MediaInfo mediaInfo) {
        if (CollectionUtils.isNotEmpty((List) itemsByType.get(TYPE_MUSIC))) {
            ((List) itemsByType.get(TYPE_MUSIC)).add(1, mediaInfo);

        } else {
            MediaInfo info = new MediaInfo();
            info.setFileType((byte) -1); //-1：代表有"一键播放"的药丸。
            info.setMvId(-1l);
            ((List) itemsByType.get(TYPE_MUSIC)).add(info); //此时没有数据，只是显示"一键播放"这个特殊标签。
            ((List) itemsByType.get(TYPE_MUSIC)).add(1, mediaInfo);

        }
        if (currentType == TYPE_MUSIC) {
            displayItems.clear();
            displayItems.addAll((List) itemsByType.get(TYPE_MUSIC));
            notifyDataSetChanged();
        }

    }

    /**
     * Matches by mvId and removes only the first match. The break right after the removal stops
     * the for-each from going on over a list it has just changed. If only the placeholder remains,
     * for example [placeholder, m1] minus m1, clearMusic empties the list so the play row does not
     * show alone.
     */
    public void removeMusic(MediaInfo mediaInfo) {
        for (MediaInfo info : (List<MediaInfo>) itemsByType.get(TYPE_MUSIC)) {
            if (info.getMvId().equals(mediaInfo.getMvId())) {
                ((List<MediaInfo>) itemsByType.get(TYPE_MUSIC)).remove(info);
                if (((List<MediaInfo>) itemsByType.get(TYPE_MUSIC)).size() == 1) {
                    this.clearMusic();
                }
                break;
            }
        }
        if (currentType == TYPE_MUSIC) {
            displayItems.clear();
            displayItems.addAll((List) itemsByType.get(TYPE_MUSIC));
            notifyDataSetChanged();
        }
    }

    /**
     * Inserts just before the last element, which setList2WithFooter leaves as the footer: [a, b,
     * footer] plus [x] gives [a, b, x, footer]. setList2WithFooter must run first, because on an
     * empty list the index size()-1 is -1 and addAll throws. An empty input changes nothing.
     */
    public void insertIntoList2(List<MediaInfo> information) {
        if (CollectionUtils.isNotEmpty(information)) {
            ((List) itemsByType.get(TYPE_MEDIA_MORE)).addAll(((List) itemsByType.get(TYPE_MEDIA_MORE)).size() - 1, information);
            if (currentType == TYPE_MEDIA_MORE) {
                displayItems.clear();
                displayItems.addAll((List) itemsByType.get(TYPE_MEDIA_MORE));
                notifyDataSetChanged();
            }
        }

    }

    /**
     * Same insertion before the footer, for the music-more list. The placeholder at index 0 keeps
     * its place.
     */
    public void insertIntoList3(List<MediaInfo> information) {
        if (CollectionUtils.isNotEmpty(information)) {
            ((List) itemsByType.get(TYPE_MUSIC_MORE)).addAll(((List) itemsByType.get(TYPE_MUSIC_MORE)).size() - 1, information);
            if (currentType == TYPE_MUSIC_MORE) {
                displayItems.clear();
                displayItems.addAll((List) itemsByType.get(TYPE_MUSIC_MORE));
                notifyDataSetChanged();
            }
        }

    }

    /**
     * Removes the row from displayItems only. The backing list keeps it, so the next rebuild for
     * this type brings the row back.
     */
    public void removeFooter() {
        displayItems.remove(removeIndex);
        notifyDataSetChanged();
    }

    /**
     * 插入媒体文件列表，显示出来。
     */
    public void prependMedia(MediaInfo mediaInfo) {
        ((List) itemsByType.get(TYPE_MEDIA)).add(0, mediaInfo);
        // The new media goes to index 0 even while another list is on show; the visible rows
        // follow only when media is current.
        if (currentType == TYPE_MEDIA) {
            displayItems.clear();
            displayItems.addAll((List) itemsByType.get(TYPE_MEDIA));
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the first media whose mvId matches. This list has no placeholder, so unlike
     * removeMusic there is no check for a leftover play row.
     */
    public void removeMedia(MediaInfo mediaInfo) {
        for (MediaInfo info : (List<MediaInfo>) itemsByType.get(TYPE_MEDIA)) {
            if (info.getMvId().equals(mediaInfo.getMvId())) {
                ((List<MediaInfo>) itemsByType.get(TYPE_MEDIA)).remove(info);
                break;
            }
        }
        if (currentType == TYPE_MEDIA) {
            displayItems.clear();
            displayItems.addAll((List) itemsByType.get(TYPE_MEDIA));
            notifyDataSetChanged();
        }
    }

    /**
     * Adds the items after the stored media, and refreshes only if media is on show.
     */
    public void appendMedia(List<MediaInfo> mediaLists) {
        ((List) itemsByType.get(TYPE_MEDIA)).addAll(mediaLists);
        if (currentType == TYPE_MEDIA) {
            displayItems.clear();
            displayItems.addAll((List) itemsByType.get(TYPE_MEDIA));
            notifyDataSetChanged();
        }
    }

    /**
     * 切换到带"更多"项的媒体列表并刷新，返回是否有数据。
     */

    public boolean showList2() {
        // setList2WithFooter always adds a footer, so once it has run this returns true even when
        // there is no media.
        currentType = TYPE_MEDIA_MORE;
        displayItems.clear();
        boolean valid;
        if (((List) itemsByType.get(TYPE_MEDIA_MORE)).size() > 0) {
            valid = true;
            displayItems.addAll((List) itemsByType.get(TYPE_MEDIA_MORE));
            notifyDataSetChanged();
        } else {
            valid = false;
            notifyDataSetChanged();
        }
        return valid;
    }

    /**
     * Same as showList2 for the music-more list, which also always holds its footer after
     * setList3WithFooter.
     */
    public boolean showList3() {
        currentType = TYPE_MUSIC_MORE;
        displayItems.clear();
        boolean valid;
        if (((List) itemsByType.get(TYPE_MUSIC_MORE)).size() > 0) {
            valid = true;
            displayItems.addAll((List) itemsByType.get(TYPE_MUSIC_MORE));
            notifyDataSetChanged();
        } else {
            valid = false;
            notifyDataSetChanged();
        }
        return valid;
    }

    /**
     * 添加音乐。
     */

    public void appendMusic(List<MediaInfo> mediaLists) {
        ((List) itemsByType.get(TYPE_MUSIC)).addAll(mediaLists);
        // No placeholder is added here, unlike setMusicList and addMusicItem; the tracks simply
        // follow whatever is stored.
        if (currentType == TYPE_MUSIC) {
            displayItems.clear();
            displayItems.addAll((List) itemsByType.get(TYPE_MUSIC));
            notifyDataSetChanged();
        }
    }


    /**
     * Returns whether any music row, placeholder included, is stored.
     */
    public boolean showMusic() {
        currentType = TYPE_MUSIC;
        displayItems.clear();
        boolean valid;
        if (((List) itemsByType.get(TYPE_MUSIC)).size() > 0) {
            valid = true;
            displayItems.addAll((List) itemsByType.get(TYPE_MUSIC));
            notifyDataSetChanged();
        } else {
            valid = false;
            notifyDataSetChanged();
        }
        return valid;
    }

    /**
     * The placeholder is added only when musicInfos has tracks. An empty input leaves no play row,
     * and showMusic then returns false.
     */
    public void setMusicList(List<MediaInfo> musicInfos) {
        currentType = TYPE_MUSIC;
        ((List) itemsByType.get(TYPE_MUSIC)).clear();
        if (CollectionUtils.isNotEmpty(musicInfos)) {
            MediaInfo mediaInfo = new MediaInfo();
            mediaInfo.setFileType((byte) -1);
            mediaInfo.setMvId(-1l);
            ((List) itemsByType.get(TYPE_MUSIC)).add(mediaInfo);
        }
        ((List) itemsByType.get(TYPE_MUSIC)).addAll(musicInfos);
        displayItems.clear();
        displayItems.addAll((List) itemsByType.get(TYPE_MUSIC));
        notifyDataSetChanged();
    }

    /**
     * 更新当前播放的音乐Id并刷新。
     */
    public void setPlayingMvId(Long mvId) {
        // Each music row compares itself with this id when it is bound, so a full refresh moves
        // the playing mark.
        this.playingMvId = mvId;
        notifyDataSetChanged();
    }


    /**
     * Returns true for every position.
     */
    @Override
    public boolean a(int position) {
        return true;
    }

    @Override
    public int getItemCount() {
        return displayItems.size();
    }

    /**
     * Footer rows are the ItemData entries. They get TYPE_MORE_FOOTER_B in the music-more list and
     * TYPE_MORE_FOOTER_A in the media-more list. Every other row takes currentType, so a MediaInfo
     * in TYPE_MUSIC_MORE gets 3.
     */
    @Override
    public int getItemViewType(int position) {
        return currentType == TYPE_MUSIC_MORE && displayItems.get(position) instanceof ItemData ?
                TYPE_MORE_FOOTER_B : currentType == TYPE_MEDIA_MORE && displayItems.get(position) instanceof ItemData ?
                TYPE_MORE_FOOTER_A : currentType;
    }

    /**
     * Media and media-more share one layout and holder, music and music-more share another, and
     * both footer types use the "more" title layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_COMMENT) {
            View commentView = inflater.inflate(R.layout.fragment_comment_item_layout, parent, false);
            viewHolder = new CommentAdapter.CommentHolder(commentView);
        } else if (viewType == TYPE_MEDIA || viewType == TYPE_MEDIA_MORE) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.recommend_pager_mv, parent, false);
            viewHolder = new MediaViewHolder(rootView);
        } else if (viewType == TYPE_MUSIC || viewType == TYPE_MUSIC_MORE) {
            View musicView = inflater.inflate(R.layout.item_music_list_layout, parent, false);
            viewHolder = new MusicListItemViewHolder(musicView);
        } else if (viewType == TYPE_MORE_FOOTER_B || viewType == TYPE_MORE_FOOTER_A) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_home_more_layout, parent, false);
            viewHolder = new TitleViewHolder(rootView);
        }
        return viewHolder;
    }


    /**
     * Chooses by holder class rather than by view type. Media, music and footer rows store their
     * item as the view's tag, so the shared onClick can read it back.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CommentAdapter.CommentHolder) {
            final LeaveWordInfo leaveWord = (LeaveWordInfo) displayItems.get(position);
            ((CommentAdapter.CommentHolder) holder).bindLeaveWord(leaveWord);
            ((CommentAdapter.CommentHolder) holder).setLikeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selectedPosition is recorded before the listener runs, so a later
                    // updatePraise changes this same comment. When no listener is set, taps do
                    // nothing.
                    if (itemListener != null) {
                        selectedPosition = position;
                        itemListener.onCommentClick(leaveWord);
                    }
                }
            }); //评论条目点赞

        } else if (holder instanceof MediaViewHolder) {
            ((MediaViewHolder) holder).bindMedia((MediaInfo) displayItems.get(position));
            holder.itemView.setOnClickListener(this);
            holder.itemView.setTag(displayItems.get(position));
        } else if (holder instanceof MusicListItemViewHolder) {
            // A fileType of -1 is the placeholder row, shown as a play button instead of a track.
            if (((MediaInfo) displayItems.get(position)).getFileType() == (byte) -1) {
                ((MusicListItemViewHolder) holder).showPlayButton();
            } else {
                ((MusicListItemViewHolder) holder).bind((MediaInfo) displayItems.get(position), position, playingMvId);
            }
            holder.itemView.setTag(displayItems.get(position));
            holder.itemView.setOnClickListener(this);

        } else if (holder instanceof TitleViewHolder) {
            ItemData data = (ItemData) displayItems.get(position);
            ((TitleViewHolder) holder).bindTitle(data);
            holder.itemView.setTag(data);
            holder.itemView.setOnClickListener(this);
        }
    }


    /**
     * Dispatches on the tag's class. A MediaInfo tag goes by its fileType; an ItemData tag goes by
     * the footer count set in setList2WithFooter or setList3WithFooter. Other tags are ignored.
     */
    @Override
    public void onClick(View v) {
        LogUtils.d("onClick");
        if (v.getTag() instanceof MediaInfo) {
            final MediaInfo info = (MediaInfo) v.getTag();
            switch (info.getFileType()) {
                // A fileType of 2 is a track. An event is posted, and playingMvId changes, with a
                // refresh, only when a different track is tapped; then the music screen opens. The
                // music-more list and the plain list use different navigator methods.
                case 2: {
                    EventBus.getDefault().post(new MusicPlaceholder());
                    if (currentType == TYPE_MUSIC_MORE) {
                        if (!info.getMvId().equals(playingMvId)) {
                            playingMvId = info.getMvId();
                            notifyDataSetChanged();
                        }
                        ActivityNavigator.startMusicFromUser(context, info.getMvId(), ownerId.longValue(), 0);
                    } else {
                        /***
                         * 启动用户的音乐页面。
                         */
                        if (!info.getMvId().equals(playingMvId)) {
                            playingMvId = info.getMvId();
                            notifyDataSetChanged();
                        }
                        ActivityNavigator.startMusicForTargetUser(context, info.getMvId().longValue(), ownerId.longValue(), 0);
                    }
                }

                break;
                // A fileType of 1 opens an MV: in the media list with the logged-in user's id, and
                // in the media-more list with ownerId. In any other list nothing happens.
                case 1: {
                    if (currentType == TYPE_MEDIA) {
                        //打开当前登录用户的MV页面。
                        ActivityNavigator.startMvForUser(context, info.getMvId().longValue(), UserManager.getInstance().getUserId().longValue(), 0);
                    } else if (currentType == TYPE_MEDIA_MORE) {
                        //传递数值为播放的mvId,和ownerId.
                        ActivityNavigator.startMvForTargetUser(context, info.getMvId(), ownerId.longValue(), 0);
                    }
                }
                break;
                case -1:
                    /**
                     * 点击"一键播放"
                     */
                    List<MediaInfo> musicInfos = new ArrayList<MediaInfo>();
                    // Index 0 is the placeholder and is removed. In TYPE_MUSIC_MORE the last entry
                    // (the "more" footer) is removed as well.
                    if (currentType == TYPE_MUSIC_MORE) {
                        // Trace: [placeholder, m1, m2, footer] loses the footer, then index 0,
                        // leaving [m1, m2]. Working on a copy leaves the backing list and the
                        // visible rows untouched.
                        musicInfos.addAll((List) itemsByType.get(TYPE_MUSIC_MORE));
                        musicInfos.remove(musicInfos.size() - 1);
                        musicInfos.remove(0);
                    } else if (currentType == TYPE_MUSIC) {
                        musicInfos.addAll((List) itemsByType.get(TYPE_MUSIC));
                        //第一个是"一键播放"占位项
                        musicInfos.remove(0);
                    }

                    // If currentType is neither music list, the listener receives an empty list.
                    itemListener.oneKeyPlay(musicInfos);
                    break;
            }
        } else if (v.getTag() instanceof ItemData) {
            // The footer count tells the two "more" lists apart: A opens liked MVs and B opens
            // liked music, both for ownerId.
            switch (((ItemData) v.getTag()).getCount()) {
                case TYPE_MORE_FOOTER_A:
                    ActivityNavigator.startLikedMvs(context, ownerId);
                    break;

                case TYPE_MORE_FOOTER_B:
                    ActivityNavigator.startLikedMusic(context, ownerId);
                    break;
            }

        }
    }

    /**
     * Receives comment like taps and one-key play requests. setItemListener supplies it.
     */
    private PersonPagerListener itemListener;

    public void setItemListener(PersonPagerListener listener) {
        itemListener = listener;
    }

    /**
     * Callbacks out of the adapter. onCommentClick arrives after selectedPosition is set;
     * oneKeyPlay gets the tracks with the placeholder and footer already removed.
     */
    public interface PersonPagerListener {

        void onCommentClick(LeaveWordInfo leaveWord);

        void oneKeyPlay(List<MediaInfo> musicInfos);
    }


}
