/*
 * Handles push messages from the server. Each UserPushInfoToUserResp posted on the EventBus is
 * acknowledged, its JSON payload is parsed into a value object chosen by message type, converted
 * to a PushInfo, stored, and announced with a NewPushEvent. Depending on user settings it is then
 * shown as a notification. The constructor registers the jump handlers JumpDispatcher uses to open
 * push targets and the converters keyed by value-object class; start and stop attach and detach
 * the subscriber. Parsing, storage and the icon download run on an EventBus background thread,
 * while dispatching and showing notifications are posted to the main thread.
 */
package com.prinodor.changke.serivce;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.application.App;
import com.prinodor.changke.constant.AppConstants;
import com.prinodor.changke.dao.DaoManager;
import com.prinodor.changke.dao.PushInfoDao;
import com.prinodor.changke.jump.AdapterTypes;
import com.prinodor.changke.jump.JumpDispatcher;
import com.prinodor.changke.jump.convert.ResourceConverter;
import com.prinodor.changke.jump.handler.AuthHandler;
import com.prinodor.changke.jump.handler.BanHandler;
import com.prinodor.changke.jump.handler.CollectHandler;
import com.prinodor.changke.jump.handler.FeedHandler;
import com.prinodor.changke.jump.handler.FollowHandler;
import com.prinodor.changke.jump.handler.H5Handler;
import com.prinodor.changke.jump.handler.HomePageHandler;
import com.prinodor.changke.jump.handler.LiveHandler;
import com.prinodor.changke.jump.handler.MusicHandler;
import com.prinodor.changke.jump.handler.MvHandler;
import com.prinodor.changke.jump.handler.RechargeHandler;
import com.prinodor.changke.jump.handler.UploadMvHandler;
import com.prinodor.changke.push.model.ConcernInfoConverter;
import com.prinodor.changke.push.model.CustomerServiceConverter;
import com.prinodor.changke.push.model.DynamicInfoConverter;
import com.prinodor.changke.push.model.PushConstants.PushType;
import com.prinodor.changke.push.model.PushConstants.ReadState;
import com.prinodor.changke.push.model.PushConverter;
import com.prinodor.changke.push.model.PushEvent;
import com.prinodor.changke.push.model.PushInfo;
import com.prinodor.changke.push.model.SystemInfoConverter;
import com.prinodor.changke.push.model.UserCommentConverter;
import com.prinodor.changke.push.model.UserLikeConverter;
import com.prinodor.changke.logic.PushLogic;
import com.prinodor.changke.network.protocol.push.UserPushInfoToUserResp;
import com.prinodor.changke.network.protocol.push.message.ConcernInfoVo;
import com.prinodor.changke.network.protocol.push.message.CustomerServiceVo;
import com.prinodor.changke.network.protocol.push.message.DynamicInfoVo;
import com.prinodor.changke.network.protocol.push.message.SystemInfoVo;
import com.prinodor.changke.network.protocol.push.message.UserCommentInfoVo;
import com.prinodor.changke.network.protocol.push.message.UserLikeInfoVo;
import com.prinodor.changke.notification.Notifications;
import com.prinodor.changke.utils.SettingsPrefs;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PushPresenter implements BasePresenter {


    /**
     * Moves UI work from the ASYNC subscriber thread onto the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PushInfoDao pushInfoDao;
    private Notifications notifications;
    /**
     * Filled once in the constructor and only read afterwards, so each lookup in onPushNotifyResp
     * finds one of the six registered converters.
     */
    private HashMap<Class, PushConverter> handlers;

    public PushPresenter(Context context) {
        // Taken from the shared DaoManager session, so saved pushes land in the app's database.
        pushInfoDao = DaoManager.getInstance().getDaoSession().getPushInfoDao();
        handlers = new HashMap<>();
        // The application context keeps the notifier from holding on to the service.
        notifications = new Notifications(context.getApplicationContext());
        registerEventHandlers();
        registerParsers();
    }


    /**
     * Maps each push content type to the handler class JumpDispatcher uses when a PushInfo is
     * dispatched. Several types share a handler: TYPE_22, TYPE_23, TYPE_31 and TYPE_51 through
     * TYPE_55 all go to FeedHandler, while TYPE_11, TYPE_26 and TYPE_32 go to MvHandler.
     */
    private void registerEventHandlers() {
        // Registered for PushInfo so that dispatching subInfo below finds a converter for that
        // class.
        JumpDispatcher.getInstance().registerConverter(PushInfo.class, new ResourceConverter());
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.PUSH, PushType.TYPE_10.intValue(), MusicHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.PUSH, PushType.TYPE_11.intValue(), MvHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.PUSH, PushType.TYPE_12.intValue(), LiveHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.PUSH, PushType.TYPE_13.intValue(), HomePageHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.PUSH, PushType.TYPE_14.intValue(), RechargeHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.PUSH, PushType.TYPE_15.intValue(), H5Handler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.PUSH, PushType.TYPE_21.intValue(), CollectHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.PUSH, PushType.TYPE_22.intValue(), FeedHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.PUSH, PushType.TYPE_23.intValue(), FeedHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.PUSH, PushType.TYPE_31.intValue(), FeedHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.PUSH, PushType.TYPE_32.intValue(), MvHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.PUSH, PushType.TYPE_34.intValue(), MusicHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.PUSH, PushType.TYPE_41.intValue(), FollowHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.PUSH, PushType.TYPE_51.intValue(), FeedHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.PUSH, PushType.TYPE_52.intValue(), FeedHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.PUSH, PushType.TYPE_53.intValue(), FeedHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.PUSH, PushType.TYPE_54.intValue(), FeedHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.PUSH, PushType.TYPE_55.intValue(), FeedHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.PUSH, PushType.TYPE_16.intValue(), UploadMvHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.PUSH, PushType.TYPE_17.intValue(), AuthHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.PUSH, PushType.TYPE_19.intValue(), LiveHandler.class);
        // This TYPE_20 entry is what the ban branch in onPushNotifyResp reaches when it dispatches
        // subInfo.
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.PUSH, PushType.TYPE_20.intValue(), BanHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.PUSH, PushType.TYPE_25.intValue(), HomePageHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.PUSH, PushType.TYPE_26.intValue(), MvHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.PUSH, PushType.TYPE_27.intValue(), MusicHandler.class);

    }

    private void registerParsers() {
        handlers.put(SystemInfoVo.class, new SystemInfoConverter());
        handlers.put(UserCommentInfoVo.class, new UserCommentConverter());
        handlers.put(UserLikeInfoVo.class, new UserLikeConverter());
        handlers.put(ConcernInfoVo.class, new ConcernInfoConverter());
        handlers.put(DynamicInfoVo.class, new DynamicInfoConverter());
        handlers.put(CustomerServiceVo.class, new CustomerServiceConverter());
    }

    /**
     * ASYNC runs each delivery on a background pool thread, which the blocking Glide get below
     * needs because it cannot run on the main thread; deliveries may overlap.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onPushNotifyResp(UserPushInfoToUserResp resp) {
        LogUtils.d("PushPresenter onPushNotifyResp() called with: " + "resp = [" + resp + "]");
        // The receipt goes out before parsing, so a message is acknowledged even when its payload
        // fails to parse or its type is unknown.
        PushLogic.sendPushReceipt(resp.getPushId(), 0l, resp.getType());
        PushInfo info = null;
        // Created up front but filled only if the message passes shouldNotify.
        PushEvent pushEvent = new PushEvent();
        // Declared outside the switch so the ban check after it can see the parsed system message;
        // it stays null for every other type.
        SystemInfoVo systemInfo = null;
        String messageInfo = resp.getMessageInfo();
        // A null parse leaves info null, and so do types other than 1 to 6; in both cases nothing
        // is stored, announced or shown.
        switch (resp.getType().intValue()) {
            case 1:

                systemInfo = AppConstants.JsonUtils.fromJson(messageInfo, SystemInfoVo.class);
                if (systemInfo != null) {
                    info = (PushInfo) handlers.get(SystemInfoVo.class).convert(systemInfo, resp);
                }
                // Runs for every type 1 message, even when parsing failed, because it scans the
                // raw text.
                updateMessageType(messageInfo);
                break;
            case 2:
                UserCommentInfoVo commentInfo = AppConstants.JsonUtils.fromJson(messageInfo, UserCommentInfoVo.class);
                if (commentInfo != null) {
                    info = (PushInfo) handlers.get(UserCommentInfoVo.class).convert(commentInfo, resp);
                }
                break;
            case 3:
                UserLikeInfoVo likeInfo = AppConstants.JsonUtils.fromJson(messageInfo, UserLikeInfoVo.class);
                if (likeInfo != null) {
                    info = (PushInfo) handlers.get(UserLikeInfoVo.class).convert(likeInfo, resp);
                }
                break;
            case 4:
                ConcernInfoVo attentionInfo = AppConstants.JsonUtils.fromJson(messageInfo, ConcernInfoVo.class);
                if (attentionInfo != null) {
                    info = (PushInfo) handlers.get(ConcernInfoVo.class).convert(attentionInfo, resp);
                }
                LogUtils.d(String.valueOf(info));
                break;
            case 5:
                DynamicInfoVo dynamicInfo = AppConstants.JsonUtils.fromJson(messageInfo, DynamicInfoVo.class);
                if (dynamicInfo != null) {
                    info = (PushInfo) handlers.get(DynamicInfoVo.class).convert(dynamicInfo, resp);
                }
                break;
            case 6:
                // Case 6 falls into default, which only breaks, so the outcome is the same as a
                // break here.
                CustomerServiceVo customerService = AppConstants.JsonUtils.fromJson(messageInfo, CustomerServiceVo.class);
                if (customerService != null) {
                    info = (PushInfo) handlers.get(CustomerServiceVo.class).convert(customerService, resp);
                }
            default:
                break;

        }

        if (info != null) {
            // Content type 19 is stored as already read and raises no NewPushEvent, though it can
            // still produce a notification.
            if (info.getContentType() == 19) {
                // 内容类型为19的消息直接标记为已读
                info.setReadState(ReadState.READ);
            } else {
                info.setReadState(ReadState.UNREAD);
            }
            // Saved before the notification step, which reads this entity's key through getKey.
            pushInfoDao.save(info);
            if (info.getContentType() != 19) {
               EventBus.getDefault().post(new NewPushEvent());
            }

            // Only type 1 sets systemInfo, so this branch runs only for system messages of content
            // type TYPE_20. It builds a separate PushInfo whose resource id is the content, or the
            // resource title when the content is empty, and dispatches it at once on the main
            // thread.
            if (systemInfo != null && systemInfo.getContentType() == PushType.TYPE_20) {
                // 单独处理禁播状态
                final PushInfo subInfo = new PushInfo();
                subInfo.setContentType(systemInfo.getContentType());
                subInfo.setType(resp.getType());
                if (!TextUtils.isEmpty(systemInfo.getContent())) {
                    subInfo.setResourceId(systemInfo.getContent());
                } else {
                    subInfo.setResourceId(systemInfo.getResourcTitle());
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        JumpDispatcher.getInstance().dispatch(subInfo);
                    }
                });
            }

            // For a TYPE_20 system message, shouldNotify returns false, so the ban is handled only
            // by the dispatch above.
            if (shouldNotify(info)) {
                // The stored key becomes the notification id and request code, so a push saved
                // under the same key replaces its earlier notification.
                pushEvent.setId(pushInfoDao.getKey(info));
                pushEvent.setType(resp.getType());
                pushEvent.setTitle(info.getResourceTitle());
                pushEvent.setContent(info.getContent());
                if (info.getIcon() != null) {
                    try {
                        // Blocks this background thread until Glide delivers a 100 by 100 bitmap;
                        // if the wait is interrupted or the load fails, the exception is logged
                        // and the notification is shown without a large icon.
                        pushEvent.setContentIcon((Bitmap) com.bumptech.glide.Glide.with(App.getContext()).load(info.getIcon()).asBitmap().into(100, 100).get());
                    } catch (InterruptedException e) {
                        LogUtils.d("PushPresenter Get Content Icon exception: " + e);
                    } catch (ExecutionException e) {
                        LogUtils.d("PushPresenter Get Content Icon exception: " + e);
                    }
                }
                LogUtils.d("PushPresenter PushEvent: " + pushEvent);
                // The notification is built and posted on the main thread; pushEvent is fully
                // filled before this post, so the Runnable sees the final values.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifications.showNotification(pushEvent);
                    }
                });
            }
        }
    }

    /**
     * Sets the current user's type by plain substring search on the raw JSON. A payload containing
     * type 114, with or without a space after the colon, sets 1, one with 115 sets 0, and anything
     * else leaves the type unchanged; for example {"type": 115} takes the second branch.
     */
    private void updateMessageType(String info) {
        if (info.contains("type\":114") || info.contains("type\": 114")) {
            UserManager.getInstance().getCurrentUserInfo().setType((byte) 1);
        } else if (info.contains("type\":115") || info.contains("type\": 115")) {
            UserManager.getInstance().getCurrentUserInfo().setType((byte) 0);
        }
    }

    /**
     * Decides by message type. System messages notify unless their content type is TYPE_20; types
     * 2 to 4 follow their settings toggles; type 5 notifies only for content type TYPE_52 with the
     * friend-MV setting on; type 6 and any unlisted type always notify.
     */
    private boolean shouldNotify(PushInfo pushInfo) {
        boolean notify = false;
        switch (pushInfo.getType().intValue()) {
            case 1:
                // 禁播消息不在通知栏显示
                if (pushInfo.getContentType().longValue() != PushType.TYPE_20.longValue()) {
                    notify = true;
                }
                break;
            case 2:
                notify = SettingsPrefs.isNoteMentionEnabled();
                break;
            case 3:
                notify = SettingsPrefs.isNoteReceivedEnjoyEnabled();
                break;
            case 4:
                notify = SettingsPrefs.isNoteHasFocusEnabled();
                break;
            case 5:
                // Every other type 5 content type leaves notify false.
                if (pushInfo.getContentType().longValue() == PushType.TYPE_52.longValue()) {
                    notify = SettingsPrefs.isNoteFriendMvEnabled();
                }
                break;
            case 6:
                notify = true;
                break;
            default:
                notify = true;
                break;
        }
        return notify;
    }


    @Override
    public void start() {
        // The guard lets start be called more than once, since EventBus throws when the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void stop() {
        // After this no further push responses are delivered to this instance.
        EventBus.getDefault().unregister(this);
    }




    /**
     * Marker event with no data, posted after each stored push whose content type is not 19, so
     * listeners know a new unread item exists.
     */
    public static class NewPushEvent {

        public NewPushEvent() {
        }

        @Override
        public String toString() {
            return "NewPushEvent{}";
        }
    }
}
