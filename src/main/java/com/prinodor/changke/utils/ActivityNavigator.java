/*
 * Static helpers that each build an explicit Intent for one screen, fill it with the string-keyed
 * extras that screen reads, and start it from the given Context. One more helper adds a Fragment
 * to a container. Most helpers add FLAG_ACTIVITY_NEW_TASK when the Context is not an Activity; the
 * ones that skip this must be called with an Activity. The MV and music helpers also record a
 * playback source tag, both as an extra and through GuidePrefs under keys such as "mv_from" and
 * "music_from_othere", so the last tag written stays visible to later readers of those keys.
 * isLoggedInOrLogin gates actions on login and opens the login screen when nobody is logged in.
 */
package com.prinodor.changke.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.constant.AppConstants;
import com.prinodor.changke.network.protocol.model.FeedInfo;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.protocol.model.RoomInfo;
import com.prinodor.changke.network.protocol.model.TypeInfo;
import com.prinodor.changke.network.protocol.musicirle.TopicInfo;
import com.prinodor.changke.ui.account.login.LoginActivity;
import com.prinodor.changke.ui.guide.GuideActivity;
import com.prinodor.changke.ui.live.pc.LiveActivity;
import com.prinodor.changke.ui.live.phone.RoomActivity;
import com.prinodor.changke.ui.main.MainTabActivity;
import com.prinodor.changke.ui.musicList.MusicListActivity;
import com.prinodor.changke.ui.musicircle.topicdetail.TopicDetailActivity;
import com.prinodor.changke.ui.pagerhome.ClassifyActivity;
import com.prinodor.changke.ui.person.focus.FocusActivity;
import com.prinodor.changke.ui.person.gold.GoldActivity;
import com.prinodor.changke.ui.person.media.like.LikeActivity;
import com.prinodor.changke.ui.person.media.music.MusiclistActivity;
import com.prinodor.changke.ui.person.media.mv.MVlistActivity;
import com.prinodor.changke.ui.person.setting.fixinfor.FixUserInfoActivty;
import com.prinodor.changke.ui.personpager.PagerActivity;
import com.prinodor.changke.ui.search.SearchActivity;
import com.prinodor.changke.ui.search.more.SearchMoreActivity;
import com.prinodor.changke.ui.status.GalleryImageActivity;
import com.prinodor.changke.ui.status.publishstatus.TransStatusActivity;
import com.prinodor.changke.ui.status.statusdetail.StatusDetailActivity;
import com.prinodor.changke.ui.tvshow.comment.CommentActivity;
import com.prinodor.changke.ui.tvshow.music.newmusic.NewMusicActivity;
import com.prinodor.changke.ui.tvshow.music.service.MusicPlayer;
import com.prinodor.changke.ui.tvshow.mv.MVActivity;
import com.prinodor.changke.ui.tvshow.mvDetailInfo.MVDetailInfoActivity;
import com.prinodor.changke.ui.tvshow.mvList.MVListActivity;
import com.prinodor.changke.ui.tvshow.singerList.SingerListActivity;
import com.prinodor.changke.ui.userList.UserListActivity;
import com.prinodor.changke.ui.web.WebActivity;
import com.prinodor.xingle.R;

import java.util.ArrayList;

/**
 * <界面导航工具> 1.启动个类. 2.界面的参数传递. 3.activity Fragment 添加
 */

public class ActivityNavigator {

    /**
     * Always passes type 1 to startLoginWithType. That helper adds no FLAG_ACTIVITY_NEW_TASK, so
     * the Context given here must be an Activity.
     */
    public static void startLogin(Context activity) {
        startLoginWithType(activity, Integer.valueOf(1));
    }

    /**
     * Opens the MV player tagged typeFour. It carries the viewer's id under "USER_ID" and another
     * user's id under "target_user_id". The extras are the same as startMvForTargetUser except for
     * the source tag.
     */
    public static void startMvForUser(Context activity, long mvId, long userIdF, int isInsertList) {
        Intent loginFlow = new Intent(activity, MVActivity.class);
        loginFlow.putExtra("mv_id", mvId);
        loginFlow.putExtra("PLAY_LIST_IS_INSERT", isInsertList);
        loginFlow.putExtra("mv_from", AppConstants.typeFour);
        // The tag goes to GuidePrefs as well as the Intent. Any later reader of the "mv_from"
        // preference sees typeFour until another helper writes a different value.
        GuidePrefs.putInt2(activity, "mv_from", AppConstants.typeFour);
        //加入我的待播
        loginFlow.putExtra("target_user_id", userIdF);
        // The id is read from the UserManager singleton when this helper runs. The extra therefore
        // reflects whoever is logged in at the time of the call.
        loginFlow.putExtra("USER_ID", UserManager.getInstance().getUserId());
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a non-Activity
        // Context such as the application context; without it the start call throws.
        if (!(activity instanceof Activity)) {
            loginFlow.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(loginFlow);
    }

    /**
     * Puts the feed item into a Bundle as a Serializable under "feedinfo", so FeedInfo must be
     * serializable. No NEW_TASK flag is added, so the Context must be an Activity.
     */
    public static void startStatusPublish(Context activity, FeedInfo feedInfo) {
        Intent transitionStatus = new Intent();
        transitionStatus.setClass(activity, TransStatusActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("feedinfo", feedInfo);
        transitionStatus.putExtras(bundle);
        activity.startActivity(transitionStatus);
    }

    /**
     * A null room shows the no_room toast instead of opening a screen, so callers do not need to
     * check for null first.
     */
    public static void startLive(Context start, RoomInfo roomInfo) {
        if (roomInfo != null) {
            Intent liveActivity = new Intent(start, LiveActivity.class);
            // The room goes under "ROOM_INFO" for LiveActivity. The RoomActivity helpers below use
            // "extra_roominfo" instead, so the key depends on the target screen.
            liveActivity.putExtra("ROOM_INFO", roomInfo);
            start.startActivity(liveActivity);
        } else {
            String no_no = start.getString(R.string.no_room);
            ToastUtil.showShortToast(no_no, start);
        }
    }

    /**
     * Sends the TypeInfo under "search_key". startMusicListById and startMusicListDefault open the
     * same MusicListActivity with "music_id" or with no extra, so the receiver tells these entry
     * points apart by which key is present.
     */
    public static void startMusicList(Context activity, TypeInfo typeInfo) {
        Intent musicListIntent = new Intent();
        musicListIntent.setClass(activity, MusicListActivity.class);
        musicListIntent.putExtra("search_key", typeInfo);
        if (!(activity instanceof Activity)) {
            musicListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(musicListIntent);

    }

    /**
     * "detailflag" is stored here as an int. The two status detail helpers store a key of the same
     * name as a String, so each receiving screen must read it with the matching Bundle getter or
     * it gets the default value.
     */
    public static void startTopicDetail(Context context, TopicInfo topicInfo, int up0rdown1, MediaInfo feedInfo) {
        Intent topic_detail = new Intent();
        topic_detail.setClass(context, TopicDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("dynamicid", topicInfo);
        bundle.putSerializable("feedinfo", feedInfo);
        bundle.putInt("detailflag", up0rdown1);
        topic_detail.putExtras(bundle);
        context.startActivity(topic_detail);
    }

    /**
     * Stores the boxed type under "extra_type" unchecked. No NEW_TASK flag is added, so the caller
     * must pass an Activity.
     */
    public static void startLoginWithType(Context context, Integer type) {
        Intent loginFlow = new Intent(context, LoginActivity.class);
        loginFlow.putExtra("extra_type", type);
        context.startActivity(loginFlow);
    }

    /**
     * Minimal MV entry. Only "mv_id" is set: there is no "mv_from" tag, no playlist mode and no
     * user id.
     */
    public static void startMv(Context activity, Long mvId) {
        Intent mvIntent = new Intent(activity, MVActivity.class);
        mvIntent.putExtra("mv_id", mvId);

        if (!(activity instanceof Activity)) {
            // If starting from ApplicationContext, must have FLAG_ACTIVITY_NEW_TASK.
            mvIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(mvIntent);
    }

    /**
     * The file type is stored as a byte extra named "file_type", so the receiver must read it with
     * a byte getter. The Context must be an Activity because no NEW_TASK flag is added.
     */
    public static void startComment(Context activity, Long mvId, byte filetype) {
        Intent mvIntent = new Intent(activity, CommentActivity.class);
        mvIntent.putExtra("mv_id", mvId);
        mvIntent.putExtra("file_type", filetype);
        activity.startActivity(mvIntent);
    }

    public static void startMvFromSource(Context activity, Long mvId, int playListIsInsert) { // 1 是顺序播放 ｜ 0 是插入播放
        Intent loginFlow = new Intent(activity, MVActivity.class);
        loginFlow.putExtra("mv_id", mvId);
        loginFlow.putExtra("PLAY_LIST_IS_INSERT", playListIsInsert);
        // Tagged typeOne, and the same value is mirrored to the "mv_from" preference on the next
        // line.
        loginFlow.putExtra("mv_from", AppConstants.typeOne);
        GuidePrefs.putInt2(activity, "mv_from", AppConstants.typeOne); // 保存到偏好设置

        //加入我的待播
        loginFlow.putExtra("USER_ID", UserManager.getInstance().getUserId());

        if (!(activity instanceof Activity)) {
            loginFlow.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(loginFlow);
    }

    /**
     * Opens the music screen with a constant "music_id" and the invalidType source tag, placing
     * the supplied userId under "USER_ID". Unlike most music helpers it writes no GuidePrefs
     * entry, so earlier source preferences remain as they were.
     */
    public static void startMusicPlayback(Context activity, Long musicId, int isInserPlayList, long userId, String keyWords, byte fromWhereOpenMusic, String sortType, long songListId) {
        Intent musicIntent = new Intent(activity, NewMusicActivity.class);
        musicIntent.putExtra("music_id", -5L);

        //加入我的待播
        musicIntent.putExtra("USER_ID", userId);

        musicIntent.putExtra(AppConstants.musicFromKey, AppConstants.invalidType);

        activity.startActivity(musicIntent);
    }

    /**
     * Opens a track inside a song list. The playlist mode is fixed at 1, the source tag is
     * typeNine, and the list id goes under "SONG_LIST_ID".
     */
    public static void startMusicInSongList(Context start, Long musicId, long songListID) {
        Intent musicIntent = new Intent(start, NewMusicActivity.class);
        musicIntent.putExtra("music_id", musicId);

        // Only the "music_from_othere" preference is written here. The musicFromKey preference
        // keeps whatever value an earlier helper stored.
        GuidePrefs.putInt2(start, "music_from_othere", AppConstants.typeNine);

        musicIntent.putExtra("PLAY_LIST_IS_INSERT", 1);
        musicIntent.putExtra(AppConstants.musicFromKey, AppConstants.typeNine);
        musicIntent.putExtra("SONG_LIST_ID", songListID);

        start.startActivity(musicIntent);
    }

    /**
     * Same shape as startMvForUser, but tagged typeThree. Both the viewer's id and the target
     * user's id travel with the Intent.
     */
    public static void startMvForTargetUser(Context activity, Long mvId, long userId, int isInsertList) {
        Intent loginFlow = new Intent(activity, MVActivity.class);
        loginFlow.putExtra("mv_id", mvId);
        loginFlow.putExtra("PLAY_LIST_IS_INSERT", isInsertList);
        loginFlow.putExtra("mv_from", AppConstants.typeThree);
        GuidePrefs.putInt2(activity, "mv_from", AppConstants.typeThree);
        //加入我的待播
        loginFlow.putExtra("USER_ID", UserManager.getInstance().getUserId());
        loginFlow.putExtra("target_user_id", userId); //加入目标的待播
        if (!(activity instanceof Activity)) {
            loginFlow.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(loginFlow);
    }

    /**
     * Tagged typeSix. This helper writes no GuidePrefs entry, so the "mv_from" preference still
     * holds the value from the previous MV helper.
     */
    public static void startMvWithStyle(Context context, Long mvId, String mvStyle, int isInsertList) {
        Intent intent = new Intent(context, MVActivity.class);
        intent.putExtra("mv_id", mvId);
        intent.putExtra("USER_ID", UserManager.getInstance().getUserId());
        intent.putExtra("PLAY_LIST_IS_INSERT", isInsertList);
        // A null style leaves the "mv_style" key out entirely. The receiver then sees an absent
        // key rather than a null string.
        if (mvStyle != null) {
            intent.putExtra("mv_style", mvStyle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("mv_from", AppConstants.typeSix);
        context.startActivity(intent);
    }

    /**
     * Passes the search keywords and sort type as extras, tagged typeTwo (MVActivity's search list).
     */
    public static void startMvSearch(Context activity, Long mvId, String keyWords, String sortType, int isInsertList) {
        Intent loginFlow = new Intent(activity, MVActivity.class);
        loginFlow.putExtra("mv_id", mvId);
        loginFlow.putExtra("PLAY_LIST_IS_INSERT", isInsertList);
        loginFlow.putExtra("mv_from", AppConstants.typeTwo);
        loginFlow.putExtra("key_words", keyWords);
        loginFlow.putExtra("USER_ID", UserManager.getInstance().getUserId());
        // Parses the sort type into a boxed Byte, or keeps null when sortType is null. For
        // example, "3" becomes 3. A non-numeric string, or a value outside -128..127, makes
        // Byte.valueOf throw NumberFormatException before the screen opens.
        loginFlow.putExtra("sort_type", sortType == null ? null : Byte.valueOf(sortType));
        if (!(activity instanceof Activity)) {
            loginFlow.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(loginFlow);
    }

    /**
     * Delegates with a null title, so WebActivity receives an "extra_title" extra whose value is
     * null.
     */
    public static void startWeb(Context context, String url) {
        startWebWithTitle(context, url, null);
    }

    /**
     * Both url and title are passed through unchecked. The URL is not validated here.
     */
    public static void startWebWithTitle(Context context, String url, String title) {
        Intent webIntent = new Intent(context, WebActivity.class);
        webIntent.putExtra("extra_url", url);
        webIntent.putExtra("extra_title", title);
        if (!(context instanceof Activity)) {
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(webIntent);
    }

    /**
     * position is intended as an index into imgUrls; for example, 0 shows the first image. No
     * bounds check is done here, and the Context must be an Activity.
     */
    public static void startGallery(Context activity, ArrayList<String> imgUrls, int position) {
        Intent i = new Intent();
        i.putStringArrayListExtra("listImages", imgUrls);
        i.putExtra("listPositions", position);
        i.setClass(activity, GalleryImageActivity.class);
        activity.startActivity(i);
    }

    /**
     * Adds the fragment to the container view whose id is frameId. Calling it twice with the same
     * fragment instance adds it twice to the transaction.
     */
    public static void addFragment(@NonNull FragmentManager fragmentManager,
                                   @NonNull Fragment fragment, int frameId) {
        // Guava's checkNotNull throws NullPointerException at once, before any transaction is
        // begun.
        com.google.common.base.Preconditions.checkNotNull(fragmentManager);
        com.google.common.base.Preconditions.checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        // commit only schedules the transaction to run later. It throws IllegalStateException if
        // called after the host activity has saved its state.
        transaction.commit();
    }

    /**
     * Starts the main tab screen with no extras and no flag, so the Context must be an Activity.
     */
    public static void startMainTab(Context activity) {
    Intent intent = new Intent(activity,MainTabActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Music counterpart of startMvForUser, tagged typeFour. The target user id is both an extra
     * and a long preference, and the tag is written under two preference keys.
     */
    public static void startMusicForTargetUser(Context start, long musicId, long userId, int isInsertList) {
        Intent musicIntent = new Intent(start, NewMusicActivity.class);
        musicIntent.putExtra("music_id", musicId);
        musicIntent.putExtra("PLAY_LIST_IS_INSERT", isInsertList);
        // This preference write comes before the extras; the same typeFour value is repeated under
        // "music_from_othere" further down.
        GuidePrefs.putInt2(start, AppConstants.musicFromKey, AppConstants.typeFour);

        //加入目标待播
        musicIntent.putExtra("target_user_id", userId); // 目标id

        //目标id 值
        GuidePrefs.putLong2(start, "target_user_id", userId);
        musicIntent.putExtra(AppConstants.musicFromKey, AppConstants.typeFour);
        GuidePrefs.putInt2(start, "music_from_othere", AppConstants.typeFour);

        //加入我的播放列表
        musicIntent.putExtra("USER_ID", UserManager.getInstance().getUserId());

        // No NEW_TASK flag is added, so the Context must be an Activity.
        start.startActivity(musicIntent);
    }

    /**
     * 播放滚动条 看直播 回播界面
     */
    public static void startRoomPlayer(Context activity, RoomInfo roomInfo) {
        // Live mode: "extra_live" is 1 and the room is attached. startRoomPlayback opens the same
        // screen with 0 and no room.
        Intent roomIntent = new Intent(activity, RoomActivity.class);
        roomIntent.putExtra("extra_live", 1);
        roomIntent.putExtra("extra_roominfo", roomInfo);
        if (!(activity instanceof Activity)) {
            //如果像ApplicationContext执行 必须加入FLAG_ACTIVITY_NEW_TASK
            roomIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(roomIntent);
    }

    /**
     * "我喜欢的MV 界面"界面(即:"喜欢的片子")
     */
    public static void startLikedMvs(Context activity, Long userId) {
        // list_mv_type 9 selects liked MVs. startLikedMusic opens the same LikeActivity with 11,
        // and the user id is passed through in both cases.
        Intent mvListIntent = new Intent(activity, LikeActivity.class);
        mvListIntent.putExtra("list_mv_type", 9);
        mvListIntent.putExtra("USER_ID", userId);

        if (!(activity instanceof Activity)) {
            //如果像ApplicationContext执行 必须加入FLAG_ACTIVITY_NEW_TASK
            mvListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        activity.startActivity(mvListIntent);
    }

    /**
     * Tagged typeFive, with the tag mirrored to the "mv_from" preference. The viewer's id rides
     * along under "USER_ID".
     */
    public static void startMvFromTag(Context start, Long mvId, int isInsertList) {
        Intent mvIntent = new Intent(start, MVActivity.class);
        mvIntent.putExtra("mv_id", mvId);
        mvIntent.putExtra("PLAY_LIST_IS_INSERT", isInsertList);
        mvIntent.putExtra("mv_from", AppConstants.typeFive);
        GuidePrefs.putInt2(start, "mv_from", AppConstants.typeFive);

        //加入我的待播
        mvIntent.putExtra("USER_ID", UserManager.getInstance().getUserId());

        if (!(start instanceof Activity)) {
            // If starting from ApplicationContext, must have FLAG_ACTIVITY_NEW_TASK.
            mvIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        start.startActivity(mvIntent);

    }

    /**
     * Mirrors startMusicForTargetUser, but tagged typeThree. The target user id is stored both as
     * an extra and in GuidePrefs.
     */
    public static void startMusicFromUser(Context start, Long musicId, long targetUserId, int isInsertList) { //targetUserId 目标id
        Intent musicIntent = new Intent(start, NewMusicActivity.class);
        musicIntent.putExtra("music_id", musicId);
        musicIntent.putExtra("PLAY_LIST_IS_INSERT", isInsertList);
        GuidePrefs.putInt2(start, AppConstants.musicFromKey, AppConstants.typeThree);

        //加入我的播放列表
        musicIntent.putExtra("USER_ID", UserManager.getInstance().getUserId());
        //目标id 值
        GuidePrefs.putInt2(start, "music_from_othere", AppConstants.typeThree);
        // Whatever target id was stored by a previous helper is overwritten here.
        GuidePrefs.putLong2(start, "target_user_id", targetUserId);
        musicIntent.putExtra(AppConstants.musicFromKey, AppConstants.typeThree);

        //存储目标ID
        musicIntent.putExtra("target_user_id", targetUserId);

        start.startActivity(musicIntent);
    }

    //搜索结果 音频(打开音频播放界面)
    public static void startMusicSearch(Context start, Long musicId, String keyWords, String sortType, int isInsertList) {
        // Tagged typeTwo. The search keywords and sort type come from the search that found the
        // track.
        Intent musicIntent = new Intent(start, NewMusicActivity.class);
        musicIntent.putExtra("music_id", musicId);
        musicIntent.putExtra("PLAY_LIST_IS_INSERT", isInsertList);
        musicIntent.putExtra(AppConstants.musicFromKey, AppConstants.typeTwo);
        GuidePrefs.putInt2(start, "music_from_othere", AppConstants.typeTwo);

        musicIntent.putExtra("key_words", keyWords);

        musicIntent.putExtra("USER_ID", UserManager.getInstance().getUserId());
        // Uses the same parsing rule as startMvSearch: null stays null, while a non-numeric or
        // out-of-range string throws NumberFormatException.
        musicIntent.putExtra("sort_type", sortType == null ? null : Byte.valueOf(sortType));
        start.startActivity(musicIntent);
    }

    /**
     * Sets "EXTRA_RIGHT_SHARE" to true and sends no title extra, unlike startWebWithTitle.
     */
    public static void startWebShare(Context activity, String url) {
        Intent webIntent = new Intent(activity, WebActivity.class);
        webIntent.putExtra("extra_url", url);
        webIntent.putExtra("EXTRA_RIGHT_SHARE", true);
        if (!(activity instanceof Activity)) {
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(webIntent);
    }

    public static void startGuide(Context activity) {
        // Starts the guide screen with no flag, so an Activity context is required.
        activity.startActivity(new Intent(activity, GuideActivity.class));
    }


    /**
     * Chooses between the live screen, the MV detail screen and a live_is_over toast, based on the
     * room's type, its playNow value and, for type kindByteTwo, its payment fields. A type other
     * than kindByteOne or kindByteTwo does nothing.
     */
    public static void startLiveByStatus(Context activity, RoomInfo info) {
        // Type kindByteOne: a playNow of kindByteOne opens live, kindByteTwo opens the detail
        // screen with the room id, and null or any other value shows the toast.
        if (info.getType().equals(AppConstants.kindByteOne)) {
            if (info.getPlayNow() != null && info.getPlayNow().equals(AppConstants.kindByteOne)) {
                ActivityNavigator.startLive(activity, info);
            } else if (info.getPlayNow() != null && info.getPlayNow().equals(AppConstants.kindByteTwo)) {
                ActivityNavigator.startMvDetail(activity, info.getRoomId());
            } else {
                ToastUtil.showShortToast(activity.getString(R.string.live_is_over), activity);
            }
        } else if (info.getType().equals(AppConstants.kindByteTwo)) {
            // Type kindByteTwo with playNow kindByteOne: the payment fields decide whether live
            // opens.
            if (info.getPlayNow() != null && info.getPlayNow().equals(AppConstants.kindByteOne)) {
                //  如果免费还是收费 免费直播
                if (info.getPayStatus() != null && info.getPayStatus().equals(AppConstants.kindByteTwo)) {
                    ActivityNavigator.startLive(activity, info);
                } else if (info.getLivesoldAmount() != null && info.getLivesoldAmount().equals(AppConstants.longZero)) {
                    ActivityNavigator.startLive(activity, info);
                } else if (info.getLivesoldAmount() != null && info.getLivesoldAmount() > AppConstants.longZero) {
                    ActivityNavigator.startMvDetail(activity, info.getRoomId());
                }
            } else if (info.getPlayNow() != null && info.getPlayNow().equals(AppConstants.kindByteTwo)) {
                // A playNow of kindByteTwo goes to the detail screen for both room types.
                ActivityNavigator.startMvDetail(activity, info.getRoomId());
            } else {
                ToastUtil.showShortToast(activity.getString(R.string.live_is_over), activity);
            }
        }
    }

    /**
     * Same screen as startLikedMvs, but with list_mv_type 11.
     */
    public static void startLikedMusic(Context activity, Long userId) {
        Intent mvListIntent = new Intent(activity, LikeActivity.class);
        mvListIntent.putExtra("list_mv_type", 11);
        mvListIntent.putExtra("USER_ID", userId);

        if (!(activity instanceof Activity)) {
            //如果像ApplicationContext执行 必须加入FLAG_ACTIVITY_NEW_TASK
            mvListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        activity.startActivity(mvListIntent);
    }


    /**
     * Opens the MV player with the viewer's id and the playlist mode.
     */
    public static void startMvFromMain(Context activity, Long mvId, int playListIsInsert) { // 1 是顺序播放 ｜ 0 是插入播放
        Intent loginFlow = new Intent(activity, MVActivity.class);
        loginFlow.putExtra("mv_id", mvId);
        loginFlow.putExtra("PLAY_LIST_IS_INSERT", playListIsInsert);

        //加入我的待播
        loginFlow.putExtra("USER_ID", UserManager.getInstance().getUserId());

        // typeSeven is recorded only in the "mv_from" preference; the Intent itself carries no
        // "mv_from" extra.
        GuidePrefs.putInt2(activity, "mv_from", AppConstants.typeSeven); // 保存到偏好设置

        if (!(activity instanceof Activity)) {
            loginFlow.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(loginFlow);
    }

    /**
     * The five SearchMore helpers differ only in "extra_type", which is 1 here and 2, 3, 4 or 5 in
     * the others. Each passes the keywords under "search_key".
     */
    public static void startSearchMore(Context activity, String keyWords) {
        Intent intent = new Intent(activity, SearchMoreActivity.class);
        intent.putExtra("extra_type", 1);
        intent.putExtra("search_key", keyWords);

        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    public static void startSearch(Context activity) {
        // Starts the search screen with no flag, so an Activity context is required.
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }

    /**
     * 进入个人中心
     */
    public static void startPager(Context activity, Long userId) {
        // "PAGER_TYPR" is chosen by comparing the given id with the logged-in user's id.
        // startPagerFromPush repeats this comparison, while startOwnPager skips it and always
        // sends 0 with the current id.
        Intent mvListIntent = new Intent();
        mvListIntent.setClass(activity, PagerActivity.class);
        if (userId == UserManager.getInstance().getUserId()) {
            mvListIntent.putExtra("PAGER_TYPR", 0);//这是自己的id
        } else {
            mvListIntent.putExtra("PAGER_TYPR", 1);//这是别人的id
        }
        if (!(activity instanceof Activity)) {
            mvListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mvListIntent.putExtra("USER_ID", userId);
        activity.startActivity(mvListIntent);
    }

    /**
     * Tagged typeEight in the Intent only. No preference is written and no user id is added.
     */
    public static void startMvBySource(Context activity, Long mvId, int playListIsInsert) { // 1 是顺序播放 ｜ 0 是插入播放
        Intent loginFlow = new Intent(activity, MVActivity.class);
        loginFlow.putExtra("mv_id", mvId);
        loginFlow.putExtra("PLAY_LIST_IS_INSERT", playListIsInsert);
        loginFlow.putExtra("mv_from", AppConstants.typeEight);

        if (!(activity instanceof Activity)) {
            loginFlow.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(loginFlow);
    }

    public static void startSearchMoreByType2(Context activity, String keyWords) {
        Intent intent = new Intent(activity, SearchMoreActivity.class);
        // Same as startSearchMore, but with "extra_type" 2.
        intent.putExtra("extra_type", 2);
        intent.putExtra("search_key", keyWords);

        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);

    }

    public static void startRoomPlayback(Context activity) {
        // Playback mode: "extra_live" is 0 and no room is attached, so RoomActivity has to find
        // what to play from elsewhere.
        Intent roomIntent = new Intent(activity, RoomActivity.class);
        roomIntent.putExtra("extra_live", 0);
        if (!(activity instanceof Activity)) {
            //如果像ApplicationContext执行 必须加入FLAG_ACTIVITY_NEW_TASK
            roomIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(roomIntent);
    }

    /***
     * 来自推送
     *
     */
    public static void startPagerFromPush(Context activity, Long userId) {
        // Same choice of "PAGER_TYPR" as startPager, plus "PAGER_FROM_PUSH" set to true so the
        // profile screen can tell it was opened from a push.
        Intent mvListIntent = new Intent();
        mvListIntent.setClass(activity, PagerActivity.class);
        if (userId == UserManager.getInstance().getUserId()) {
            mvListIntent.putExtra("PAGER_TYPR", 0);//这是自己的id
        } else {
            mvListIntent.putExtra("PAGER_TYPR", 1);//这是别人的id
        }
        mvListIntent.putExtra("PAGER_FROM_PUSH", true);//是来自推送
        if (!(activity instanceof Activity)) {
            mvListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mvListIntent.putExtra("USER_ID", userId);
        activity.startActivity(mvListIntent);
    }

    /**
     * Tagged typeOne. The tag is written under both "music_from_othere" and musicFromKey in
     * GuidePrefs, and the viewer's id is added.
     */
    public static void startMusicFromSource(Context start, Long musicId, int isInsertList) {
        Intent musicIntent = new Intent(start, NewMusicActivity.class);
        musicIntent.putExtra("music_id", musicId);
        musicIntent.putExtra("PLAY_LIST_IS_INSERT", isInsertList);
        GuidePrefs.putInt2(start, "music_from_othere", AppConstants.typeOne);
        musicIntent.putExtra(AppConstants.musicFromKey, AppConstants.typeOne);
        GuidePrefs.putInt2(start, AppConstants.musicFromKey, AppConstants.typeOne); // 保存到偏好设置
        //加入我的播放列表
        musicIntent.putExtra("USER_ID", UserManager.getInstance().getUserId());
        start.startActivity(musicIntent);
    }

    public static void startSearchMoreByType3(Context activity, String keyWords) {
        Intent intent = new Intent(activity, SearchMoreActivity.class);
        // Same as startSearchMore, but with "extra_type" 3.
        intent.putExtra("extra_type", 3);
        intent.putExtra("search_key", keyWords);

        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    public static void startMvList(Context start) {
        // Opens MVlistActivity, whose name differs from MVListActivity only by case; they are
        // separate classes. Here list_mv_type is 3, while startMvListByType sends 5.
        Intent mvListIntent = new Intent(start, MVlistActivity.class);
        mvListIntent.putExtra("list_mv_type", 3);
        if (!(start instanceof Activity)) {
            mvListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        start.startActivity(mvListIntent);
    }

    public static void startFocusFans(Context activity, Long userId) {
        Intent mvListIntent = new Intent(activity, FocusActivity.class);
        // list_user_type 1 here; startFocusFollowing opens the same FocusActivity with 2.
        mvListIntent.putExtra("list_user_type", 1);
        mvListIntent.putExtra("USER_ID", userId);

        if (!(activity instanceof Activity)) {
            mvListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(mvListIntent);
    }

    /**
     * Tagged typeSeven. No user id is added, only the "music_from_othere" preference is written,
     * and no NEW_TASK flag is set.
     */
    public static void startMusicBySource(Context activity, Long musicId, int playListIsInsert) { // 1 是顺序播放 ｜ 0 是插入播放
        Intent loginFlow = new Intent(activity, NewMusicActivity.class);
        loginFlow.putExtra("music_id", musicId);
        loginFlow.putExtra("PLAY_LIST_IS_INSERT", playListIsInsert);

        loginFlow.putExtra(AppConstants.musicFromKey, AppConstants.typeSeven);
        GuidePrefs.putInt2(activity, "music_from_othere", AppConstants.typeSeven);

        activity.startActivity(loginFlow);
    }

    public static void startSearchMoreByType4(Context activity, String keyWords) {
        Intent intent = new Intent(activity, SearchMoreActivity.class);
        // Same as startSearchMore, but with "extra_type" 4.
        intent.putExtra("extra_type", 4);
        intent.putExtra("search_key", keyWords);

        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    // 显示音频 list界面
    public static void startMusicPlaylist(Context activity) {
        // MusiclistActivity is a different class from MusicListActivity, which several other
        // helpers open.
        Intent intent = new Intent(activity, MusiclistActivity.class);
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    public static void startFocusFollowing(Context start, Long userId) {
        // Same screen as startFocusFans, with list_user_type 2.
        Intent mvListIntent = new Intent(start, FocusActivity.class);
        mvListIntent.putExtra("list_user_type", 2);
        mvListIntent.putExtra("USER_ID", userId);
        if (!(start instanceof Activity)) {
            mvListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        start.startActivity(mvListIntent);
    }

    /**
     * Tagged typeFive, written under both musicFromKey and "music_from_othere" in GuidePrefs, with
     * the viewer's id attached.
     */
    public static void startMusicFromSource2(Context start, Long musicId, int isInsertList) {
        Intent musicIntent = new Intent(start, NewMusicActivity.class);
        musicIntent.putExtra("music_id", musicId);
        musicIntent.putExtra("PLAY_LIST_IS_INSERT", isInsertList);
        //加入我的播放列表
        musicIntent.putExtra("USER_ID", UserManager.getInstance().getUserId());

        musicIntent.putExtra(AppConstants.musicFromKey, AppConstants.typeFive);
        GuidePrefs.putInt2(start, AppConstants.musicFromKey, AppConstants.typeFive); // 保存到偏好设置
        GuidePrefs.putInt2(start, "music_from_othere", AppConstants.typeFive);

        start.startActivity(musicIntent);
    }

    public static void startSearchMoreByType5(Context activity, String keyWords) {
        Intent intent = new Intent(activity, SearchMoreActivity.class);
        // Same as startSearchMore, but with "extra_type" 5.
        intent.putExtra("extra_type", 5);
        intent.putExtra("search_key", keyWords);

        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }


    /**
     * 跳转到好友列表
     */
    public static void startUserList(Context start) {
        // Opens UserListActivity with the key "list_mv_type" set to 7. The receiver reads the same
        // key name that the MV list helpers use.
        Intent mvListIntent = new Intent(start, UserListActivity.class);
        mvListIntent.putExtra("list_mv_type", 7);
        if (!(start instanceof Activity)) {
            mvListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        start.startActivity(mvListIntent);
    }

    /***
     * "通过id号打开音频所在列表"界面
     */
    public static void startMusicListById(Context activity, Long musicId) {
        // The "music_id" key distinguishes this entry from startMusicList, which uses
        // "search_key", and from the default entry, which has no extra.
        Intent mvListIntent = new Intent();
        mvListIntent.setClass(activity, MusicListActivity.class);
        mvListIntent.putExtra("music_id", musicId);
        if (!(activity instanceof Activity)) {
            mvListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(mvListIntent);
    }

    public static void startMvListByType(Context start) {
        Intent mvListIntent = new Intent(start, MVlistActivity.class);
        // Same MVlistActivity as startMvList, with list_mv_type 5.
        mvListIntent.putExtra("list_mv_type", 5);
        if (!(start instanceof Activity)) {
            mvListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        start.startActivity(mvListIntent);
    }

    /**
     * MV榜单(四个榜单标签), 默认打开第一个标签
     */
    public static void startMvRank(Context start) {
        // MVListActivity here, not MVlistActivity. No extras are sent, so the screen chooses its
        // own starting tab.
        Intent rankIntent = new Intent(start, MVListActivity.class);
        if (!(start instanceof Activity)) {
            rankIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        start.startActivity(rankIntent);
    }

    /**
     * 音乐人榜单(四个榜单标签), 默认打开第一个标签
     */
    public static void startSingerRank(Context start) {
        // No extras are sent; the flag is added only for non-Activity contexts.
        Intent rankIntent = new Intent(start, SingerListActivity.class);
        if (!(start instanceof Activity)) {
            rankIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        start.startActivity(rankIntent);
    }

    //进入MV详情界面
    public static void startMvDetail(Context activity, Long roomId) {
        // Logs the room id through LogUtils before launching. startLiveByStatus also routes here.
        com.apkfuns.logutils.LogUtils.d("roomid.1=" + roomId);
        Intent intent = new Intent(activity, MVDetailInfoActivity.class);
        // No NEW_TASK flag is added, so this and startLiveByStatus need an Activity context.
        intent.putExtra("room_id", roomId);
        activity.startActivity(intent);
    }


    public static void startOwnPager(Context start) {
        // Always opens the logged-in user's own profile, with "PAGER_TYPR" 0 and the current user
        // id.
        Intent mvListIntent = new Intent();
        mvListIntent.setClass(start, PagerActivity.class);
        mvListIntent.putExtra("PAGER_TYPR", 0);
        mvListIntent.putExtra("USER_ID", UserManager.getInstance().getUserId());

        if (!(start instanceof Activity)) {
            mvListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        start.startActivity(mvListIntent);
    }

    /***
     * "通过动态id打开细节dongtai"界面
     */
    public static void startStatusDetailDynamic(Context activity, Long dynamicid) {
        Intent transitionStatus = new Intent();
        transitionStatus.setClass(activity, StatusDetailActivity.class);
        Bundle bundle = new Bundle();
        // putLong unboxes dynamicid, so a null id throws NullPointerException here. "detailflag"
        // is the String "1", versus "2" in startStatusDetailAlt.
        bundle.putLong("dynamicid", dynamicid);
        bundle.putString("detailflag", "1");
        transitionStatus.putExtras(bundle);
        activity.startActivity(transitionStatus);
    }


    public static void startGold(Context context) {
        Intent transitionStatus = new Intent();
        // Starts the gold screen with no extras or flag, so an Activity context is required.
        transitionStatus.setClass(context, GoldActivity.class);
        context.startActivity(transitionStatus);
    }

    /***
     * "通过动态id打开细节"界面
     */
    public static void startStatusDetailAlt(Context activity, Long dynamicid) {
        Intent transitionStatus = new Intent();
        transitionStatus.setClass(activity, StatusDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("dynamicid", dynamicid);
        // Identical to startStatusDetailDynamic except that "detailflag" is the String "2". The id
        // must likewise be non-null.
        bundle.putString("detailflag", "2");
        transitionStatus.putExtras(bundle);
        activity.startActivity(transitionStatus);
    }

    public static void startClassify(Context activity) {
        // Starts the classify screen; the flag is added only for non-Activity contexts.
        Intent classify = new Intent();
        classify.setClass(activity, ClassifyActivity.class);
        if (!(activity instanceof Activity)) {
            // If starting from ApplicationContext, must have FLAG_ACTIVITY_NEW_TASK.
            classify.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(classify);
    }

    /**
     * "打开音频列表"界面(默认界面)
     */
    public static void startMusicListDefault(Context activity) {
        // With no extras, MusicListActivity gets neither "search_key" nor "music_id", which is how
        // it recognizes the default entry.
        Intent mvListIntent = new Intent();
        mvListIntent.setClass(activity, MusicListActivity.class);
        if (!(activity instanceof Activity)) {
            mvListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(mvListIntent);
    }

    public static void startFixUserInfo(Context activity) {
        Intent intent = new Intent();
        // Starts the user info edit screen; the flag is added only when the Context is not an
        // Activity.
        intent.setClass(activity, FixUserInfoActivty.class);
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }


    /**
     * When isLoggedIn() is false this starts the login screen and returns false. Callers should
     * abandon their action on false.
     */
    public static boolean isLoggedInOrLogin(Context context) {
        // Because the redirect to login happens inside this method, callers only test the result.
        // The Context must be an Activity, since startLogin adds no NEW_TASK flag.
        if (!UserManager.getInstance().isLoggedIn()) { // 没登陆
            startLogin(context);
            return false;
        } else {
            return true;
        }
    }

    public static void startMusicCurrent(Context start) {
        Intent musicIntent = new Intent(start, NewMusicActivity.class);
        // Reopens the music screen for whatever MusicPlayer reports as the current id, with the
        // invalidType source tag and no preference write.
        musicIntent.putExtra("music_id", MusicPlayer.getCurrentMvId());
        musicIntent.putExtra(AppConstants.musicFromKey, AppConstants.invalidType);

        start.startActivity(musicIntent);
    }
}
