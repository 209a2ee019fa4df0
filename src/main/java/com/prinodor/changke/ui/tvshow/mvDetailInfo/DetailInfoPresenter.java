/*
 * Presenter for the room detail screen. loadRoomInfo and buyTicket send requests through RoomLogic
 * with the current user id and return at once. Replies arrive as GetRoomInfoResp and PresellResp
 * events, which EventBus delivers to the ASYNC subscribers on a background thread. Each subscriber
 * picks view callbacks from the result and posts them to the main thread through the shared
 * handler. start must run before replies are expected, because an unregistered presenter receives
 * none, and stop ends delivery.
 */
package com.prinodor.changke.ui.tvshow.mvDetailInfo;

import android.os.Handler;
import android.os.Looper;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.constant.AppConstants;
import com.prinodor.changke.logic.RoomLogic;
import com.prinodor.changke.network.protocol.room.GetRoomInfoResp;
import com.prinodor.changke.network.protocol.room.PresellResp;
import com.prinodor.changke.thrid.MessageEvent;
import com.prinodor.changke.ui.tvshow.mvDetailInfo.MVDetailInfoContract.MVDetailInfoPresenter;
import com.prinodor.changke.ui.tvshow.mvDetailInfo.MVDetailInfoContract.MVDetailInfoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailInfoPresenter implements MVDetailInfoPresenter {

	/**
	 * Bound to the main looper so the view is only touched on the UI thread, while the subscribers
	 * themselves run on EventBus background threads.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private MVDetailInfoView view;

	public DetailInfoPresenter(MVDetailInfoView view) {
		this.view = view;
		// The view gets this instance back, so it can call start, stop and the request methods.
		view.setPresenter(this);
	}

	private void postToMain(Runnable action) {
		handler.post(action);
	}

	@Override public void loadRoomInfo(final Long roomId) {
		LogUtils.d("roomId=" + roomId + ",userId=" + UserManager.getInstance().getUserId());
		RoomLogic.getRoomInfoReq(UserManager.getInstance().getUserId(), roomId);
	}

	@Override public void buyTicket(final Long roomId, Long price) {
		LogUtils.d("userId=" + UserManager.getInstance().getUserId() + ",roomId=" + roomId + ",pirce=" + price);
		RoomLogic.presellReq(UserManager.getInstance().getUserId(), roomId, price);
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onGetRoomInfoResq(final GetRoomInfoResp resp) {
		LogUtils.d("onGetRoomInfoResq=" + resp);
		// A result code of -1 is the failure case: the refresh indicator ends and the reply's
		// message text is shown.
		if (-1 == resp.getResultCode()) {
			postToMain(new Runnable() {
				@Override public void run() {
					view.onRefreshComplete();
					view.showMessage(resp.getResultMsg());
				}
			});
		} else if (null != resp.getResult() && resp.getResult().equals(AppConstants.longZero)) {
			// A result equal to AppConstants.longZero is success. The null check comes first so
			// equals is never called on null.
			postToMain(new Runnable() {
				@Override public void run() {
					view.onLoadMoreComplete();
					view.showRoomInfo(resp.getRoomInfo());
				}
			});
		} else {
			// Any other result, including null, only ends the refresh without showing data.
			postToMain(new Runnable() {
				@Override public void run() {
					view.onRefreshComplete();
				}
			});

		}
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onPresellResq(final PresellResp resp) {
		LogUtils.d("onPresellResq.resp=" + resp);
		// A result code of -1 ends loading and shows the reply's message.
		if (-1 == resp.getResultCode()) {
			postToMain(new Runnable() {
				@Override public void run() {
					view.onNoMoreData();
					view.showMessage(resp.getResultMsg());
				}
			});
		} else if (null != resp.getResult() && null != resp.getResult()) {
			// A non-null result is narrowed with intValue and handed to the view as its result
			// code.
			postToMain(new Runnable() {
				@Override public void run() {
					view.onResultCode(resp.getResult().intValue());

				}
			});
		} else {
			postToMain(new Runnable() {
				@Override public void run() {
					view.onNoMoreData();
				}
			});
		}
	}

	/**
	 * A MessageEvent without a message (the menu's request) opens the share dialog.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onShareCallbackEvent(MessageEvent event) {
		LogUtils.d("onShareCallbackEvent" + event);
		// The menu posts MessageEvent(0, null) to ask for the dialog; share results (QQ, Weibo,
		// WeChat) carry their message text and must not reopen it.
		if (event.getMessage() != null) {
			return;
		}
		postToMain(new Runnable() {
			@Override public void run() {
				view.showShareDialog();
			}
		});
	}

	@Override public void start() {
		// EventBus throws when the same subscriber registers twice, so this check lets start be
		// called repeatedly.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override public void stop() {
		EventBus.getDefault().unregister(this);
	}
}
