/*
 * Backs a RecyclerView list of status feeds in which every row is bound through one picture-row
 * holder. setFeeds and appendMedia fill a backing list kept in a SparseArray under FEED_LIST_TYPE,
 * then copy it into the list the rows are read from. Row listeners record the target resource id,
 * row position and pending action before opening a confirm dialog whose callback is onConfirm, so
 * a click must come before the confirm that acts on it. incrementCommentCount and updateLikeState
 * patch displayed feeds in place; updateLikeState reads the likeState that the last row tap
 * stored.
 */
package com.prinodor.changke.ui.musicircle.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.c;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.logic.StatusLogic;
import com.prinodor.changke.network.protocol.model.FeedInfo;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.protocol.model.TranspondInfo;
import com.prinodor.changke.ui.dialog.SupportDialog;
import com.prinodor.changke.ui.personpager.PagerActivity;
import com.prinodor.changke.ui.status.adapter.PictureGridAdapter;
import com.prinodor.changke.ui.status.adapter.StatusHomePageAdapter;
import com.prinodor.changke.ui.status.util.FeedLikeUtil;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.DateFormatter;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.changke.utils.DialogFactory;
import com.prinodor.changke.utils.ImageLoader;
import com.prinodor.changke.utils.StatEvents;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the confirm listener of both the delete and the report dialogs, so one
 * onConfirm serves both and tells them apart by pendingAction.
 */
public class MusicirleAdapter extends RecyclerView.Adapter implements View.OnClickListener, c,SupportDialog.OnSupportConfirmListener{

    private Context context;
    private LayoutInflater inflater;
    private int viewMode;
    /**
     * Resource id of the feed whose delete or report button was last tapped; onConfirm sends it to
     * StatusLogic.
     */
    public Long targetResourceId = 0L;
    /**
     * Read from UserManager in the constructor, setFeeds and refreshCurrentUser, and compared with
     * each feed's user id to choose between delete and report controls.
     */
    private Long currentUserId;

    /**
     * Rows are read from this list; each refill rebuilds it as a full copy of the backing list, so
     * both hold the same elements in the same order.
     */
    private List displayedFeeds;
    /**
     * Only the FEED_LIST_TYPE key is ever put, in the constructor, so every get with that key
     * returns that one backing list.
     */
    private SparseArray feedsByType;
    /**
     * Adapter position of the row whose delete was last tapped; it stays -1 until then and
     * removeDeletedItem uses it as an index.
     */
    public int deletePosition = -1;
    // 1 = delete the status, 2 = report the status
    private int pendingAction = 1;

    /**
     * Set true by the like button and false by the row and comment taps; this class never reads
     * it.
     */
    public boolean isLikeAction;
    /**
     * Like flag of the feed at its last tap, with null stored as 0; updateLikeState treats 1 as
     * "was liked" and 0 as "was not liked".
     */
    public int likeState;

    /**
     * Serves both as the key into feedsByType and as the viewMode value that turns on per-feed
     * view types in getItemViewType.
     */
    public final int FEED_LIST_TYPE = 4;

    /**
     * Types 8 to 10 follow a feed's own resource type 0, 1 or 2, and 11 to 13 follow the transpond
     * resource type; onCreateViewHolder inflates the same layout for every type.
     */
    public final int VIEW_TYPE_TEXT = 8;

    public final int VIEW_TYPE_PICTURE = 9;

    public final int VIEW_TYPE_VIDEO = 10;

    public final int VIEW_TYPE_TRANSPOND_TEXT = 11;

    public final int VIEW_TYPE_TRANSPOND_PICTURE = 12;

    public final int VIEW_TYPE_TRANSPOND_VIDEO = 13;

    public MusicirleAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.currentUserId = UserManager.getInstance().getUserId();

        this.displayedFeeds = new ArrayList();
        this.feedsByType = new SparseArray();

        // Creating the backing list here lets every later get on FEED_LIST_TYPE be cast and used
        // without a null check.
        this.feedsByType.put(FEED_LIST_TYPE, new ArrayList());
    }

    public void clearData() {
        ((List) this.feedsByType.get(FEED_LIST_TYPE)).clear();
        this.displayedFeeds.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onConfirm(Dialog dialog) {
        dialog.dismiss();
        if (this.pendingAction == 1) {
            StatusLogic.deleteStatus(this.currentUserId, this.targetResourceId);
        } else if (this.pendingAction == 2) {
            StatusLogic.reportStatus(this.currentUserId, this.targetResourceId);
        }
    }

    /**
     * Adds one to the comment count of every displayed feed whose resource id matches; a count of
     * 3 becomes 4. The backing list holds the same objects, so it sees the change too.
     */
    public void incrementCommentCount(Long paramLong) {
        for (FeedInfo localFeedInfo : (List<FeedInfo>)displayedFeeds) {
            if (localFeedInfo.getResouceId().equals(paramLong)) {
                localFeedInfo.setCommentNumber(Integer.valueOf(1 + localFeedInfo.getCommentNumber().intValue()));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces all contents and switches viewMode to FEED_LIST_TYPE; until this runs viewMode is
     * 0, so getItemViewType returns 0 for every row.
     */
    public void setFeeds(List<FeedInfo> paramList) {
        this.currentUserId = UserManager.getInstance().getUserId();
        this.viewMode = FEED_LIST_TYPE;
        ((List) this.feedsByType.get(FEED_LIST_TYPE)).clear();
        ((List) this.feedsByType.get(FEED_LIST_TYPE)).addAll(paramList);
        this.displayedFeeds.clear();
        // Copies from the backing list rather than from paramList, so the two lists stay equal
        // after the backing list is refilled.
        this.displayedFeeds.addAll((List) this.feedsByType.get(FEED_LIST_TYPE));
        notifyDataSetChanged();
    }

    @Override
    public boolean a(int position){
        return true;
    }
    
    /**
     * Passing this as the listener routes the confirm to onConfirm, which deletes only if
     * pendingAction was set to 1 by the tap.
     */
    public void showDeleteDialog() {
        DialogFactory.createSupportDialog(this.context, this.context.getString(R.string.delete),
                this.context.getString(R.string.status_notice_delete_status), this).show();
    }

    /**
     * Toggles every matching feed against the stored likeState; for example likeState 1 with 5
     * praises gives isLike 0 and 4, while likeState 0 with null praises gives isLike 1 and 1. Any
     * other likeState leaves the feeds untouched but still refreshes.
     */
    public void updateLikeState(Long paramLong) {
        for ( FeedInfo localFeedInfo : (List<FeedInfo>)displayedFeeds) {
            if (localFeedInfo.getResouceId().equals(paramLong)) {
                if (this.likeState == 1) {
                    localFeedInfo.setIsLike(0);
                    localFeedInfo.setPraiseNumber(Integer.valueOf((localFeedInfo.getPraiseNumber() != null ? localFeedInfo.getPraiseNumber() : 0) - 1));
                } else if (this.likeState == 0) {
                    localFeedInfo.setIsLike(1);
                    localFeedInfo.setPraiseNumber(Integer.valueOf(1 + (localFeedInfo.getPraiseNumber() != null ? localFeedInfo.getPraiseNumber() : 0)));
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the end of the backing list and rebuilds the displayed copy; unlike setFeeds it
     * changes neither viewMode nor currentUserId.
     */
    public void appendMedia(List<MediaInfo> paramList) {
        ((List) this.feedsByType.get(FEED_LIST_TYPE)).addAll(paramList);
        this.displayedFeeds.clear();
        this.displayedFeeds.addAll((List) this.feedsByType.get(FEED_LIST_TYPE));
        notifyDataSetChanged();
    }

    public void showReportDialog() {
        DialogFactory.createSupportDialog(this.context, this.context.getString(R.string.report_string), this.context.getString(R.string.report_string_status), this).show();
    }

    /**
     * With a raw List and an int argument, remove picks the index overload and returns the removed
     * element, which is then removed by identity from the backing list, so both lists lose the
     * same entry.
     */
    public void removeDeletedItem() {
        ((List) this.feedsByType.get(FEED_LIST_TYPE)).remove(this.displayedFeeds.remove(this.deletePosition));
        notifyDataSetChanged();
    }

    /**
     * Rebinding every row re-runs the own-post check, so delete and report controls follow the
     * newly read user.
     */
    public void refreshCurrentUser() {
        LogUtils.d("==================refresh==");
        this.currentUserId = UserManager.getInstance().getUserId();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount(){
        return this.displayedFeeds.size();
    }
    
    @Override
    public int getItemViewType(int position){
        // Any viewMode other than FEED_LIST_TYPE is returned as the type unchanged.
        int type = viewMode;
        if (viewMode == FEED_LIST_TYPE) {
            // fallback type when the feed matches none of the known kinds
            type = 7;
            FeedInfo localFeedInfo = (FeedInfo) displayedFeeds.get(position);
            // Examples: upload type 0 with resource type 2 gives 10; upload type 1 with transpond
            // resource type 1 gives 12; upload type 1 with null transpond info, or resource type
            // 3, stays at 7.
            if (localFeedInfo.getUploadType().intValue() == 0) {
                if (localFeedInfo.getResouceType().intValue() == 0)
                    type = VIEW_TYPE_TEXT;
                else if (localFeedInfo.getResouceType().intValue() == 1)
                    type = VIEW_TYPE_PICTURE;
                else if (localFeedInfo.getResouceType().intValue() == 2)
                    type = VIEW_TYPE_VIDEO;
            } else if (localFeedInfo.getUploadType().intValue() == 1 && localFeedInfo.getTranspondInfo() != null) {
                TranspondInfo localTranspondInfo = localFeedInfo.getTranspondInfo();
                if (localTranspondInfo.getTsResouceType() == 0)
                    type = VIEW_TYPE_TRANSPOND_TEXT;
                else if (localTranspondInfo.getTsResouceType() == 1)
                    type = VIEW_TYPE_TRANSPOND_PICTURE;
                else if (localTranspondInfo.getTsResouceType() == 2)
                    type = VIEW_TYPE_TRANSPOND_VIDEO;

            }
        }
        return type;
    };
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, final int position){
        // onCreateViewHolder only ever builds ImageViewHolder, so this branch runs for every row;
        // the listeners capture feedInfo and position as they are at bind time.
        if (paramViewHolder instanceof StatusHomePageAdapter.ImageViewHolder) {
            final FeedInfo feedInfo = (FeedInfo) this.displayedFeeds.get(position);
            StatusHomePageAdapter.ImageViewHolder imageViewHolder = (StatusHomePageAdapter.ImageViewHolder) paramViewHolder;
            imageViewHolder.flRoot.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramAnonymousView) {
                    isLikeAction = false;
                    // Stores the like flag before opening the detail, so a later updateLikeState
                    // toggles from this value.
                    likeState = feedInfo.getIsLike() != null ? feedInfo.getIsLike() : 0;
                    ActivityNavigator.startStatusDetailDynamic(context, feedInfo.getResouceId());
                    StatEvents.onEvent(context, "3009");
                }
            });
            // The VIP badge is shown only when the authentic flag is present and nonzero.
            if (feedInfo.getAuthentic() != null) {
                if (feedInfo.getAuthentic().intValue() == 0)
                    imageViewHolder.igVipPicture.setVisibility(View.INVISIBLE);
                else
                    imageViewHolder.igVipPicture.setVisibility(View.VISIBLE);
            } else
                imageViewHolder.igVipPicture.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(feedInfo.getUserName()))
                imageViewHolder.tvPublisherPicture.setText(feedInfo.getUserName());
            else
                imageViewHolder.tvPublisherPicture.setText("");
            ImageLoader.loadImage(this.context, feedInfo.getUserIoc(), imageViewHolder.ivIconPicture, R.drawable.head_placeholder);
            // Opens the poster's pager; when already inside a PagerActivity it also finishes that
            // screen if the poster is not the current user.
            imageViewHolder.ivIconPicture.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramAnonymousView) {
                    if (feedInfo.getUserId() != null) {
                        ActivityNavigator.startPager(context, feedInfo.getUserId());
                        if (((context instanceof PagerActivity))
                                && (feedInfo.getUserId() != currentUserId))
                            ((PagerActivity) context).finish();
                    }
                }
            });
            // Recycled holders keep old view state, so both branches set the delete, arrow and
            // icon state every time.
            if (feedInfo.getUserId() != null && feedInfo.getUserId().equals(this.currentUserId)) {
                imageViewHolder.tvDeletePicture.setVisibility(View.VISIBLE);
                imageViewHolder.igArrowPicture.setVisibility(View.INVISIBLE);
                imageViewHolder.tvDeletePicture.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View paramAnonymousView) {
                        if (ActivityNavigator.isLoggedInOrLogin(context)) {
                            targetResourceId = feedInfo.getResouceId();
                            // removeDeletedItem later removes the row at this bind-time position.
                            deletePosition = position;
                            pendingAction = 1;
                            StatEvents.onEvent(context, "3014");
                            showDeleteDialog();
                        }
                    }
                });
                if ((this.context instanceof PagerActivity))
                    imageViewHolder.ivIconPicture.setEnabled(false);
            } else {
                imageViewHolder.tvDeletePicture.setVisibility(View.INVISIBLE);
                imageViewHolder.igArrowPicture.setVisibility(View.VISIBLE);
                imageViewHolder.ivIconPicture.setEnabled(true);
                imageViewHolder.igArrowPicture.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View paramAnonymousView) {
                        if (ActivityNavigator.isLoggedInOrLogin(context)) {
                            targetResourceId = feedInfo.getResouceId();
                            pendingAction = 2;
                            StatEvents.onEvent(context, "3013");
                            showReportDialog();
                        }
                    }
                });
            }
            if (feedInfo.getCreateTime() != null) {
                // The stored time is multiplied by 1000, seconds to milliseconds; for example
                // 1,500,000,000 becomes 1,500,000,000,000.
                String str = DateFormatter.formatRelativeTime(Long.valueOf(feedInfo.getCreateTime().longValue() * 1000L));
                imageViewHolder.tvPublishTimePicture.setText(str);
            } else {
                imageViewHolder.tvPublishTimePicture.setText("");
            }
            if (!TextUtils.isEmpty(feedInfo.getDescribe())) {
                imageViewHolder.tvContentPicture.setVisibility(View.VISIBLE);
                imageViewHolder.tvContentPicture.setText(feedInfo.getDescribe());
            } else {
                imageViewHolder.tvContentPicture.setVisibility(View.GONE);
            }
            // Counts are shown as text, and a null count shows as "0".
            if (feedInfo.getCommentNumber() != null)
                imageViewHolder.tvCommentPicture.setText("" + feedInfo.getCommentNumber());
            else
                imageViewHolder.tvCommentPicture.setText("0");
            if (feedInfo.getPraiseNumber() != null)
                imageViewHolder.tvLikePicture.setText("" + feedInfo.getPraiseNumber());
            else
                imageViewHolder.tvLikePicture.setText("0");
            if (feedInfo.getIsLike() != null) {
                if (feedInfo.getIsLike().intValue() == 1)
                    imageViewHolder.igLikePicture.setBackgroundResource(R.drawable.liked);
                else
                    imageViewHolder.igLikePicture.setBackgroundResource(R.drawable.like);
            } else
                imageViewHolder.igLikePicture.setBackgroundResource(R.drawable.like);
            final ArrayList localArrayList;
            if (!TextUtils.isEmpty(feedInfo.getResouceUrl())) {
                imageViewHolder.gridViewPicture.setVisibility(View.VISIBLE);
                imageViewHolder.gridViewPicture.setSelector(R.color.transparent);
                localArrayList = new ArrayList();
                // String.split drops trailing empty pieces, so "a.jpg;b.jpg;" yields two grid
                // cells; tapping a cell opens the gallery at that cell's index in the same list.
                String[] arrayOfString = feedInfo.getResouceUrl().split(";");
                localArrayList.clear();
                for (int i = 0; i < arrayOfString.length; i++)
                    localArrayList.add(arrayOfString[i]);
               imageViewHolder.gridViewPicture.setAdapter(new PictureGridAdapter(context, localArrayList, DensityUtils.getScreenWidth(context), "1"));
                imageViewHolder.gridViewPicture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> paramAnonymousAdapterView, View paramAnonymousView, int paramAnonymousInt, long paramAnonymousLong) {
                        ActivityNavigator.startGallery(context, localArrayList, paramAnonymousInt);
                    }
                });
            } else {
                imageViewHolder.gridViewPicture.setVisibility(View.GONE);
            }
            // Forwarding needs no login check here and passes the whole feed to the publish
            // screen.
            imageViewHolder.rlTransPicture.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramAnonymousView) {
                    ActivityNavigator.startStatusPublish(context, feedInfo);
                    StatEvents.onEvent(context, "图片动态_转发点击");
                }
            });
            // Requires login, then stores the like flag as the row tap does before opening the
            // detail.
            imageViewHolder.rlCommentPicture.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramAnonymousView) {
                    if (ActivityNavigator.isLoggedInOrLogin(context)) {
                        isLikeAction = false;
                        likeState = feedInfo.getIsLike() != null ? feedInfo.getIsLike() : 0;
                        ActivityNavigator.startStatusDetailAlt(context, feedInfo.getResouceId());
                        StatEvents.onEvent(context, "3011");
                    }
                }
            });
            // Stores the pre-toggle like flag and passes it to FeedLikeUtil with the current user
            // id, so the later updateLikeState flips from the same value.
            imageViewHolder.rlLikePicture.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramAnonymousView) {
                    if (ActivityNavigator.isLoggedInOrLogin(context)) {
                        isLikeAction = true;
                        likeState = feedInfo.getIsLike() != null ? feedInfo.getIsLike() : 0;
                        StatEvents.onEvent(context, "3012");
                        FeedLikeUtil.setLike(MusicirleAdapter.this.likeState, feedInfo, MusicirleAdapter.this.currentUserId);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * attachToRoot is false because RecyclerView adds the row to its parent itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // Every type (text, picture, MV and forwarded posts) gets the picture layout and holder
        // shared with StatusHomePageAdapter; a post without pictures hides the grid.
        View convertView = this.inflater.inflate(R.layout.adapter_status_picture_home_page, parent, false);
        return new StatusHomePageAdapter.ImageViewHolder(convertView);
    }

}
