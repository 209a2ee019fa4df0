/*
 * Drives a RecyclerView of status feed entries, picking one of six card layouts for each FeedInfo
 * and filling it with author, time, text, counters, media and forwarded or followed-user details.
 * Entries come in through setFeeds or addFeeds. getItemViewType maps each entry to an ItemType
 * ordinal, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the holder
 * and attaches click handlers. Those handlers write shared adapter state: the target resource id,
 * the pending delete position, the action type, the like flag and the like state. Once the
 * confirmation dialog is confirmed, onConfirm reads the action type to choose between deleting and
 * reporting. Like and comment changes flow back through toggleLike, updateLikeStatus and
 * incrementCommentCount, which edit entries in place and then redraw the whole list.
 */
package com.prinodor.changke.ui.status.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.logic.StatusLogic;
import com.prinodor.changke.network.protocol.model.AttentionInfo;
import com.prinodor.changke.network.protocol.model.FeedInfo;
import com.prinodor.changke.network.protocol.model.TranspondInfo;
import com.prinodor.changke.ui.dialog.SupportDialog;
import com.prinodor.changke.ui.personpager.PagerActivity;
import com.prinodor.changke.ui.status.util.FeedLikeUtil;
import com.prinodor.changke.utils.SpanHighlighter;
import com.prinodor.changke.ui.view.MyGridView;
import com.prinodor.changke.ui.view.RatioFrameLayout;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.DateFormatter;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.changke.utils.DialogFactory;
import com.prinodor.changke.utils.ImageUtil;
import com.prinodor.changke.utils.StatEvents;
import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a private, mutable feed list that also acts as the confirm listener for its own
 * delete and report dialogs, so every dialog it opens reports back to onConfirm here. Click
 * handlers and onConfirm share public and private fields, so the last item clicked decides which
 * resource id and which action a confirmation applies to.
 */
public class StatusHomePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SupportDialog.OnSupportConfirmListener {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Backing list for every position-based call. setFeeds and addFeeds copy entries into this
     * list rather than keeping the caller's list, and every mutation here is followed by
     * notifyDataSetChanged.
     */
    public List<FeedInfo> feedList = null;
    public int deletePosition = -1;
    /**
     * Adapter position recorded by a delete click, so removeItem knows which row to drop. It stays
     * -1 until the first delete click, and report clicks never change it.
     */
    public int pendingDeletePosition = -1;
    /**
     * True after a like-area click and false after a card or comment click, so code reading it
     * afterwards can tell whether the last interaction was a like.
     */
    public boolean isLikeAction;
    /**
     * Resource id of the feed whose delete or report button was clicked last. onConfirm sends this
     * id to StatusLogic, so a second click before confirming replaces the target.
     */
    public Long targetResourceId = 0L;
    /**
     * Read once in the constructor, so every owner check (delete versus report, avatar handling)
     * compares against the user who was signed in when the adapter was created.
     */
    private long currentUserId;
    // 1 = delete, 2 = report
    private int actionType = 1;
    /**
     * Like value (1 liked, 0 not) the feed had at its last like, comment or detail click, with
     * null read as 0. toggleLike flips counts based on this stored value, not on the feed's
     * current isLike.
     */
    public int likeState;


    /**
     * Starts with an empty list, so getItemCount returns 0 until feeds are supplied. The inflater
     * is built from the same context used for strings, dialogs and navigation.
     */
    public StatusHomePageAdapter(Context context) {
        super();
        this.context = context;
        feedList = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
        currentUserId = UserManager.getInstance().getUserId();
    }



    /**
     * Removes the row at pendingDeletePosition, so a delete click must come before this call to
     * set a valid index. With -1 or an index past the end, List.remove throws
     * IndexOutOfBoundsException. The whole list is redrawn rather than notifying a single removal.
     */
    public void removeItem() {
        feedList.remove(pendingDeletePosition);
        notifyDataSetChanged();
    }

    /**
     * Shared handler for both dialogs. It dismisses first and then acts on actionType, which was
     * set by whichever delete (1) or report (2) button opened the dialog. Any other value just
     * closes it. Neither branch touches feedList, so removing the row locally is left to
     * removeItem.
     */
    @Override
    public void onConfirm(Dialog dialog) {
        dialog.dismiss();
        if (actionType == 1) {
            StatusLogic.deleteStatus(currentUserId, targetResourceId);
        } else if (actionType == 2) {
            StatusLogic.reportStatus(currentUserId, targetResourceId);
        }
    }

    /**
     * Flips the like state of every entry whose resource id matches, based on the stored likeState
     * rather than the entry's own flag. Example: likeState 1 with 5 praises gives isLike 0 and 4
     * praises. likeState 0 with 5 praises gives isLike 1 and 6.
     */
    public void toggleLike(Long resouceId) {
        for (FeedInfo feed : feedList) {
            if (feed.getResouceId().equals(resouceId)) {
                // Only 1 and 0 are handled, so any other likeState leaves the matching entries
                // unchanged but still triggers a redraw.
                if (likeState == 1) {
                    feed.setIsLike(0);
                    // A null praise count is taken as 0 before the step, so the unlike branch
                    // turns null into -1 and the like branch turns it into 1.
                    feed.setPraiseNumber((feed.getPraiseNumber() == null ? 0 : feed.getPraiseNumber()) - 1);
                } else if(likeState == 0){
                    feed.setIsLike(1);
                    feed.setPraiseNumber((feed.getPraiseNumber() == null ? 0 : feed.getPraiseNumber()) + 1);
                }
            }
        }
        // Called after the loop whether or not an id matched, so a call with an unknown id still
        // redraws every visible row.
        notifyDataSetChanged();
    }

    /**
     * Overwrites the like flag and praise count with values supplied by the caller instead of
     * deriving them. Duplicate entries with the same resource id all get the same values.
     * getResouceId must be non-null on each entry, because equals is called on it.
     */
    public void updateLikeStatus(Long resouceId, int isLike, int praiseNumber) {
        for (FeedInfo feed : feedList) {
            if (feed.getResouceId().equals(resouceId)) {
                feed.setPraiseNumber(praiseNumber);
                feed.setIsLike(isLike);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents in place, keeping the same list object, and copies the caller's
     * entries so later changes to the argument don't reach the adapter. An empty argument leaves
     * an empty list.
     */
    public void setFeeds(List<FeedInfo> feeds) {
        feedList.clear();
        feedList.addAll(feeds);
        notifyDataSetChanged();
    }

    /**
     * Opens a confirm dialog whose listener is this adapter, so confirming reaches onConfirm. The
     * caller must already have set actionType to 1 and targetResourceId, as the delete click
     * handlers do before calling this.
     */
    public void showDeleteDialog() {
        DialogFactory.createSupportDialog(context, context.getString(R.string.delete), context.getString(R.string.status_notice_delete_status), this).show();
    }

    /**
     * Adds one to the comment count of the first entry with this resource id, then stops. The
     * redraw happens only on a match, so an unknown id changes nothing and does not redraw. The
     * count is unboxed before the addition.
     */
    public void incrementCommentCount(Long targetResourceId) {
        for (FeedInfo feed : feedList) {
            if (feed.getResouceId().equals(targetResourceId)) {
                feed.setCommentNumber(feed.getCommentNumber() + 1);
                notifyDataSetChanged();
                // Stops at the first match, so if the same resource appears twice only the earlier
                // copy is incremented.
                break;
            }
        }
    }

    /**
     * Appends after the existing entries, so 10 rows followed by addFeeds of 10 gives 20, with
     * earlier positions unchanged.
     */
    public void addFeeds(List<FeedInfo> feeds) {
        feedList.addAll(feeds);
        notifyDataSetChanged();
    }

    /**
     * Same dialog as showDeleteDialog with report wording. Report clicks set actionType to 2
     * beforehand, so confirming calls reportStatus instead of deleteStatus.
     */
    public void showReportDialog() {
        DialogFactory.createSupportDialog(context, context.getString(R.string.report_string), context.getString(R.string.report_string_status), this).show();
    }

    /**
     * The null guard only matters if the public feedList is set to null from outside, because the
     * constructor always creates it.
     */
    @Override
    public int getItemCount() {
        return feedList == null ? 0 : feedList.size();
    }

    /**
     * Chooses the layout from two fields: uploadType 0 is an entry of the user's own, and
     * uploadType 1 is a forwarded entry whose kind comes from the TranspondInfo. The resource type
     * then picks the card: 0 for MV, 1 for image, 2 for focus. Example: uploadType 1 with
     * tsResouceType 1 returns ITEM_TYPE_TRANS_IMAGE.ordinal(), which is 4.
     */
    @Override
    public int getItemViewType(int position) {
        FeedInfo feed = feedList.get(position);
        // getUploadType and getResouceType are compared with ==, so a null value in either would
        // throw while unboxing.
        if (feed.getUploadType() == 0) {
            if (feed.getResouceType() == 0) {
                return ItemType.ITEM_TYPE_MV.ordinal();
            } else if (feed.getResouceType() == 1) {
                return ItemType.ITEM_TYPE_IMAGE.ordinal();
            } else if (feed.getResouceType() == 2) {
                return ItemType.ITEM_TYPE_FOCUS.ordinal();
            }
        } else if (feed.getUploadType() == 1) {
            // A forwarded entry without TranspondInfo falls through to the fallback type rather
            // than being shown as one of the forwarded cards.
            if (feed.getTranspondInfo() != null) {
                TranspondInfo transpondInfo = feed.getTranspondInfo();
                if (transpondInfo.getTsResouceType() == 0) {
                    return ItemType.ITEM_TYPE_TRANS_MV.ordinal();
                } else if (transpondInfo.getTsResouceType() == 1) {
                    return ItemType.ITEM_TYPE_TRANS_IMAGE.ordinal();
                } else if (transpondInfo.getTsResouceType() == 2) {
                    return ItemType.ITEM_TYPE_TRANS_FOCUS.ordinal();
                }
            }
        }
        // 7 lies outside the ordinals 0 to 5, so any unmatched combination (say uploadType 2, or
        // resource type 3) gets the empty placeholder holder from onCreateViewHolder.
        // onBindViewHolder then matches none of its instanceof branches and binds nothing.
        return 7;
    }

    /**
     * Binds by the holder's runtime class rather than by viewType, so each branch must match the
     * holder built in onCreateViewHolder. Every listener captures the final feed from this pass.
     * Because holders are recycled, each visibility is set in both branches so a reused card does
     * not keep the previous entry's state.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // MV card. It shows an origin label chosen from mvType, a cover image that opens the MV,
        // play, comment and like counts, and either a delete or a report control depending on
        // ownership.
        if (holder instanceof MvViewHolder) {
            final FeedInfo feed = feedList.get(position);
            MvViewHolder mvHolder = ((MvViewHolder) holder);
            // Tapping the card opens the detail screen. likeState is saved first so a later
            // toggleLike knows which way to flip this entry.
            mvHolder.flRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isLikeAction = false;
                    likeState = feed.getIsLike() == null ? 0 : feed.getIsLike();
                    ActivityNavigator.startStatusDetailDynamic(context, feed.getResouceId());
                    StatEvents.onEvent(context,"3016");
                }
            });


            // mvType 1 and 2 get their own labels. Null or any other value falls back to the plain
            // publish label.
            if (feed.getMvType() != null) {
                if (feed.getMvType() == 1) {
                    mvHolder.tvFormMv.setText(context.getString(R.string.like_mv_my));
                } else if (feed.getMvType() == 2) {
                    mvHolder.tvFormMv.setText(context.getString(R.string.share_mv_status));
                } else {
                    mvHolder.tvFormMv.setText(context.getString(R.string.status_publish));
                }
            } else {
                mvHolder.tvFormMv.setText(context.getString(R.string.status_publish));
            }



            if (!TextUtils.isEmpty(feed.getUserName())) {
                mvHolder.tvPublisherMv.setText(feed.getUserName());
            } else {
                mvHolder.tvPublisherMv.setText("");
            }

            // The cover block appears only for a non-null, non-zero MV id. Otherwise it is GONE,
            // so it takes no space, while the image itself is only made INVISIBLE.
            if (feed.getMvId() != null && feed.getMvId() != 0) {
                mvHolder.flMv.setVisibility(View.VISIBLE);
                mvHolder.mvImage.setVisibility(View.VISIBLE);
                // The cover comes from the entry's resource URL, with the MV placeholder shown
                // both while loading and on failure.
                Glide.with(context)
                        .load(feed.getResouceUrl())
                        .asBitmap()
                        .error(R.drawable.mv_placeholder)
                        .placeholder(R.drawable.mv_placeholder)
                        .into(mvHolder.mvImage);
                mvHolder.flMv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Converts the MV id to a Long by way of its string form, so the call
                        // works whatever numeric type getMvId returns. The id is known to be
                        // non-null and non-zero by this point.
                        ActivityNavigator.startMv(context, Long.valueOf(Long.parseLong("" + feed.getMvId())));
                    }
                });

            } else {
                mvHolder.flMv.setVisibility(View.GONE);
                mvHolder.mvImage.setVisibility(View.INVISIBLE);
            }

            // Avatar load uses the head placeholder for both loading and error, so a null or
            // failed URL still shows a default head.
            Glide.with(context).load(feed.getUserIoc()).asBitmap().error(R.drawable.head_placeholder).placeholder(R.drawable.head_placeholder).into(mvHolder.ivIconMv);
            // Opens the author's profile. When this list is already on a profile screen and the
            // author is someone else, the current PagerActivity is finished after starting the new
            // one, so profile screens don't pile up. The user-id comparison unboxes the Long
            // against the cached long id.
            mvHolder.ivIconMv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (feed.getUserId() != null) {
                        ActivityNavigator.startPager(context, feed.getUserId());
                        if (context instanceof PagerActivity) {
                            if (feed.getUserId() != currentUserId) {
                                ((PagerActivity) context).finish();
                            }
                        }
                    }
                }
            });


            // Ownership check: entries by the signed-in user get a delete button and hide the
            // report arrow, while everyone else's entries do the reverse. A null user id counts as
            // not owned.
            if (feed.getUserId() != null && feed.getUserId() == currentUserId) {
                mvHolder.tvDeleteMv.setVisibility(View.VISIBLE);
                mvHolder.igArrowMv.setVisibility(View.INVISIBLE);
                mvHolder.tvDeleteMv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        targetResourceId = feed.getResouceId();
                        // Captures this bind's adapter position for removeItem. The value was
                        // fixed when the row was bound, so it is only accurate while the list has
                        // not shifted since then.
                        pendingDeletePosition = position;
                        actionType = 1;
                        StatEvents.onEvent(context,"3021");
                        showDeleteDialog();
                    }
                });
                // On a profile screen the owner's own avatar is disabled, which stops the avatar
                // handler from reopening the same profile.
                if(context instanceof PagerActivity) {
                    mvHolder.ivIconMv.setEnabled(false);
                }
            } else {
                mvHolder.tvDeleteMv.setVisibility(View.INVISIBLE);
                mvHolder.igArrowMv.setVisibility(View.VISIBLE);
                mvHolder.igArrowMv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        targetResourceId = feed.getResouceId();
                        // The report path sets the target id and actionType 2 but leaves
                        // pendingDeletePosition as it was, because reporting removes nothing
                        // locally.
                        actionType = 2;
                        StatEvents.onEvent(context,"3020");
                        showReportDialog();
                    }
                });
            }


            // The badge shows for any non-zero authentic value and stays hidden for 0 or null.
            if (feed.getAuthentic() != null) {
                if (feed.getAuthentic() == 0) {
                    mvHolder.igVipMv.setVisibility(View.INVISIBLE);
                } else {
                    mvHolder.igVipMv.setVisibility(View.VISIBLE);
                }
            } else {
                mvHolder.igVipMv.setVisibility(View.INVISIBLE);
            }

            if (feed.getCreateTime() != null) {
                // The stored creation time is multiplied by 1000 before formatting, so a stored
                // 1,600 becomes 1,600,000. A null time leaves the label empty.
                String publishTime = DateFormatter.formatRelativeTime(feed.getCreateTime() * 1000);
                mvHolder.tvPublishTimeMv.setText(publishTime);
            } else {
                mvHolder.tvPublishTimeMv.setText("");
            }

            if (!TextUtils.isEmpty(feed.getDescribe())) {
                mvHolder.tvContentMv.setVisibility(View.VISIBLE);
                mvHolder.tvContentMv.setText(feed.getDescribe());
            } else {
                mvHolder.tvContentMv.setVisibility(View.GONE);
            }

            // The play count is written only when present. A null count writes nothing, so the
            // label keeps whatever text it already had.
            if (feed.getCheckNumber() != null) {
                mvHolder.tvPlayNumberMv.setText(feed.getCheckNumber() + "");
            }

            if (feed.getCommentNumber() != null) {
                mvHolder.tvCommentMv.setText("" + feed.getCommentNumber());
            } else {
                mvHolder.tvCommentMv.setText("0");
            }

            if (feed.getPraiseNumber() != null) {
                mvHolder.tvLikeMv.setText("" + feed.getPraiseNumber());
            } else {
                mvHolder.tvLikeMv.setText("0");
            }

            // Only isLike 1 shows the filled icon. 0, null or any other value shows the empty one.
            if (feed.getIsLike() != null) {
                if (feed.getIsLike() == 1) {
                    mvHolder.igLikeMv.setBackgroundResource(R.drawable.liked);
                } else {
                    mvHolder.igLikeMv.setBackgroundResource(R.drawable.like);
                }
            } else {
                mvHolder.igLikeMv.setBackgroundResource(R.drawable.like);
            }

            // Forwarding passes the whole FeedInfo to the publish screen rather than just its id.
            mvHolder.rlTransMv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.startStatusPublish(context, feed);
                    StatEvents.onEvent(context,"视频动态_转发点击");
                }
            });


            mvHolder.rlCommentMv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isLikeAction = false;
                    // Like the card tap, but through startStatusDetailAlt. Both paths clear
                    // isLikeAction so later handling can tell them apart from a like tap.
                    likeState = feed.getIsLike() == null ? 0 : feed.getIsLike();
                    ActivityNavigator.startStatusDetailAlt(context, feed.getResouceId());
                    StatEvents.onEvent(context,"3018");
                }
            });

            mvHolder.rlLikeMv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the action as a like and saves the current like value. setLike
                    // receives that value together with the feed and the cached user id. The
                    // adapter's own counts change only later, through toggleLike or
                    // updateLikeStatus.
                    isLikeAction = true;
                    likeState = feed.getIsLike() == null ? 0 : feed.getIsLike();
                    StatEvents.onEvent(context,"3019");
                    FeedLikeUtil.setLike(likeState, feed, currentUserId);
                }
            });
        } else if (holder instanceof ImageViewHolder) {
            // Image card. It follows the MV card, except that the avatar loads through ImageUtil
            // and the media area is a grid of every image URL held in one resource string.
            final FeedInfo feed = feedList.get(position);
            ImageViewHolder imageHolder = ((ImageViewHolder) holder);

            imageHolder.flRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isLikeAction = false;
                    likeState = feed.getIsLike() == null ? 0 : feed.getIsLike();
                    ActivityNavigator.startStatusDetailDynamic(context, feed.getResouceId());
                    StatEvents.onEvent(context,"3009");
                }
            });

            if (feed.getAuthentic() != null) {
                if (feed.getAuthentic() == 0) {
                    imageHolder.igVipPicture.setVisibility(View.INVISIBLE);
                } else {
                    imageHolder.igVipPicture.setVisibility(View.VISIBLE);
                }
            } else {
                imageHolder.igVipPicture.setVisibility(View.INVISIBLE);
            }

            if(!TextUtils.isEmpty(feed.getUserName())){
                imageHolder.tvPublisherPicture.setText(feed.getUserName());
            } else {
                imageHolder.tvPublisherPicture.setText("");
            }

            // Unlike the other cards, the avatar here goes through ImageUtil.loadIconByUrl with
            // the head placeholder rather than a direct Glide call.
            ImageUtil.loadIconByUrl(context, feed.getUserIoc(), imageHolder.ivIconPicture, R.drawable.head_placeholder);

            imageHolder.ivIconPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (feed.getUserId() != null) {
                        ActivityNavigator.startPager(context, feed.getUserId());
                        if (context instanceof PagerActivity) {
                            if (feed.getUserId() != currentUserId) {
                                ((PagerActivity) context).finish();
                            }
                        }
                    }
                }
            });

            // Same owner rule as the MV card. The image and forwarded-image cards share one pair
            // of event codes for delete and one pair for report.
            if (feed.getUserId() != null && feed.getUserId() == currentUserId) {
                imageHolder.tvDeletePicture.setVisibility(View.VISIBLE);
                imageHolder.igArrowPicture.setVisibility(View.INVISIBLE);
                imageHolder.tvDeletePicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        targetResourceId = feed.getResouceId();
                        pendingDeletePosition = position;
                        actionType = 1;
                        StatEvents.onEvent(context,"3014");
                        showDeleteDialog();
                    }
                });
                if(context instanceof PagerActivity) {
                    imageHolder.ivIconPicture.setEnabled(false);
                }
            } else {
                imageHolder.tvDeletePicture.setVisibility(View.INVISIBLE);
                imageHolder.igArrowPicture.setVisibility(View.VISIBLE);
                imageHolder.igArrowPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        targetResourceId = feed.getResouceId();
                        actionType = 2;
                        StatEvents.onEvent(context,"3013");
                        showReportDialog();
                    }
                });
            }


            if (feed.getCreateTime() != null) {
                String publishTime = DateFormatter.formatRelativeTime(feed.getCreateTime() * 1000);
                imageHolder.tvPublishTimePicture.setText(publishTime);
            } else {
                imageHolder.tvPublishTimePicture.setText("");
            }

            if (!TextUtils.isEmpty(feed.getDescribe())) {
                imageHolder.tvContentPicture.setVisibility(View.VISIBLE);
                imageHolder.tvContentPicture.setText(feed.getDescribe());
            } else {
                imageHolder.tvContentPicture.setVisibility(View.GONE);
            }

            if (feed.getCommentNumber() != null) {
                imageHolder.tvCommentPicture.setText("" + feed.getCommentNumber());
            } else {
                imageHolder.tvCommentPicture.setText("0");
            }

            if (feed.getPraiseNumber() != null) {
                imageHolder.tvLikePicture.setText("" + feed.getPraiseNumber());
            } else {
                imageHolder.tvLikePicture.setText("0");
            }

            if (feed.getIsLike() != null) {
                if (feed.getIsLike() == 1) {
                    imageHolder.igLikePicture.setBackgroundResource(R.drawable.liked);
                } else {
                    imageHolder.igLikePicture.setBackgroundResource(R.drawable.like);
                }
            } else {
                imageHolder.igLikePicture.setBackgroundResource(R.drawable.like);
            }

            // The grid is shown only for a non-empty URL string. A null or empty string hides it
            // entirely.
            if (!TextUtils.isEmpty(feed.getResouceUrl())) {

                imageHolder.gridViewPicture.setVisibility(View.VISIBLE);
                imageHolder.gridViewPicture.setSelector(R.color.transparent);


                // image urls are separated by ';'
                final ArrayList<String> paths = new ArrayList<>();
                // Splits on ';', so "a.jpg;b.jpg" yields two paths. String.split drops trailing
                // empty pieces, so "a.jpg;" yields one. paths is final because the item click
                // listener keeps it.
                String[] pathList = feed.getResouceUrl().split(";");
                paths.clear();

                for (String path : pathList) {
                    paths.add(path);
                }
                // A new grid adapter is built on every bind, sized from the screen width. This
                // card passes "1" as the last argument and the forwarded-image card passes "2".
                PictureGridAdapter pictureGridAdapter = new PictureGridAdapter(context, paths, DensityUtils.getScreenWidth(context), "1");
                imageHolder.gridViewPicture.setAdapter(pictureGridAdapter);
                imageHolder.gridViewPicture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // This position is the tapped grid cell, which shadows the adapter
                        // position. The gallery opens on that image within the same path list.
                        ActivityNavigator.startGallery(context, paths, position);
                    }
                });
            } else {
                imageHolder.gridViewPicture.setVisibility(View.GONE);
            }

            // Forwarding an image entry passes the whole feed object, as the MV card does, but
            // logs its own event name.
            imageHolder.rlTransPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.startStatusPublish(context, feed);
                    StatEvents.onEvent(context,"图片动态_转发点击");
                }
            });

            imageHolder.rlCommentPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isLikeAction = false;
                    likeState = feed.getIsLike() == null ? 0 : feed.getIsLike();
                    ActivityNavigator.startStatusDetailAlt(context, feed.getResouceId());
                    StatEvents.onEvent(context,"3011");
                }
            });

            // Same like flow as the MV card, with the image card's own event code.
            imageHolder.rlLikePicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isLikeAction = true;
                    likeState = feed.getIsLike() == null ? 0 : feed.getIsLike();
                    StatEvents.onEvent(context,"3012");
                    FeedLikeUtil.setLike(likeState, feed, currentUserId);
                }
            });
        } else if (holder instanceof FocusViewHolder) {
            // Focus card, for an entry about following someone. On top of the usual author header
            // and counters it shows the followed user's avatar, badge and name from AttentionInfo.
            // It has no text body and no media.
            final FeedInfo feed = feedList.get(position);
            FocusViewHolder focusHolder = ((FocusViewHolder) holder);
            // The author's badge is set before the root listener here, but the rule is the same:
            // visible only for a non-zero authentic value.
            if (feed.getAuthentic() != null) {
                if (feed.getAuthentic() == 0) {
                    focusHolder.igVipFocus.setVisibility(View.INVISIBLE);
                } else {
                    focusHolder.igVipFocus.setVisibility(View.VISIBLE);
                }
            } else {
                focusHolder.igVipFocus.setVisibility(View.INVISIBLE);
            }

            focusHolder.flRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isLikeAction = false;
                    likeState = feed.getIsLike() == null ? 0 : feed.getIsLike();
                    ActivityNavigator.startStatusDetailDynamic(context, feed.getResouceId());
                    StatEvents.onEvent(context,"3002");
                }
            });

            if(!TextUtils.isEmpty(feed.getUserName())){
                focusHolder.tvPublisherFocus.setText(feed.getUserName());
            } else {
                focusHolder.tvPublisherFocus.setText("");
            }

            // Author avatar loads through Glide with the head placeholder, as on the MV card.
            Glide.with(context).load(feed.getUserIoc()).asBitmap().error(R.drawable.head_placeholder).placeholder(R.drawable.head_placeholder).into(focusHolder.ivIconFocus);
            focusHolder.ivIconFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (feed.getUserId() != null) {
                        ActivityNavigator.startPager(context, feed.getUserId());
                        if (context instanceof PagerActivity) {
                            if (feed.getUserId() != currentUserId) {
                                ((PagerActivity) context).finish();
                            }
                        }
                    }
                }
            });

            if (feed.getCreateTime() != null) {
                String publishTime = DateFormatter.formatRelativeTime(feed.getCreateTime() * 1000);
                focusHolder.tvPublishTimeFocus.setText(publishTime);
            } else {
                focusHolder.tvPublishTimeFocus.setText("");
            }

            // Ownership decides delete versus report, with delete and report event codes shared
            // with the forwarded-focus card.
            if (feed.getUserId() != null && feed.getUserId() == currentUserId) {
                focusHolder.tvDeleteFocus.setVisibility(View.VISIBLE);
                focusHolder.igArrowFocus.setVisibility(View.INVISIBLE);
                focusHolder.tvDeleteFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        targetResourceId = feed.getResouceId();
                        pendingDeletePosition = position;
                        actionType = 1;
                        StatEvents.onEvent(context,"3007");
                        showDeleteDialog();
                    }
                });
                if(context instanceof PagerActivity) {
                    focusHolder.ivIconFocus.setEnabled(false);
                }
            } else {
                focusHolder.tvDeleteFocus.setVisibility(View.INVISIBLE);
                focusHolder.igArrowFocus.setVisibility(View.VISIBLE);
                focusHolder.igArrowFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        targetResourceId = feed.getResouceId();
                        actionType = 2;
                        StatEvents.onEvent(context,"3006");
                        showReportDialog();
                    }
                });
            }


            if (feed.getCommentNumber() != null) {
                focusHolder.tvCommentFocus.setText("" + feed.getCommentNumber());
            } else {
                focusHolder.tvCommentFocus.setText("0");
            }

            if (feed.getPraiseNumber() != null) {
                focusHolder.tvLikeFocus.setText("" + feed.getPraiseNumber());
            } else {
                focusHolder.tvLikeFocus.setText("0");
            }

            // Like icon from isLike, with null treated as not liked.
            if (feed.getIsLike() != null) {
                if (feed.getIsLike() == 1) {
                    focusHolder.igLikeFocus.setBackgroundResource(R.drawable.liked);
                } else {
                    focusHolder.igLikeFocus.setBackgroundResource(R.drawable.like);
                }
            } else {
                focusHolder.igLikeFocus.setBackgroundResource(R.drawable.like);
            }

            focusHolder.rlTransFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.startStatusPublish(context, feed);
                    StatEvents.onEvent(context,"关注动态_转发点击");
                }
            });

            focusHolder.rlCommentFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isLikeAction = false;
                    likeState = feed.getIsLike() == null ? 0 : feed.getIsLike();
                    ActivityNavigator.startStatusDetailAlt(context, feed.getResouceId());
                    StatEvents.onEvent(context,"3004");
                }
            });

            focusHolder.rlLikeFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isLikeAction = true;
                    likeState = feed.getIsLike() == null ? 0 : feed.getIsLike();
                    StatEvents.onEvent(context,"3005");
                    FeedLikeUtil.setLike(likeState, feed, currentUserId);
                }
            });


            // Without AttentionInfo, the followed-user avatar, name and badge are not touched, so
            // a recycled holder can still show the previous entry's values.
            if(feed.getAttentionInfo() != null) {
                final AttentionInfo attention = feed.getAttentionInfo();
                Glide.with(context).load(attention.getDyIoc()).asBitmap().error(R.drawable.head_placeholder).placeholder(R.drawable.head_placeholder).into(focusHolder.ivHeadFocus);
                focusHolder.ivHeadFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (attention.getDyId() != null) {
                            ActivityNavigator.startPager(context, attention.getDyId());
                            if (context instanceof PagerActivity) {
                                // Same rule as the author avatar: leave the current profile screen
                                // only when opening someone other than the signed-in user.
                                if (attention.getDyId() != currentUserId) {
                                    ((PagerActivity) context).finish();
                                }
                            }
                        }
                    }
                });

                if (attention.getAuthentic() != null) {
                    if (attention.getAuthentic() == 0) {
                        focusHolder.igVipFocusPeople.setVisibility(View.INVISIBLE);
                    } else {
                        focusHolder.igVipFocusPeople.setVisibility(View.VISIBLE);
                    }
                } else {
                    focusHolder.igVipFocusPeople.setVisibility(View.INVISIBLE);
                }


                // The name is written only when non-empty. An empty name leaves the existing text
                // in place.
                if (!TextUtils.isEmpty(attention.getDyName())) {
                    focusHolder.tvNameFocus.setText(attention.getDyName());
                }
            }

        } else if (holder instanceof TransMvViewHolder) {
            // Forwarded MV card. The top half is the forwarder's own post (author, text, counters,
            // actions). The bottom half comes from TranspondInfo: the original author and text,
            // the original comment and like counts, and the original MV cover.
            final FeedInfo feed = feedList.get(position);
            final TransMvViewHolder transMvHolder = ((TransMvViewHolder) holder);
            transMvHolder.flRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isLikeAction = false;
                    likeState = feed.getIsLike() == null ? 0 : feed.getIsLike();
                    ActivityNavigator.startStatusDetailDynamic(context, feed.getResouceId());
                    StatEvents.onEvent(context,"3016");
                }
            });


            if (!TextUtils.isEmpty(feed.getUserName())) {
                transMvHolder.tvPublisherTransMv.setText(feed.getUserName());
            } else {
                transMvHolder.tvPublisherTransMv.setText("");
            }

            Glide.with(context).load(feed.getUserIoc()).asBitmap().error(R.drawable.head_placeholder).placeholder(R.drawable.head_placeholder).into(transMvHolder.ivIconTransMv);

            if (feed.getAuthentic() != null) {
                if (feed.getAuthentic() == 0) {
                    transMvHolder.igVipTransMv.setVisibility(View.INVISIBLE);
                } else {
                    transMvHolder.igVipTransMv.setVisibility(View.VISIBLE);
                }
            } else {
                transMvHolder.igVipTransMv.setVisibility(View.INVISIBLE);
            }

            transMvHolder.ivIconTransMv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (feed.getUserId() != null) {
                        ActivityNavigator.startPager(context, feed.getUserId());
                        if (context instanceof PagerActivity) {
                            if (feed.getUserId() != currentUserId) {
                                ((PagerActivity) context).finish();
                            }
                        }
                    }
                }
            });

            if (feed.getCreateTime() != null) {
                String publishTime = DateFormatter.formatRelativeTime(feed.getCreateTime() * 1000);
                transMvHolder.tvPublishTimeTransMv.setText(publishTime);
            } else {
                transMvHolder.tvPublishTimeTransMv.setText("");
            }
            if (feed.getUserId() != null && feed.getUserId() == currentUserId) {
                transMvHolder.tvDeleteTransMv.setVisibility(View.VISIBLE);
                transMvHolder.igArrowTransMv.setVisibility(View.INVISIBLE);
                transMvHolder.tvDeleteTransMv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        targetResourceId = feed.getResouceId();
                        pendingDeletePosition = position;
                        actionType = 1;
                        StatEvents.onEvent(context,"3021");
                        showDeleteDialog();
                    }
                });
                if(context instanceof PagerActivity) {
                    transMvHolder.ivIconTransMv.setEnabled(false);
                }
            } else {
                transMvHolder.tvDeleteTransMv.setVisibility(View.INVISIBLE);
                transMvHolder.igArrowTransMv.setVisibility(View.VISIBLE);
                transMvHolder.igArrowTransMv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        targetResourceId = feed.getResouceId();
                        actionType = 2;
                        StatEvents.onEvent(context,"3020");
                        showReportDialog();
                    }
                });
            }

            if (!TextUtils.isEmpty(feed.getDescribe())) {
                transMvHolder.tvContentTransMv.setVisibility(View.VISIBLE);
                transMvHolder.tvContentTransMv.setText(feed.getDescribe());
            } else {
                transMvHolder.tvContentTransMv.setVisibility(View.GONE);
            }

            // The forwarder's play count is written first. A non-null count on the forwarded
            // original then overwrites it.
            if (feed.getCheckNumber() != null) {
                transMvHolder.tvPlayNumberTransMv.setText(feed.getCheckNumber() + "");
            }

            if (feed.getCommentNumber() != null) {
                transMvHolder.tvCommentTransMv.setText("" + feed.getCommentNumber());
            } else {
                transMvHolder.tvCommentTransMv.setText("0");
            }

            if (feed.getPraiseNumber() != null) {
                transMvHolder.tvLikeTransMv.setText("" + feed.getPraiseNumber());
            } else {
                transMvHolder.tvLikeTransMv.setText("0");
            }

            if (feed.getIsLike() != null) {
                if (feed.getIsLike() == 1) {
                    transMvHolder.igLikeTransMv.setBackgroundResource(R.drawable.liked);
                } else {
                    transMvHolder.igLikeTransMv.setBackgroundResource(R.drawable.like);
                }
            } else {
                transMvHolder.igLikeTransMv.setBackgroundResource(R.drawable.like);
            }

            transMvHolder.rlTransTransMv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.startStatusPublish(context, feed);
                    StatEvents.onEvent(context,"视频动态_转发点击");
                }
            });


            transMvHolder.rlCommentTransMv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isLikeAction = false;
                    likeState = feed.getIsLike() == null ? 0 : feed.getIsLike();
                    ActivityNavigator.startStatusDetailAlt(context, feed.getResouceId());
                    StatEvents.onEvent(context,"3018");
                }
            });

            transMvHolder.rlLikeTransMv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isLikeAction = true;
                    likeState = feed.getIsLike() == null ? 0 : feed.getIsLike();
                    StatEvents.onEvent(context,"3019");
                    FeedLikeUtil.setLike(likeState, feed, currentUserId);
                }
            });

            // Everything below depends on TranspondInfo. getItemViewType only returns this card's
            // type when TranspondInfo exists, so this check guards against it being null.
            if (feed.getTranspondInfo() != null) {
                final TranspondInfo transpond = feed.getTranspondInfo();

                // Overrides the play number set earlier, so when both are present the original's
                // count wins.
                if(transpond.getTsCheckNumber() != null) {
                    transMvHolder.tvPlayNumberTransMv.setText(""+transpond.getTsCheckNumber());
                }

                // A non-empty original author name means the original still has an author to show.
                // Its absence is shown as a deleted-original notice further down.
                if (!TextUtils.isEmpty(transpond.getTsUserName())) {
                    transMvHolder.tvTransNameTransMv.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(transpond.getTsDescribe())) {
                        // With a description, the label combines the original author's name and
                        // description. Without one, only the name is styled.
                        SpannableString spannableString = SpanHighlighter.colorLabelPair(transpond.getTsUserName(), transpond.getTsDescribe(), context);

                        transMvHolder.tvTransNameTransMv.setText(spannableString);
                    } else {
                        SpannableString spannableString = SpanHighlighter.colorLabel(transpond.getTsUserName(), context);

                        transMvHolder.tvTransNameTransMv.setText(spannableString);
                    }

                    transMvHolder.tvTransNameTransMv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(transpond.getTsUserId() != null){
                                ActivityNavigator.startPager(context, transpond.getTsUserId());
                                if (context instanceof PagerActivity) {
                                    if (transpond.getTsUserId() != currentUserId) {
                                        ((PagerActivity) context).finish();
                                    }
                                }
                            }
                        }
                    });
                } else {
                    // No original author: the label shows the deleted-original string in a grey
                    // colour. This branch sets no click listener, so a recycled label can keep the
                    // handler from an earlier entry.
                    transMvHolder.tvTransNameTransMv.setVisibility(View.VISIBLE);
                    transMvHolder.tvTransNameTransMv.setTextColor(context.getResources().getColor(R.color.color_95999b));
                    transMvHolder.tvTransNameTransMv.setText(context.getString(R.string.original_status_has_delete));
                }


                if (transpond.getTsCommentNumber() != null) {
                    transMvHolder.tvCommentStatusTransMv.setText("" + transpond.getTsCommentNumber());
                } else {
                    transMvHolder.tvCommentStatusTransMv.setText("0");
                }

                if (transpond.getTsPraiseNumber() != null) {
                    transMvHolder.tvLikeStatusTransMv.setText("" + transpond.getTsPraiseNumber());
                } else {
                    transMvHolder.tvLikeStatusTransMv.setText("0");
                }

                // The original's cover is shown only for a non-null, non-zero MV id, and it loads
                // from the original's resource URL, not the forwarder's.
                if (transpond.getMvId() != null && transpond.getMvId() != 0) {
                    transMvHolder.flMvTransMv.setVisibility(View.VISIBLE);
                    transMvHolder.mvImageTrans.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(transpond.getTsResouceUrl())
                            .asBitmap()
                            .error(R.drawable.mv_placeholder)
                            .placeholder(R.drawable.mv_placeholder)
                            .into(transMvHolder.mvImageTrans);
                    transMvHolder.flMvTransMv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the original MV by its id, converted to a Long through its
                            // string form as on the plain MV card.
                            ActivityNavigator.startMv(context, Long.valueOf(Long.parseLong("" + transpond.getMvId())));
                        }
                    });
                } else {
                    transMvHolder.flMvTransMv.setVisibility(View.GONE);
                    transMvHolder.mvImageTrans.setVisibility(View.INVISIBLE);
                }
            }
        } else if (holder instanceof TransImageViewHolder) {
            // Forwarded image card. The top half binds the forwarder's post like the image card,
            // but without a grid of its own. The bottom half shows the original's author label,
            // counts and image grid from TranspondInfo.
            final FeedInfo feed = feedList.get(position);
            final TransImageViewHolder transImageHolder = ((TransImageViewHolder) holder);

            transImageHolder.flRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isLikeAction = false;
                    likeState = feed.getIsLike() == null ? 0 : feed.getIsLike();
                    ActivityNavigator.startStatusDetailDynamic(context, feed.getResouceId());
                    StatEvents.onEvent(context,"3009");
                }
            });

            if (feed.getAuthentic() != null) {
                if (feed.getAuthentic() == 0) {
                    transImageHolder.igVipTransPicture.setVisibility(View.INVISIBLE);
                } else {
                    transImageHolder.igVipTransPicture.setVisibility(View.VISIBLE);
                }
            } else {
                transImageHolder.igVipTransPicture.setVisibility(View.INVISIBLE);
            }

            if(!TextUtils.isEmpty(feed.getUserName())) {
                transImageHolder.tvPublisherTransPicture.setText(feed.getUserName());
            } else {
                transImageHolder.tvPublisherTransPicture.setText("");
            }
            Glide.with(context).load(feed.getUserIoc()).asBitmap().error(R.drawable.head_placeholder).placeholder(R.drawable.head_placeholder).into(transImageHolder.ivIconTransPicture);

            transImageHolder.ivIconTransPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The user-id null test appears twice, which behaves the same as a single
                    // test.
                    if (feed.getUserId() != null && feed.getUserId() != null) {
                        ActivityNavigator.startPager(context, feed.getUserId());
                        if (context instanceof PagerActivity) {
                            if (feed.getUserId() != currentUserId) {
                                ((PagerActivity) context).finish();
                            }
                        }
                    }
                }
            });

            if (feed.getUserId() != null && feed.getUserId() == currentUserId) {
                transImageHolder.tvDeleteTransPicture.setVisibility(View.VISIBLE);
                transImageHolder.igArrowTransPicture.setVisibility(View.INVISIBLE);
                transImageHolder.tvDeleteTransPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        targetResourceId = feed.getResouceId();
                        pendingDeletePosition = position;
                        actionType = 1;
                        StatEvents.onEvent(context,"3014");
                        showDeleteDialog();
                    }
                });
                if(context instanceof PagerActivity) {
                    transImageHolder.ivIconTransPicture.setEnabled(false);
                }
            } else {
                transImageHolder.tvDeleteTransPicture.setVisibility(View.INVISIBLE);
                transImageHolder.igArrowTransPicture.setVisibility(View.VISIBLE);
                transImageHolder.igArrowTransPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The report handler sets actionType before the target id. Order does not
                        // matter here because neither is read until onConfirm.
                        actionType = 2;
                        targetResourceId = feed.getResouceId();
                        StatEvents.onEvent(context,"3013");
                        showReportDialog();
                    }
                });
            }

            if (feed.getCreateTime() != null) {
                String publishTime = DateFormatter.formatRelativeTime(feed.getCreateTime() * 1000);
                transImageHolder.tvPublishTimeTransPicture.setText(publishTime);
            } else {
                transImageHolder.tvPublishTimeTransPicture.setText("");
            }

            if (!TextUtils.isEmpty(feed.getDescribe())) {
                transImageHolder.tvContentTransPicture.setVisibility(View.VISIBLE);
                transImageHolder.tvContentTransPicture.setText(feed.getDescribe());
            } else {
                transImageHolder.tvContentTransPicture.setVisibility(View.GONE);
            }

            if (feed.getCommentNumber() != null) {
                transImageHolder.tvCommentTransPicture.setText("" + feed.getCommentNumber());
            } else {
                transImageHolder.tvCommentTransPicture.setText("0");
            }

            if (feed.getPraiseNumber() != null) {
                transImageHolder.tvLikeTransPicture.setText("" + feed.getPraiseNumber());
            } else {
                transImageHolder.tvLikeTransPicture.setText("0");
            }

            if (feed.getIsLike() != null) {
                if (feed.getIsLike() == 1) {
                    transImageHolder.igLikeTransPicture.setBackgroundResource(R.drawable.liked);
                } else {
                    transImageHolder.igLikeTransPicture.setBackgroundResource(R.drawable.like);
                }
            } else {
                transImageHolder.igLikeTransPicture.setBackgroundResource(R.drawable.like);
            }

            transImageHolder.rlTransTransPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.startStatusPublish(context, feed);
                    StatEvents.onEvent(context,"图片动态_转发点击");
                }
            });

            transImageHolder.rlCommentTransPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isLikeAction = false;
                    likeState = feed.getIsLike() == null ? 0 : feed.getIsLike();
                    ActivityNavigator.startStatusDetailAlt(context, feed.getResouceId());
                    StatEvents.onEvent(context,"3011");
                }
            });

            transImageHolder.rlLikeTransPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isLikeAction = true;
                    likeState = feed.getIsLike() == null ? 0 : feed.getIsLike();
                    StatEvents.onEvent(context,"3012");
                    FeedLikeUtil.setLike(likeState, feed, currentUserId);
                }
            });

            // Only bound when TranspondInfo exists. If it were null the original-post section
            // would keep a recycled holder's previous contents.
            if (feed.getTranspondInfo() != null) {
                final TranspondInfo transpond = feed.getTranspondInfo();

                if (!TextUtils.isEmpty(transpond.getTsUserName())) {
                    transImageHolder.tvTransNameTransPicture.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(transpond.getTsDescribe())) {

                        SpannableString spannableString = SpanHighlighter.colorLabelPair(transpond.getTsUserName(), transpond.getTsDescribe(), context);

                        transImageHolder.tvTransNameTransPicture.setText(spannableString);
                    } else {
                        SpannableString spannableString = SpanHighlighter.colorLabel(transpond.getTsUserName(), context);
                        transImageHolder.tvTransNameTransPicture.setText(spannableString);
                    }
                    transImageHolder.tvTransNameTransPicture.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(transpond.getTsUserId() != null){
                                ActivityNavigator.startPager(context, transpond.getTsUserId());
                                if (context instanceof PagerActivity) {
                                    if (transpond.getTsUserId() != currentUserId) {
                                        ((PagerActivity) context).finish();
                                    }
                                }
                            }
                        }
                    });
                } else {
                    transImageHolder.tvTransNameTransPicture.setVisibility(View.VISIBLE);
                    transImageHolder.tvTransNameTransPicture.setTextColor(context.getResources().getColor(R.color.color_95999b));
                    transImageHolder.tvTransNameTransPicture.setText(context.getString(R.string.original_status_has_delete));
                }

                if (transpond.getTsCommentNumber() != null) {
                    transImageHolder.tvCommentStatusTransPicture.setText("" + transpond.getTsCommentNumber());
                } else {
                    transImageHolder.tvCommentStatusTransPicture.setText("0");
                }

                if (transpond.getTsPraiseNumber() != null) {
                    transImageHolder.tvLikeStatusTransPicture.setText("" + transpond.getTsPraiseNumber());
                } else {
                    transImageHolder.tvLikeStatusTransPicture.setText("0");
                }

                // Builds the grid from the original's resource URL using the same ';' split as the
                // image card. A null or empty URL hides the grid.
                if (!TextUtils.isEmpty(transpond.getTsResouceUrl())) {
                    transImageHolder.gridViewTransPicture.setVisibility(View.VISIBLE);
                    transImageHolder.gridViewTransPicture.setSelector(R.color.transparent);
                    final ArrayList<String> paths = new ArrayList<>();
                    String[] pathList = transpond.getTsResouceUrl().split(";");
                    paths.clear();
                    for (String path : pathList) {
                        paths.add(path);
                    }

                    // "2" marks this as the forwarded grid, in contrast with the "1" passed by the
                    // image card. Taps open the gallery on the cell's index within this list.
                    PictureGridAdapter pictureGridAdapter = new PictureGridAdapter(context, paths, DensityUtils.getScreenWidth(context), "2");
                    transImageHolder.gridViewTransPicture.setAdapter(pictureGridAdapter);
                    transImageHolder.gridViewTransPicture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            ActivityNavigator.startGallery(context, paths, position);
                        }
                    });
                } else {
                    transImageHolder.gridViewTransPicture.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof TransFocusViewHolder) {
            // Forwarded focus card. The forwarder's post is on top, and the original focus entry
            // below shows its author label, counts and the followed user from the TranspondInfo's
            // AttentionInfo.
            final FeedInfo feed = feedList.get(position);
            final TransFocusViewHolder transFocusHolder = ((TransFocusViewHolder) holder);

            transFocusHolder.flRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isLikeAction = false;
                    likeState = feed.getIsLike() == null ? 0 : feed.getIsLike();
                    ActivityNavigator.startStatusDetailDynamic(context, feed.getResouceId());
                    StatEvents.onEvent(context,"3002");
                }
            });

            if (feed.getAuthentic() != null) {
                if (feed.getAuthentic() == 0) {
                    transFocusHolder.igVipTransFocus.setVisibility(View.INVISIBLE);
                } else {
                    transFocusHolder.igVipTransFocus.setVisibility(View.VISIBLE);
                }
            } else {
                transFocusHolder.igVipTransFocus.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(feed.getUserName())) {
                transFocusHolder.tvPublisherTransFocus.setText(feed.getUserName());
            } else {
                transFocusHolder.tvPublisherTransFocus.setText("");
            }
            Glide.with(context).load(feed.getUserIoc()).asBitmap().error(R.drawable.head_placeholder).placeholder(R.drawable.head_placeholder).into(transFocusHolder.ivIconTransFocus);

            transFocusHolder.ivIconTransFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (feed.getUserId() != null) {
                        ActivityNavigator.startPager(context, feed.getUserId());
                        if (context instanceof PagerActivity) {
                            if (feed.getUserId() != currentUserId) {
                                ((PagerActivity) context).finish();
                            }
                        }
                    }
                }
            });

            if (feed.getCreateTime() != null) {
                String publishTime = DateFormatter.formatRelativeTime(feed.getCreateTime() * 1000);
                transFocusHolder.tvPublishTimeTransFocus.setText(publishTime);
            } else {
                transFocusHolder.tvPublishTimeTransFocus.setText("");
            }

            if (feed.getUserId() != null && feed.getUserId() == currentUserId) {
                transFocusHolder.tvDeleteTransFocus.setVisibility(View.VISIBLE);
                transFocusHolder.igArrowTransFocus.setVisibility(View.INVISIBLE);
                transFocusHolder.tvDeleteTransFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        targetResourceId = feed.getResouceId();
                        pendingDeletePosition = position;
                        actionType = 1;
                        StatEvents.onEvent(context,"3007");
                        showDeleteDialog();
                    }
                });
                if(context instanceof PagerActivity) {
                    transFocusHolder.ivIconTransFocus.setEnabled(false);
                }
            } else {
                transFocusHolder.tvDeleteTransFocus.setVisibility(View.INVISIBLE);
                transFocusHolder.igArrowTransFocus.setVisibility(View.VISIBLE);
                transFocusHolder.igArrowTransFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        targetResourceId = feed.getResouceId();
                        actionType = 2;
                        StatEvents.onEvent(context,"3006");
                        showReportDialog();
                    }
                });
            }

            if (feed.getCommentNumber() != null) {
                transFocusHolder.tvCommentTransFocus.setText("" + feed.getCommentNumber());
            } else {
                transFocusHolder.tvCommentTransFocus.setText("0");
            }

            if (feed.getPraiseNumber() != null) {
                transFocusHolder.tvLikeTransFocus.setText("" + feed.getPraiseNumber());
            } else {
                transFocusHolder.tvLikeTransFocus.setText("0");
            }

            if (feed.getIsLike() != null) {
                if (feed.getIsLike() == 1) {
                    transFocusHolder.igLikeTransFocus.setBackgroundResource(R.drawable.liked);
                } else {
                    transFocusHolder.igLikeTransFocus.setBackgroundResource(R.drawable.like);
                }
            } else {
                transFocusHolder.igLikeTransFocus.setBackgroundResource(R.drawable.like);
            }

            if (!TextUtils.isEmpty(feed.getDescribe())) {
                transFocusHolder.tvContentTransFocus.setVisibility(View.VISIBLE);
                transFocusHolder.tvContentTransFocus.setText(feed.getDescribe());
            } else {
                transFocusHolder.tvContentTransFocus.setVisibility(View.GONE);
            }

            transFocusHolder.rlTransTransFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.startStatusPublish(context, feed);
                    StatEvents.onEvent(context,"关注动态_转发点击");
                }
            });

            transFocusHolder.rlCommentTransFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isLikeAction = false;
                    likeState = feed.getIsLike() == null ? 0 : feed.getIsLike();
                    ActivityNavigator.startStatusDetailAlt(context, feed.getResouceId());
                    StatEvents.onEvent(context,"3004");
                }
            });

            transFocusHolder.rlLikeTransFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isLikeAction = true;
                    likeState = feed.getIsLike() == null ? 0 : feed.getIsLike();
                    StatEvents.onEvent(context,"3005");
                    FeedLikeUtil.setLike(likeState, feed, currentUserId);
                }
            });

            // The original-author label follows the same rule as the other forwarded cards: styled
            // name, with the description when present, or the grey deleted notice when the name is
            // empty.
            if (feed.getTranspondInfo() != null) {
                final TranspondInfo transpond = feed.getTranspondInfo();
                if (!TextUtils.isEmpty(transpond.getTsUserName())) {
                    transFocusHolder.tvTransNameTransFocus.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(transpond.getTsDescribe())) {
                        SpannableString spannableString = SpanHighlighter.colorLabelPair(transpond.getTsUserName(), transpond.getTsDescribe(), context);
                        transFocusHolder.tvTransNameTransFocus.setText(spannableString);
                    } else {
                        SpannableString spannableString = SpanHighlighter.colorLabel(transpond.getTsUserName(), context);
                        transFocusHolder.tvTransNameTransFocus.setText(spannableString);
                    }
                    transFocusHolder.tvTransNameTransFocus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(transpond.getTsUserId() != null){
                                ActivityNavigator.startPager(context, transpond.getTsUserId());
                                if (context instanceof PagerActivity) {
                                    if (transpond.getTsUserId() != currentUserId) {
                                        ((PagerActivity) context).finish();
                                    }
                                }
                            }
                        }
                    });
                } else {
                    transFocusHolder.tvTransNameTransFocus.setVisibility(View.VISIBLE);
                    transFocusHolder.tvTransNameTransFocus.setTextColor(context.getResources().getColor(R.color.color_95999b));
                    transFocusHolder.tvTransNameTransFocus.setText(context.getString(R.string.original_status_has_delete));
                }

                if (transpond.getTsCommentNumber() != null) {
                    transFocusHolder.tvCommentStatusTransFocus.setText("" + transpond.getTsCommentNumber());
                } else {
                    transFocusHolder.tvCommentStatusTransFocus.setText("0");
                }

                if (transpond.getTsPraiseNumber() != null) {
                    transFocusHolder.tvLikeStatusTransFocus.setText("" + transpond.getTsPraiseNumber());
                } else {
                    transFocusHolder.tvLikeStatusTransFocus.setText("0");
                }

                // Followed-user details come from the forwarded original's AttentionInfo, not from
                // the forwarder's feed, and are left untouched when it is absent.
                if (transpond.getAttentionInfo() != null) {
                    final AttentionInfo attention = transpond.getAttentionInfo();
                    Glide.with(context).load(attention.getDyIoc()).asBitmap().error(R.drawable.head_placeholder).placeholder(R.drawable.head_placeholder).into(transFocusHolder.ivHeadFocusTrans);
                    transFocusHolder.ivHeadFocusTrans.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (attention.getDyId() != null) {
                                ActivityNavigator.startPager(context, attention.getDyId());
                                if (context instanceof PagerActivity) {
                                    if (attention.getDyId() != currentUserId) {
                                        ((PagerActivity) context).finish();
                                    }
                                }
                            }
                        }
                    });

                    if (!TextUtils.isEmpty(attention.getDyName())) {
                        transFocusHolder.tvNameFocusTrans.setText(attention.getDyName());
                    }

                    // The followed user's badge on this card is the view bound as
                    // ivIconTransFocusPeople. It is visible only for a non-zero authentic value.
                    if(attention.getAuthentic() != null) {
                        if(attention.getAuthentic() ==  0) {
                            transFocusHolder.ivIconTransFocusPeople.setVisibility(View.INVISIBLE);
                        } else {
                            transFocusHolder.ivIconTransFocusPeople.setVisibility(View.VISIBLE);
                        }
                    } else {
                        transFocusHolder.ivIconTransFocusPeople.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Inflates the layout matching the viewType chosen by getItemViewType, attaching to the parent
     * only for layout parameters (attachToRoot false). An unknown type gets a bare View wrapped in
     * an anonymous holder, which onBindViewHolder leaves alone.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Compared against ordinal(), the same values getItemViewType returns. Reordering the enum
        // changes both sides together, but it must keep six constants so that 7 stays unmatched.
        if (viewType == ItemType.ITEM_TYPE_MV.ordinal()) {
            View mvItmeView = inflater.inflate(R.layout.adapter_status_mv_home_page, parent, false);
            viewHolder = new MvViewHolder(mvItmeView);
        } else if (viewType == ItemType.ITEM_TYPE_IMAGE.ordinal()) {
            View imageItemView = inflater.inflate(R.layout.adapter_status_picture_home_page, parent, false);
            viewHolder = new ImageViewHolder(imageItemView);
        } else if (viewType == ItemType.ITEM_TYPE_FOCUS.ordinal()) {
            View focusItemView = inflater.inflate(R.layout.adapter_status_focus_home_page, parent, false);
            viewHolder = new FocusViewHolder(focusItemView);
        } else if (viewType == ItemType.ITEM_TYPE_TRANS_MV.ordinal()) {
            View transMvItemView = inflater.inflate(R.layout.adapter_status_trans_mv_home_page, parent, false);
            viewHolder = new TransMvViewHolder(transMvItemView);
        } else if (viewType == ItemType.ITEM_TYPE_TRANS_IMAGE.ordinal()) {
            View transImageItemView = inflater.inflate(R.layout.adapter_status_trans_picture_home_page, parent, false);
            viewHolder = new TransImageViewHolder(transImageItemView);
        } else if (viewType == ItemType.ITEM_TYPE_TRANS_FOCUS.ordinal()) {
            View transFocuseItemView = inflater.inflate(R.layout.adapter_status_trans_focus_home_page, parent, false);
            viewHolder = new TransFocusViewHolder(transFocuseItemView);
        } else {
            // Fallback for type 7 or any other unmatched value. It is a zero-content View created
            // from the parent's context, so the row takes no visible space.
            viewHolder = new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }
        return viewHolder;
    }


    /**
     * Used only through ordinal(), so the declaration order sets the integer view types 0 to 5, in
     * the same order as the resource-type codes 0, 1, 2 used in getItemViewType.
     */
    public enum ItemType {
        ITEM_TYPE_MV,
        ITEM_TYPE_IMAGE,
        ITEM_TYPE_FOCUS,
        ITEM_TYPE_TRANS_MV,
        ITEM_TYPE_TRANS_IMAGE,
        ITEM_TYPE_TRANS_FOCUS
    }

    /**
     * Holder for the MV layout. ButterKnife fills each annotated field from the item view by id,
     * so the layout must contain every id listed, including the shared root id.
     */
    public static class MvViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_form_mv)
        public TextView tvFormMv;
        @BindView(R.id.tv_publisher_mv)
        public TextView tvPublisherMv;
        @BindView(R.id.iv_icon_mv)
        public CircleImageView ivIconMv;
        @BindView(R.id.tv_delete_mv)
        public TextView tvDeleteMv;

        @BindView(R.id.ig_arrow_mv)
        public ImageView igArrowMv;
        @BindView(R.id.ig_vip_mv)
        public ImageView igVipMv;
        @BindView(R.id.tv_content_mv)
        public TextView tvContentMv;
        @BindView(R.id.mv_image)
        public ImageView mvImage;
        @BindView(R.id.fl_mv)
        public RatioFrameLayout flMv;
        @BindView(R.id.fl_root)
        public FrameLayout flRoot;
        @BindView(R.id.rl_trans_mv)
        public RelativeLayout rlTransMv;
        @BindView(R.id.tv_comment_mv)
        public TextView tvCommentMv;
        @BindView(R.id.ig_like_mv)
        public ImageView igLikeMv;
        @BindView(R.id.rl_comment_mv)
        public RelativeLayout rlCommentMv;
        @BindView(R.id.tv_like_mv)
        public TextView tvLikeMv;
        @BindView(R.id.rl_like_mv)
        public RelativeLayout rlLikeMv;
        @BindView(R.id.tv_play_number_mv)
        public TextView tvPlayNumberMv;
        @BindView(R.id.tv_publish_time_mv)
        public TextView tvPublishTimeMv;

        public MvViewHolder(View view) {
            super(view);
            // Binding happens once when the holder is created, and the found views are then reused
            // for every entry bound to this holder.
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holder for the focus layout. It adds the followed user's avatar, badge and name to the
     * common header, counter and action views.
     */
    public static class FocusViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_publisher_focus)
        public TextView tvPublisherFocus;
        @BindView(R.id.iv_icon_focus)
        public CircleImageView ivIconFocus;
        @BindView(R.id.tv_delete_focus)
        public TextView tvDeleteFocus;
        @BindView(R.id.ig_arrow_focus)
        public ImageView igArrowFocus;
        @BindView(R.id.ig_vip_focus)
        public ImageView igVipFocus;
        /**
         * Avatar of the followed user. Its click handler is attached only when the entry has
         * AttentionInfo.
         */
        @BindView(R.id.iv_head_focus)
        public CircleImageView ivHeadFocus;

        @BindView(R.id.ig_vip_focus_people)
        public ImageView igVipFocusPeople;

        @BindView(R.id.tv_name_focus)
        public TextView tvNameFocus;
        @BindView(R.id.tv_signature_focus)
        public TextView tvSignatureFocus;
        @BindView(R.id.fl_root)
        public FrameLayout flRoot;
        @BindView(R.id.rl_trans_focus)
        public RelativeLayout rlTransFocus;
        @BindView(R.id.tv_comment_focus)
        public TextView tvCommentFocus;
        @BindView(R.id.ig_like_focus)
        public ImageView igLikeFocus;
        @BindView(R.id.rl_comment_focus)
        public RelativeLayout rlCommentFocus;
        @BindView(R.id.tv_like_focus)
        public TextView tvLikeFocus;
        @BindView(R.id.rl_like_focus)
        public RelativeLayout rlLikeFocus;
        @BindView(R.id.tv_publish_time_focus)
        public TextView tvPublishTimeFocus;

        public FocusViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holder for the image layout. The media area is a MyGridView that receives a new
     * PictureGridAdapter on each bind.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_publisher_picture)
        public TextView tvPublisherPicture;
        @BindView(R.id.iv_icon_picture)
        public CircleImageView ivIconPicture;
        @BindView(R.id.tv_delete_picture)
        public TextView tvDeletePicture;
        @BindView(R.id.ig_arrow_picture)
        public ImageView igArrowPicture;
        @BindView(R.id.ig_vip_picture)
        public ImageView igVipPicture;
        @BindView(R.id.tv_content_picture)
        public TextView tvContentPicture;
        /**
         * Grid for the entry's own images. It is hidden when the resource URL is empty.
         */
        @BindView(R.id.grid_view_picture)
        public MyGridView gridViewPicture;
        @BindView(R.id.fl_root)
        public FrameLayout flRoot;
        @BindView(R.id.rl_trans_picture)
        public RelativeLayout rlTransPicture;
        @BindView(R.id.tv_comment_picture)
        public TextView tvCommentPicture;
        @BindView(R.id.ig_like_picture)
        public ImageView igLikePicture;
        @BindView(R.id.rl_comment_picture)
        public RelativeLayout rlCommentPicture;
        @BindView(R.id.tv_like_picture)
        public TextView tvLikePicture;
        @BindView(R.id.rl_like_picture)
        public RelativeLayout rlLikePicture;
        @BindView(R.id.tv_publish_time_picture)
        public TextView tvPublishTimePicture;

        public ImageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holder for the forwarded MV layout. It has separate views for the forwarder's counters and
     * for the original's counters, author label and cover.
     */
    public static class TransMvViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_publisher_trans_mv)
        public TextView tvPublisherTransMv;
        @BindView(R.id.iv_icon_trans_mv)
        public CircleImageView ivIconTransMv;
        @BindView(R.id.tv_delete_trans_mv)
        public TextView tvDeleteTransMv;
        @BindView(R.id.ig_arrow_trans_mv)
        public ImageView igArrowTransMv;
        @BindView(R.id.ig_vip_trans_mv)
        public ImageView igVipTransMv;
        @BindView(R.id.tv_content_trans_mv)
        public TextView tvContentTransMv;
        @BindView(R.id.mv_image_trans)
        public ImageView mvImageTrans;
        @BindView(R.id.fl_mv_trans_mv)
        public RatioFrameLayout flMvTransMv;
        @BindView(R.id.fl_root)
        public FrameLayout flRoot;
        @BindView(R.id.rl_trans_trans_mv)
        public RelativeLayout rlTransTransMv;
        @BindView(R.id.tv_comment_trans_mv)
        public TextView tvCommentTransMv;
        @BindView(R.id.ig_like_trans_mv)
        public ImageView igLikeTransMv;
        @BindView(R.id.rl_comment_trans_mv)
        public RelativeLayout rlCommentTransMv;
        @BindView(R.id.tv_like_trans_mv)
        public TextView tvLikeTransMv;
        @BindView(R.id.rl_like_trans_mv)
        public RelativeLayout rlLikeTransMv;
        @BindView(R.id.tv_trans_name_trans_mv)
        public TextView tvTransNameTransMv;
        @BindView(R.id.tv_publish_time_trans_mv)
        public TextView tvPublishTimeTransMv;
        @BindView(R.id.tv_comment_status_trans_mv)
        public TextView tvCommentStatusTransMv;
        @BindView(R.id.tv_like_status_trans_mv)
        public TextView tvLikeStatusTransMv;
        @BindView(R.id.rl_mv_trans_mv)
        public RelativeLayout rlMvTransMv;
        @BindView(R.id.tv_play_number_trans_mv)
        public TextView tvPlayNumberTransMv;


        public TransMvViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holder for the forwarded image layout. The only grid bound here is the original post's,
     * filled from the TranspondInfo's resource URL.
     */
    public static class TransImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_publisher_trans_picture)
        public TextView tvPublisherTransPicture;
        @BindView(R.id.iv_icon_trans_picture)
        public CircleImageView ivIconTransPicture;
        @BindView(R.id.tv_delete_trans_picture)
        public TextView tvDeleteTransPicture;
        @BindView(R.id.ig_arrow_trans_picture)
        public ImageView igArrowTransPicture;
        @BindView(R.id.ig_vip_trans_picture)
        public ImageView igVipTransPicture;
        @BindView(R.id.tv_content_trans_picture)
        public TextView tvContentTransPicture;
        @BindView(R.id.grid_view_trans_picture)
        public MyGridView gridViewTransPicture;
        @BindView(R.id.fl_root)
        public FrameLayout flRoot;
        @BindView(R.id.rl_trans_trans_picture)
        public RelativeLayout rlTransTransPicture;
        @BindView(R.id.tv_comment_trans_picture)
        public TextView tvCommentTransPicture;
        @BindView(R.id.ig_like_trans_picture)
        public ImageView igLikeTransPicture;
        @BindView(R.id.rl_comment_trans_picture)
        public RelativeLayout rlCommentTransPicture;
        @BindView(R.id.tv_like_trans_picture)
        public TextView tvLikeTransPicture;
        @BindView(R.id.rl_like_trans_picture)
        public RelativeLayout rlLikeTransPicture;
        @BindView(R.id.tv_trans_name_trans_picture)
        public TextView tvTransNameTransPicture;
        @BindView(R.id.tv_publish_time_trans_picture)
        public TextView tvPublishTimeTransPicture;
        @BindView(R.id.tv_comment_status_trans_picture)
        public TextView tvCommentStatusTransPicture;
        @BindView(R.id.tv_like_status_trans_picture)
        public TextView tvLikeStatusTransPicture;


        public TransImageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holder for the forwarded focus layout. It pairs the forwarder's header and counters with the
     * original's author label, counts and followed-user views.
     */
    public static class TransFocusViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_publisher_trans_focus)
        public TextView tvPublisherTransFocus;
        @BindView(R.id.iv_icon_trans_focus)
        public CircleImageView ivIconTransFocus;
        @BindView(R.id.tv_delete_trans_focus)
        public TextView tvDeleteTransFocus;
        @BindView(R.id.ig_arrow_trans_focus)
        public ImageView igArrowTransFocus;
        @BindView(R.id.ig_vip_trans_focus)
        public ImageView igVipTransFocus;
        @BindView(R.id.tv_content_trans_focus)
        public TextView tvContentTransFocus;
        /**
         * Followed-user avatar in the forwarded original. It loads the AttentionInfo avatar URL
         * and opens that user's profile.
         */
        @BindView(R.id.iv_head_focus_trans)
        public CircleImageView ivHeadFocusTrans;

        @BindView(R.id.iv_icon_trans_focus_people)
        public ImageView ivIconTransFocusPeople;

        @BindView(R.id.tv_name_focus_trans)
        public TextView tvNameFocusTrans;
        @BindView(R.id.fl_root)
        public FrameLayout flRoot;
        @BindView(R.id.rl_trans_trans_focus)
        public RelativeLayout rlTransTransFocus;
        @BindView(R.id.tv_comment_trans_focus)
        public TextView tvCommentTransFocus;
        @BindView(R.id.ig_like_trans_focus)
        public ImageView igLikeTransFocus;
        @BindView(R.id.rl_comment_trans_focus)
        public RelativeLayout rlCommentTransFocus;
        @BindView(R.id.tv_like_trans_focus)
        public TextView tvLikeTransFocus;
        @BindView(R.id.rl_like_trans_focus)
        public RelativeLayout rlLikeTransFocus;
        @BindView(R.id.tv_trans_name_trans_focus)
        public TextView tvTransNameTransFocus;
        @BindView(R.id.tv_publish_time_trans_focus)
        public TextView tvPublishTimeTransFocus;
        @BindView(R.id.tv_comment_status_trans_focus)
        public TextView tvCommentStatusTransFocus;
        @BindView(R.id.tv_like_status_trans_focus)
        public TextView tvLikeStatusTransFocus;


        public TransFocusViewHolder(View view) {
            super(view);
            // Like the other holders, ButterKnife must find every annotated id in the forwarded
            // focus layout when the holder is created.
            ButterKnife.bind(this, view);
        }

    }
}
