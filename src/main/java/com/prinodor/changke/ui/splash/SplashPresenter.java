/*
 * Runs the splash screen. Once start registers it on the default EventBus, it posts delayed
 * main-thread tasks: query the splash banner, show a locally stored advertising image, make sure a
 * visitor login exists, and after three seconds tell the view to proceed. Network replies arrive
 * as EventBus events. Login replies store the returned user, a NetEvent with code 1 logs the
 * cached user in again, and a splash banner reply hands its advertising list to the view. stop
 * unregisters and drops pending tasks.
 */
package com.prinodor.changke.ui.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.logic.BannerLogic;
import com.prinodor.changke.logic.UserLogic;
import com.prinodor.changke.network.event.NetEvent;
import com.prinodor.changke.network.protocol.banner.QueryAdvertisingResp;
import com.prinodor.changke.network.protocol.model.AdvertisingInfo;
import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.network.protocol.user.ThirdLoginResp;
import com.prinodor.changke.network.protocol.user.UserLoginResp;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.LaunchImagePaths;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashPresenter implements SplashContract.Presenter {
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private SplashContract.View2 view;
    private Context context;

    public SplashPresenter(SplashContract.View2 v) {
        this.view = v;
        // The view must be a SplashFragment or this cast throws ClassCastException; its context is
        // captured once here and reused for every Glide load.
        this.context = ((SplashFragment) v).getContext();
    }

    private void ensureLoggedIn() {
        LogUtils.d(UserManager.getInstance().getVisitorId());
        // A visitor login is requested only while no visitor id is stored, so later calls send
        // nothing once one exists.
        if (!UserManager.getInstance().hasVisitorId()) {
            UserLogic.visitorLogin();
        }
    }

    public void scheduleSplashTasks() {
        // Both 800 ms tasks run in the order they are posted, so the banner query and local image
        // load come before the login check.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BannerLogic.queryBanner(BannerLogic.BannerType.SPLASH, UserManager.getInstance().getUserId());
                loadSplashImage(LaunchImagePaths.getAdvImagePath());
            }
        }, 800L);

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ensureLoggedIn();
            }
        }, 800L);

        // Fires 3000 ms after scheduling whether or not the banner or login replies have arrived;
        // stop cancels it if called sooner.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.proceed();
            }
        }, 3000L);
    }

    public void loadSplashImage(String path) {
        // Skipping the memory cache makes each call decode the file again instead of reusing a
        // bitmap cached under the same path. A missing or unreadable file leaves the view
        // untouched, since only onResourceReady is overridden.
        Glide.with(context)
                .load(new File(path))
                .asBitmap()
                .skipMemoryCache(true)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (resource != null) {
                            view.showAdvImage(resource);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginResp(UserLoginResp loginResp) {
        // A resultCode of -1 or any non-zero result leaves the stored user unchanged.
        if (-1 != loginResp.getResultCode() && loginResp.getResult() == 0) {
            UserInfo userInfo = loginResp.getUserInfo();
            UserManager.getInstance().saveUserInfo(userInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onNetEvent(NetEvent netEvent) {
        // ASYNC mode runs this on a background thread, so the login calls below are issued off the
        // UI thread; event codes other than 1 are ignored.
        if (netEvent.getEvent() == 1) {
            UserInfo userInfo = UserManager.getInstance().getCachedUserInfo();
            if (userInfo != null) {
                Integer accountType = userInfo.getAccountType();
                // A null or 0 account type means a password login, skipped when no password is
                // cached; any other type, for example 3, goes to thirdLogin with that value cast
                // to a byte.
                if (accountType == null || accountType == 0) {
                    String password = userInfo.getPassword();
                    if (!TextUtils.isEmpty(password)) {
                        UserLogic.login(userInfo.getPhone(), userInfo.getPassword());
                    }
                } else {
                    UserLogic.thirdLogin(userInfo.getAccountType().byteValue(), userInfo.getPhone(), userInfo.getNickname(), userInfo.getIconUrl());
                }
            }
            // Runs even when no user is cached, so a visitor login is still requested if no
            // visitor id exists.
            ensureLoggedIn();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryAdvResp(QueryAdvertisingResp resp) {
        // Only replies whose header msgId matches the splash banner type are handled; replies to
        // other banner queries are ignored.
        if (BannerLogic.BannerType.SPLASH.equals(resp.getHeader().getMsgId())) {
            LogUtils.d("SplashPresenter onQueryAdvResp() called with: resp = [" + resp + "]");
            if (-1 != resp.getResultCode() && resp.getResult() == 0
                    && CollectionUtils.isNotEmpty(resp.getInfos()) && resp.getInfos().size() > 0) {
                view.bindAdvertising(resp.getInfos());
                // The whole list is bound, but only the first entry's image URL and end time are
                // loaded.
                view.loadAdvImage(((AdvertisingInfo) resp.getInfos().get(0)).getImageUrl(),
                        ((AdvertisingInfo) resp.getInfos().get(0)).getEndTime());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThirdLoginResp(ThirdLoginResp resp) {
        if (-1 != resp.getResultCode() && resp.getResult() == 0) {
            UserInfo userInfo = resp.getUserInfo();
            UserManager.getInstance().saveUserInfo(userInfo);
        }
    }


    @Override
    public void start() {
        // The guard stops a second start from registering twice, which EventBus rejects with an
        // exception; the three tasks are still posted again on every call.
        if (!EventBus.getDefault().isRegistered(SplashPresenter.this)) {
            EventBus.getDefault().register(SplashPresenter.this);
        }
        scheduleSplashTasks();
    }

    @Override
    public void stop() {
        EventBus.getDefault().unregister(SplashPresenter.this);
        // Passing null removes every pending runnable on this handler, so proceed never fires if
        // stop comes first.
        mainHandler.removeCallbacksAndMessages(null);
    }
}
