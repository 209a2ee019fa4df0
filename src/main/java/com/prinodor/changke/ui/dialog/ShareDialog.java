/*
 * Bottom-anchored share sheet: a caller builds the share payload with one of the prepare methods
 * (and setShareExtras for the image and status fields), then each platform button creates that
 * platform's share manager, registers the dialog on EventBus to catch the result, hands over the
 * payload and closes the sheet. The last manager stays in a field so onHandleIntent can pass a
 * returning intent to it. Two other buttons, after a login check, post a ReportEvent or share the
 * MV as a status. shareType 2 hides the status row.
 */
package com.prinodor.changke.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.logic.StatusLogic;
import com.prinodor.changke.network.event.ReportEvent;
import com.prinodor.changke.thrid.MessageEvent;
import com.prinodor.changke.thrid.base.ShareContent;
import com.prinodor.changke.thrid.base.ShareHandler;
import com.prinodor.changke.thrid.base.WebpageShareContent;
import com.prinodor.changke.thrid.qq.QQShareManager;
import com.prinodor.changke.thrid.wechat.WechatShareManager;
import com.prinodor.changke.thrid.weibo.WeiboShareManager;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分享
 */
public class ShareDialog extends Dialog {

	@BindView(R.id.state_raido)
    RadioButton stateRaido;
	@BindView(R.id.ll_share_state)
	LinearLayout llShareState;

	@BindView(R.id.title)
	TextView title;

	@BindView(R.id.weibo_raido)
	RadioButton weiboRaido;

	@BindView(R.id.pengyouquan_raido)
	RadioButton pengyouquanRaido;

	@BindView(R.id.qq_raido)
	RadioButton qqRaido;

	@BindView(R.id.weixin_raido)
	RadioButton weixinRaido;

	@BindView(R.id.kongjian_raido)
	RadioButton kongjianRaido;

	@BindView(R.id.radioGroup)
	RadioGroup radioGroup;

	@BindView(R.id.btn_cancel)
	TextView btnCancel;

	@BindView(R.id.title_report)
	TextView report;

    /**
     * Kept as passed in, unlike getContext(), which for a themed Dialog is a wrapper; the
     * managers, login checks and toasts all receive this one.
     */
    private Context context;

    private Window window = null;
	/**
	 * Manager of the platform last tapped; null until a share button is pressed, so onHandleIntent
	 * does nothing before then.
	 */
	private ShareHandler shareManager = null;

	private String mvDescribe;
    private String imageUrl;
    private Long mvId;

	/**
	 * Set by the constructor and read in onCreate: 2 hides the share-to-status row, and any other
	 * value makes the report entry visible.
	 */
	public int shareType = 0;
	/**
	 * Payload handed to the platform buttons; it stays null until a prepare method runs, and the
	 * buttons pass it on as it is.
	 */
	private ShareContent shareContent;

	public ShareDialog(Context context, int shareType) {
		super(context, R.style.dialog3);
		this.context = context;
		this.shareType = shareType;
	}

	/**
	 * Share room
	 */
	public void prepareRoomShare(Long roomId, String roomName, String subtitle, String roomImageUrl) {
		// The base page is chosen by device language and ends with the id parameter, so appending
		// the id completes the link; for example, room 42 gives the base followed by 42.
		String url = shareRoomUrl();
		String title = getContext().getString(R.string.share_content_room, roomName);
		url += roomId;
		shareContent = new WebpageShareContent(title, subtitle, url, roomImageUrl);

		LogUtils.d("=========title=" + title);
		LogUtils.d("=========mvDescribe=" + subtitle);
		LogUtils.d("=========url=" + url);
		LogUtils.d("=========roomImageUrl=" + roomImageUrl);
	}

    /**
     * Share MV
     */
	public void prepareMvShare(Long mvId, String mvAuthor, String mvName, String subtitle, String mvImageUrl) {
		// Built the same way as the room link, from the MV page base.
		String url = shareMvUrl();
		String title = getContext().getString(R.string.share_content_mv, mvName);
		url += mvId;
		shareContent = new WebpageShareContent(title, subtitle, url, mvImageUrl);

		LogUtils.d("=========title=" + title);
		LogUtils.d("=========mvDescribe=" + subtitle);
		LogUtils.d("=========url=" + url);
		LogUtils.d("=========mvImageUrl=" + mvImageUrl);
	}

	/**
	 * 分享网页，图片使用 setShareExtras 设置的 imageUrl
	 */
	public void prepareShareContent(String shareuId, String title, String subtitle, String url) {
		// Takes its image from the imageUrl field, so setShareExtras must run first for the
		// preview to carry an image; otherwise the image is null.
		shareContent = new WebpageShareContent(title, subtitle, url, imageUrl);
	}

	/**
	 * Stores the image, description and MV id that prepareShareContent and the share-to-status
	 * button read later.
	 */
	public void setShareExtras(String imageUrl, String mvDescribe, Long mvId) {
		this.imageUrl = imageUrl;
		this.mvDescribe = mvDescribe;
		this.mvId = mvId;
	}

	private String shareMvUrl() {
		String url = "https://yq.share.example/appReq/h5/sharemvYq?mvId=";
		Locale locale = Locale.getDefault();
		// The locale tag is lowercased, so zh_TW becomes zh_tw and en_US becomes en_us. The three
		// Chinese region tags are tested before "en", and any other tag, such as zh_cn, keeps the
		// default page.
		String lang = locale.toString().toLowerCase();
		if (lang.contains("zh_tw") || lang.contains("zh_hk") || lang.contains("zh_mo")) {
			url = "https://yq.share.example/appReq/h5/sharemvYq_ft?mvId=";
		} else if (lang.contains("en")) {
			url = "https://yq.share.example/appReq/h5/sharemvYq_en?mvId=";
		}
		return url;
	}

	private String shareRoomUrl() {
		String url = "http://www.share.example/appReq/h5/shareroomYq?roomId=";
		Locale locale = Locale.getDefault();
		String lang = locale.toString().toLowerCase();
		if (lang.contains("zh_tw") || lang.contains("zh_hk") || lang.contains("zh_mo")) {
			url = "http://www.share.example/appReq/h5/shareroomYq_ft?roomId=";
		} else if (lang.contains("en")) {
			url = "http://www.share.example/appReq/h5/shareroomYq_en?roomId=";
		}
		return url;
	}

    public void setupWindow() {
        window = getWindow();
        // Full display width, pinned to the bottom edge, using the dialog_anim animation; onCreate
        // calls this after setContentView.
        window.setWindowAnimations(R.style.dialog_anim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        setupWindow();
        setCanceledOnTouchOutside(true);

		// Binding comes after setContentView so the layout's views exist; the fields used below
		// are null until then.
		ButterKnife.bind(this);

		// 类型为2时不显示分享到动态
		if (shareType == 2) {
			llShareState.setVisibility(View.GONE);
		}else {
			report.setVisibility(View.VISIBLE);
		}

	}

	public void onHandleIntent(Intent intent) {
		// Forwards only to the manager of the most recent share.
		if (shareManager != null) {
			shareManager.onHandleIntent(intent);
		}
	}
//---------------------------------------------------基于ButterKnife注解的点击 事件回调----------------------------------------------------------------------
	@OnClick(R.id.weibo_raido)
	void shareWeibo() {
		// Each tap makes a new manager and replaces the stored one; the sheet closes only after
		// share has been called.
		shareManager = new WeiboShareManager(context);
		awaitResult();
		shareManager.share(shareContent, 0);
		dismiss();
	}
	@OnClick(R.id.pengyouquan_raido)
	void sharePengyouquan() {
		shareManager = new WechatShareManager(context);
		awaitResult();
		// Uses the same manager type as shareWeixin; the second argument of share is the only
		// difference between the two buttons.
		shareManager.share(shareContent, 1);
		dismiss();
	}
	@OnClick(R.id.qq_raido)
	void shareQQ() {
		shareManager = new QQShareManager(context);
		awaitResult();
		shareManager.share(shareContent, 1);
		dismiss();
	}
	@OnClick(R.id.weixin_raido)
	void shareWeixin() {
		shareManager = new WechatShareManager(context);
		awaitResult();
		shareManager.share(shareContent, 0);
		dismiss();
	}
	@OnClick(R.id.kongjian_raido)
	void shareKongjian() {
		shareManager = new QQShareManager(context);
		awaitResult();
		// Same manager type as shareQQ, differing only in the second argument of share.
		shareManager.share(shareContent, 0);
		dismiss();
	}


	/**
	 * Listens for the platform's result (success, cancelled, failed or not installed) from before
	 * the share starts, as a platform may answer at once.
	 */
	private void awaitResult() {
		// EventBus throws if the same object is registered twice, so a second share from a
		// reopened dialog needs this check.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	/**
	 * Shows the result's text on the screen that opened the dialog, once. A MessageEvent without
	 * text is the MV menu's request for the dialog, not a result.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onShareResult(MessageEvent event) {
		if (event.getMessage() != null) {
			// Unregistering on the first text result means later results are not shown until
			// awaitResult registers the dialog again.
			EventBus.getDefault().unregister(this);
			ToastUtil.showShortToastMessage(context, event.getMessage());
		}
	}

	@OnClick(R.id.title_report)
	void repotb() {
		// The sheet closes before the login check, so it is gone whether or not the ReportEvent is
		// posted.
		dismiss();
		if (ActivityNavigator.isLoggedInOrLogin(context)) {
				EventBus.getDefault().post(new ReportEvent());
		}
	}

	@OnClick(R.id.state_raido)
	void shareState(){

		// Does not close the sheet. It passes imageUrl, mvDescribe and mvId from setShareExtras,
		// which are null if that was never called; the other arguments are fixed.
		if (ActivityNavigator.isLoggedInOrLogin(context)) {

			// 分享到动态
			StatusLogic.shareMvStatus(UserManager.getInstance().getUserId(), "",
					imageUrl, 0, 0, null, null, mvDescribe, mvId, 2);
		}
	}

	@OnClick(R.id.btn_cancel)
	void clickCancel(){
		dismiss();
	}
}
