package com.prinodor.changke.ui.person;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.application.App;
import com.prinodor.changke.logic.UserLogic;
import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.network.protocol.user.GetUserInfoResp;
import com.prinodor.changke.network.util.MidUtil;
import com.prinodor.changke.push.query.PushInfoQueries;
import com.prinodor.changke.serivce.PushPresenter;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.enjoy.EnJoyActivity;
import com.prinodor.changke.ui.person.kefu.KefuActivity;
import com.prinodor.changke.ui.person.media.history.HistoryActivity;
import com.prinodor.changke.ui.person.notic.NoticActivity;
import com.prinodor.changke.ui.person.setting.LogoutEvent;
import com.prinodor.changke.ui.person.setting.SettingActivity;
import com.prinodor.changke.ui.updater.UpdateManager;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.AppUtils;
import com.prinodor.changke.utils.ImageUtil;
import com.prinodor.changke.utils.Md5Hash;
import com.prinodor.changke.utils.StatEvents;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的 (the Mine tab of MainTabActivity): the signed-in user's name, avatar, fans and follow
 * counts, unread badges, and the entries to the user's own screens. Every entry except settings,
 * about and version asks for a login first.
 */
public class PersonFragment extends BaseFragment {

    ScrollView scrollView;
    Button btn_person_notic_count;
    TextView tv_person_name;
    TextView fansCount;
    Button fansPoint;
    TextView foucsCount;
    ImageView img_person_head;
    TextView tv_person_apply;
    RelativeLayout fl_person_apply;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private byte userInfoMsgId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        showUserInfo(UserManager.getInstance().getCurrentUserInfo());
        if (UserManager.getInstance().isLoggedIn()) {
            userInfoMsgId = MidUtil.getMsgId();
            UserLogic.getUserInfor(UserManager.getInstance().getUserId(), userInfoMsgId);
        }
        loadUnreadCounts();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void showUserInfo(UserInfo userInfo) {
        boolean loggedIn = UserManager.getInstance().isLoggedIn() && userInfo != null;
        if (!loggedIn) {
            tv_person_name.setText(R.string.person_login_tip);
            img_person_head.setImageResource(R.drawable.head_placeholder);
            fansCount.setText("0");
            foucsCount.setText("0");
            tv_person_apply.setText(R.string.person_apply);
            fl_person_apply.setEnabled(true);
            return;
        }
        tv_person_name.setText(userInfo.getNickname());
        ImageUtil.loadIconByUrl(img_person_head.getContext(), userInfo.getIconUrl(), img_person_head, R.drawable.head_placeholder);
        fansCount.setText(String.valueOf(userInfo.getFansCount() != null ? userInfo.getFansCount() : 0));
        foucsCount.setText(String.valueOf(userInfo.getFocusCount() != null ? userInfo.getFocusCount() : 0));
        // Certified users (type 1 or 2) see their role instead of the apply entry.
        if (isCertified(userInfo)) {
            tv_person_apply.setText(userInfo.getAuthenticRole());
            fl_person_apply.setEnabled(false);
        } else {
            tv_person_apply.setText(R.string.person_apply);
            fl_person_apply.setEnabled(true);
        }
    }

    private static boolean isCertified(UserInfo userInfo) {
        return userInfo.getType() != null && (userInfo.getType() == 1 || userInfo.getType() == 2);
    }

    /**
     * Badges from the stored pushes: new fans (type 4) and the three notice pages (types 1, 2
     * and 5, the types those pages mark read). Counted off the main thread.
     */
    private void loadUnreadCounts() {
        if (!UserManager.getInstance().isLoggedIn()) {
            showUnreadCounts(0, 0);
            return;
        }
        App.execute(new Runnable() {
            @Override
            public void run() {
                final long fans = PushInfoQueries.countUnread(4L);
                final long notices = PushInfoQueries.countUnread(1L) + PushInfoQueries.countUnread(2L)
                        + PushInfoQueries.countUnread(5L);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showUnreadCounts(fans, notices);
                    }
                });
            }
        });
    }

    private void showUnreadCounts(long fans, long notices) {
        // The views are gone once the view is destroyed.
        if (fansPoint == null || btn_person_notic_count == null) {
            return;
        }
        fansPoint.setVisibility(fans > 0 ? View.VISIBLE : View.GONE);
        if (notices > 0) {
            btn_person_notic_count.setVisibility(View.VISIBLE);
            btn_person_notic_count.setText(notices > 99 ? "99+" : String.valueOf(notices));
        } else {
            btn_person_notic_count.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoResp(GetUserInfoResp resp) {
        if (resp.getHeader() == null || resp.getHeader().getMsgId() == null
                || resp.getHeader().getMsgId() != userInfoMsgId) {
            return;
        }
        LogUtils.d("PersonFragment onUserInfoResp " + resp);
        if (-1 != resp.getResultCode() && resp.getResult() == 0 && resp.getUserInfo() != null
                && UserManager.getInstance().isLoggedIn()
                && UserManager.getInstance().getUserId().equals(resp.getUserInfo().getUserId())) {
            UserManager.getInstance().saveUserInfo(resp.getUserInfo());
            showUserInfo(resp.getUserInfo());
        }
    }

    /**
     * MainTabActivity posts an empty UserInfo after every login reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(UserInfo event) {
        showUserInfo(UserManager.getInstance().getCurrentUserInfo());
        loadUnreadCounts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent event) {
        showUserInfo(null);
        loadUnreadCounts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewPush(PushPresenter.NewPushEvent event) {
        loadUnreadCounts();
    }

    /**
     * 充值
     */
    void goto1() {
        if (ActivityNavigator.isLoggedInOrLogin(getContext())) {
            ActivityNavigator.startGold(getContext());
        }
    }

    /**
     * 头像
     */
    void goto2() {
        if (ActivityNavigator.isLoggedInOrLogin(getContext())) {
            ActivityNavigator.startOwnPager(getContext());
        }
    }

    /**
     * 昵称
     */
    void goto3() {
        if (ActivityNavigator.isLoggedInOrLogin(getContext())) {
            ActivityNavigator.startOwnPager(getContext());
        }
    }

    /**
     * 我的主页
     */
    void goto4() {
        if (ActivityNavigator.isLoggedInOrLogin(getContext())) {
            ActivityNavigator.startOwnPager(getContext());
        }
    }

    /**
     * 粉丝 / 关注 / 编辑资料
     */
    void gotoF(FrameLayout view) {
        if (!ActivityNavigator.isLoggedInOrLogin(getContext())) {
            return;
        }
        Long userId = UserManager.getInstance().getUserId();
        switch (view.getId()) {
            case R.id.fr_person_fans:
                ActivityNavigator.startFocusFans(getContext(), userId);
                fansPoint.setVisibility(View.GONE);
                App.execute(new Runnable() {
                    @Override
                    public void run() {
                        PushInfoQueries.markRead(4L);
                        EventBus.getDefault().post(new PushPresenter.NewPushEvent());
                    }
                });
                StatEvents.onEvent(getContext(), StatEvents.EVENT_FANS_SELF);
                break;
            case R.id.fr_person_foucse:
                ActivityNavigator.startFocusFollowing(getContext(), userId);
                StatEvents.onEvent(getContext(), StatEvents.EVENT_FOLLOW_SELF);
                break;
            case R.id.fr_person_fixinfo:
                ActivityNavigator.startFixUserInfo(getContext());
                StatEvents.onEvent(getContext(), StatEvents.EVENT_FIX_USER_INFO);
                break;
        }
    }

    /**
     * The rows of the list.
     */
    void gotoR(RelativeLayout view) {
        switch (view.getId()) {
            case R.id.rl_person_setting:
                startActivity(new Intent(getContext(), SettingActivity.class));
                return;
            case R.id.rl_person_about:
                ToastUtil.showShortToastMessage(getContext(), getString(R.string.person_about_text,
                        AppUtils.getAppName(getContext()), AppUtils.getVersionName(getContext())));
                return;
            case R.id.rl_person_version:
                UpdateManager.getInstance().init(getContext()).checkUpdate();
                return;
        }
        if (!ActivityNavigator.isLoggedInOrLogin(getContext())) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_person_apply:
                openApply();
                break;
            case R.id.rl_person_notic:
                startActivity(new Intent(getContext(), NoticActivity.class));
                break;
            case R.id.rl_person_enjoy:
                startActivity(new Intent(getContext(), EnJoyActivity.class));
                break;
            case R.id.rl_person_history:
                startActivity(new Intent(getContext(), HistoryActivity.class));
                break;
            case R.id.rl_person_gole:
                ActivityNavigator.startGold(getContext());
                break;
            case R.id.rl_person_live:
                // Only certified users may start a live show.
                if (isCertified(UserManager.getInstance().getCurrentUserInfo())) {
                    ActivityNavigator.startRoomPlayback(getContext());
                } else {
                    ToastUtil.showLongToast(getContext(), getString(R.string.not_has_repply));
                }
                break;
            case R.id.rl_person_upmv:
                ToastUtil.showShortToastMessage(getContext(), getString(R.string.person_upmv_tip));
                break;
            case R.id.rl_person_hlpe:
                startActivity(new Intent(getContext(), KefuActivity.class));
                break;
        }
    }

    /**
     * The certification page, signed like the one on the user's page (PagerFragment.clicApply).
     */
    private void openApply() {
        Long timeStamp = System.currentTimeMillis();
        Long userId = UserManager.getInstance().getUserId();
        String sign = new Md5Hash(userId + "" + timeStamp + "YOUR_SIGN_SALT").getHash();
        String url = getProfileUrl() + userId + "&unixtime=" + timeStamp + "&sign=" + sign;
        ActivityNavigator.startWebWithTitle(getContext(), url, getString(R.string.person_apply));
        StatEvents.onEvent(getContext(), StatEvents.EVENT_APPLY_AUTH);
    }

    private String getProfileUrl() {
        String url = "http://www.app.example/appReq/h5/ziliaoYq?userId=";
        String country = Locale.getDefault().toString().toLowerCase();
        if (country.contains("zh_tw") || country.contains("zh_hk") || country.contains("zh_mo")) {
            url = "http://www.app.example/appReq/h5/ziliaoYq_ft?userId=";
        } else if (country.contains("en")) {
            url = "http://www.app.example/appReq/h5/ziliaoYq_en?userId=";
        }
        return url;
    }
}
