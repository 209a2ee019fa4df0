/*
 * Hosts the app's main screen: five tab fragments inside a tab host, switched by a bottom bar
 * whose listener maps each bar id to a tab tag. onCreate builds the tabs, then tries a silent
 * login from cached credentials, sends a start broadcast and asks for storage permission, whose
 * grant (immediate or via onRequestPermissionsResult) starts the update check. The activity is an
 * EventBus subscriber from onCreate to onDestroy and turns login responses into UserInfo events. A
 * second back press within three seconds logs out and finishes every activity, tracked by a timer
 * and two fields.
 */
package com.prinodor.changke.ui.main;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.apkfuns.logutils.LogUtils;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.application.App;
import com.prinodor.changke.logic.UserLogic;
import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.network.protocol.user.ThirdLoginResp;
import com.prinodor.changke.network.protocol.user.UserLoginResp;
import com.prinodor.changke.serivce.PushPresenter;
import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.ui.musicircle.MusiCircleFragment;
import com.prinodor.changke.ui.pagerhome.HomeFragment;
import com.prinodor.changke.ui.pagerlive.LiveFragment;
import com.prinodor.changke.ui.person.PersonFragment;
import com.prinodor.changke.ui.person.setting.LogoutEvent;
import com.prinodor.changke.ui.status.StatusHomeFragment;
import com.prinodor.changke.ui.tvshow.music.service.MusicService;
import com.prinodor.changke.ui.updater.UpdateManager;
import com.prinodor.changke.ui.view.FFragmentTabHost;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.PermissionUtils;
import com.prinodor.changke.utils.StatEvents;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;
import com.fenberix.lib.YvCoreSdk;
import com.fenberix.lib.bean.GetTaskResp;
import com.fenberix.lib.bean.UniqdataResponseListener;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainTabActivity extends BaseActivity {

    /**
     * Tags name each tab in the tab host; the bottom-bar listener and onActivityResult find tabs
     * by these strings, so they must match what addTab used.
     */
    private static final String TAG_TAB_HOME = "tag_home";
    private static final String TAG_TAB_LIVE = "tag_live";
    private static final String TAG_TAB_MINE = "tag_mine";
    private static final String TAG_TAB_MUSICIRCLE = "tag_musicircle";
    private static final String TAG_TAB_FEED = "tag_feed";
    /**
     * Action of the local broadcast sent on creation and on each new intent, scoped to this
     * package.
     */
    private static final String ACTION_START_APP = "com.fenberix.changke.receiver.START_APP";
    /**
     * Request code that ties the storage request to its answer in onRequestPermissionsResult.
     */
    private static final int REQ_STORAGE_PERMISSION = 200;

    /**
     * Set in onCreate and cleared in onDestroy; it is the context handed to UpdateManager.init.
     */
    private Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Executor executor = Executors.newCachedThreadPool();

    private Unbinder unbinder;
    @BindView(R.id.tab_host)
    FFragmentTabHost mTabHost;

    private BottomBar bottomBar;

    private int selectedTabId;

    /**
     * Opens the search screen through ActivityNavigator.
     */
    public void dispatchContextAction() {
        ActivityNavigator.startSearch(getContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Registration here pairs with the unregister in onDestroy; the subscriber methods below
        // receive events only between the two.
        EventBus.getDefault().register(this);

        // Binding must come before the tab setup because it fills mTabHost; the returned Unbinder
        // is released in onDestroy.
        unbinder = ButterKnife.bind(this);

        // Tabs are added in the order home, music circle, feed, live, mine; each indicator is just
        // its tag, and the visible selection comes from the separate BottomBar.
        mTabHost.setup(getContext(), getSupportFragmentManager(), android.R.id.tabcontent);
        mTabHost.addTab(mTabHost.newTabSpec(TAG_TAB_HOME).setIndicator(TAG_TAB_HOME), HomeFragment.class, null);
        mTabHost.addTab(mTabHost.newTabSpec(TAG_TAB_MUSICIRCLE).setIndicator(TAG_TAB_MUSICIRCLE), MusiCircleFragment.class, null);
        mTabHost.addTab(mTabHost.newTabSpec(TAG_TAB_FEED).setIndicator(TAG_TAB_FEED), StatusHomeFragment.class, null);
        mTabHost.addTab(mTabHost.newTabSpec(TAG_TAB_LIVE).setIndicator(TAG_TAB_LIVE), LiveFragment.class, null);
        mTabHost.addTab(mTabHost.newTabSpec(TAG_TAB_MINE).setIndicator(TAG_TAB_MINE), PersonFragment.class, null);

        // When the layout has no bottom_bar view this is null, no listener is set and the tabs
        // cannot be switched from the bar.
        bottomBar = (BottomBar) findViewById(R.id.bottom_bar);

        if (bottomBar != null) {
            bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelected(@IdRes int tabId) {
                    // Only the known ids update selectedTabId. Any other id leaves both the
                    // tab and the selection unchanged.
                    switch (tabId) {
                        case R.id.bottom_tab_home:
                            selectedTabId = tabId;
                            mTabHost.setCurrentTabByTag(TAG_TAB_HOME);
                            break;
                        case R.id.bottom_tab_musicircle:
                            selectedTabId = tabId;
                            mTabHost.setCurrentTabByTag(TAG_TAB_MUSICIRCLE);
                            break;
                        case R.id.bottom_tab_feed:
                            selectedTabId = tabId;
                            mTabHost.setCurrentTabByTag(TAG_TAB_FEED);
                            break;
                        case R.id.bottom_tab_live:
                            selectedTabId = tabId;
                            mTabHost.setCurrentTabByTag(TAG_TAB_LIVE);
                            // Selecting the live tab also calls the YvCoreSdk task query; its
                            // callback body is empty, so the result is not used here.
                            YvCoreSdk.getUniqdata(MainTabActivity.this,100027,2, R.mipmap.ic_launcher, new UniqdataResponseListener() {
                                @Override
                                public void uniqdataInfo(GetTaskResp getTaskResp) {

                                }
                            });
                            break;
                        case R.id.bottom_tab_mine:
                            selectedTabId = tabId;
                            mTabHost.setCurrentTabByTag(TAG_TAB_MINE);
                            // Selections of the mine tab are also recorded as a statistics event.
                            StatEvents.onEvent(MainTabActivity.this.getContext(), StatEvents.mineTabEvent);
                            break;
                    }
                }
            });
        }

        autoLogin();

        sendStartAppBroadcast(getIntent());
        requestStoragePermission();
    }

    /**
     * A null intent sends nothing; otherwise a fresh intent with ACTION_START_APP goes through
     * LocalBroadcastManager, so only receivers in this process see it, and the incoming intent's
     * extras are not carried over.
     */
    public void sendStartAppBroadcast(Intent intent) {
        if (intent != null) {
            Intent intent1 = new Intent(ACTION_START_APP);
            intent1.setPackage(getPackageName());
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent1);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestStoragePermission() {
        // When the helper reports false, the system dialog is raised with REQ_STORAGE_PERMISSION,
        // so the answer arrives in onRequestPermissionsResult.
        // The helper has already raised the request when it reports false; when the permission is
        // held already no answer will come, so the update check runs here.
        if (PermissionUtils.checkOrRequestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQ_STORAGE_PERMISSION)) {
            UpdateManager.getInstance().init(context).checkUpdate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order: bindings released, context cleared, update manager cancelled, music
        // service stopped, then EventBus unregistered so no further events reach this instance.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        context = null;
        UpdateManager.getInstance().cancel();
        stopService(new Intent(this, MusicService.class));
        EventBus.getDefault().unregister(this);
    }

    /**
     * Time in milliseconds of the last counted back press.
     */
    private long lastBackPressTime = 0;
    /**
     * 0 means the next back press only shows the exit tip; 1 means a press within three seconds
     * exits.
     */
    private int backPressCount = 0;
    /**
     * One-shot three-second timer (tick interval equals duration) whose finish resets
     * backPressCount, so the exit tip expires on its own.
     */
    private CountDownTimer exitTimer = new CountDownTimer(TimeUnit.SECONDS.toMillis(3), TimeUnit.SECONDS.toMillis(3)) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            backPressCount = 0;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Worked case: a press at 0 ms shows the tip and starts the timer; a press at 2000 ms is
        // within 3000 ms and exits. With the second press at 4000 ms the timer has already reset
        // the count at 3000 ms, so it counts as a first press again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long now = System.currentTimeMillis();
            if (backPressCount == 0) {
                lastBackPressTime = now;
                backPressCount++;
                ToastUtil.showShortToastMessage(getContext(), getString(R.string.exit_interval_tip));
                exitTimer.start();
                return true;
            }

            if (now - lastBackPressTime <= TimeUnit.SECONDS.toMillis(3)) {
                // Cancelling keeps the timer from resetting the count during shutdown; the user is
                // logged out before every activity is finished.
                exitTimer.cancel();
                // 清理资源
                UserManager.getInstance().logout();
                super.onKeyDown(keyCode, event);
                App.finishAllActivities();
            } else {
                backPressCount = 0;
            }
            lastBackPressTime = now;
        }
        // Non-back keys, and later back presses outside the three-second window, reach the default
        // handling here.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginResp(UserLoginResp resp) {
        EventBus.getDefault().post(new UserInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThirdLoginResp(ThirdLoginResp resp) {
        EventBus.getDefault().post(new UserInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginExit(LogoutEvent event) {
        // Logout events are only logged here.
        LogUtils.d("onLoginExit");
    }

    /**
     * 自动登录（如果有登录信息）
     */
    private void autoLogin() {
        // 如果是游客模式，不需要自动登录
        if (UserManager.getInstance().isLoggedIn()) {
            return;
        }

        // Nothing happens when no user info is cached. An account type other than null or 0
        // selects third-party login with the cached phone, nickname and icon; type null or 0 uses
        // phone and password, and only when a password is stored.
        UserInfo userInfo = UserManager.getInstance().getCachedUserInfo();
        if (userInfo != null) {
            Integer type = userInfo.getAccountType();
            if (type != null && type != 0) {
                UserLogic.thirdLogin(userInfo.getAccountType().byteValue(), userInfo.getPhone(),
                        userInfo.getNickname(), userInfo.getIconUrl());
            } else {
                if (!TextUtils.isEmpty(userInfo.getPassword())) {
                    UserLogic.login(userInfo.getPhone(), userInfo.getPassword());
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fm = getSupportFragmentManager();
        // Results are forwarded only to the mine tab's fragment, found by its tab tag.
        Fragment fragment = fm.findFragmentByTag(TAG_TAB_MINE);
        // the tab's fragment exists only once that tab has been shown
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start posts a push event; this activity's own onNewPushEvent receives it on a
        // background thread under ThreadMode.ASYNC.
        EventBus.getDefault().post(new PushPresenter.NewPushEvent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent repeats the start broadcast, as on first creation.
        sendStartAppBroadcast(intent);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onNewPushEvent(PushPresenter.NewPushEvent event) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQ_STORAGE_PERMISSION) {
            // Only the first result is checked because a single permission was requested; an empty
            // array, which Android delivers when the request is interrupted, skips the update
            // check, as does a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                UpdateManager.getInstance().init(context).checkUpdate();
            }
        }
    }
}
