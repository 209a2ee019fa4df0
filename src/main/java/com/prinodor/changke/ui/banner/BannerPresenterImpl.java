/*
 * Feeds the banner view from two sources: a local greenDAO table and a network query whose reply
 * arrives over EventBus. The constructor links itself to the view and reads the cache on a
 * background thread, then posts any cached ads to the main thread with fromCache true. loadBanners
 * sends the query. The reply reaches onQueryBannerResp only while the presenter is registered,
 * which is between start and stop. A successful reply is shown at once and then written over the
 * cache in the background.
 */
package com.prinodor.changke.ui.banner;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.application.App;
import com.prinodor.changke.dao.AdvertisingInfoDao;
import com.prinodor.changke.dao.DaoManager;
import com.prinodor.changke.logic.BannerLogic;
import com.prinodor.changke.network.event.NetEvent;
import com.prinodor.changke.network.protocol.banner.QueryAdvertisingResp;
import com.prinodor.changke.network.protocol.model.AdvertisingInfo;
import com.prinodor.changke.utils.CollectionUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BannerPresenterImpl implements BannerContract.BannerPresenter {
    private final BannerContract.BannerView view;
    /**
     * Bound to the main looper so that cached results posted from the background task run on the
     * UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    public BannerPresenterImpl(BannerContract.BannerView view) {
        this.view = view;
        // Hands this presenter to the view before any data reaches it.
        this.view.setPresenter(this);
        App.execute(new Runnable() {
            @Override
            public void run() {
                final List<AdvertisingInfo> cached = DaoManager.getInstance().getDaoSession().getAdvertisingInfoDao().loadAll();
                // An empty or missing cache posts nothing, so the view only ever receives cached
                // data that has at least one ad.
                if(CollectionUtils.isNotEmpty(cached)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            BannerPresenterImpl.this.view.showBanners(cached, true);
                        }
                    });
                }
            }
        });
    }

    public void loadBanners() {
        // Returns at once. The answer comes back as a QueryAdvertisingResp event, which is missed
        // unless start has registered this presenter.
        BannerLogic.queryBanner(BannerLogic.BannerType.BANNER, UserManager.getInstance().getUserId());
    }

    @Override
    public void start() {
        // EventBus rejects a second registration of the same subscriber, so repeated start calls
        // are guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onNetEvent(NetEvent event) {
        if (event.getEvent() == 1) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryBannerResp(final QueryAdvertisingResp resp) {
        // Only replies whose header msgId equals the BANNER type are handled. Other
        // QueryAdvertisingResp events are ignored.
        if (BannerLogic.BannerType.BANNER.equals(resp.getHeader().getMsgId())) {
            LogUtils.d("BannerPresenter onQueryBannerResp() called with: resp = [" + resp + "]");

            // A result code of -1, or any result other than 0, ends in showError with the reply's
            // message. Only result 0 shows banners.
            if (-1 == resp.getResultCode()) {

                view.showError(resp.getResultMsg());

            } else {

                if (resp.getResult() == 0) {
                    view.showBanners(resp.getInfos(), false);
                    //缓存数据
                    App.execute(new Runnable() {
                        @Override
                        public void run() {
                            // The stored cache is replaced only by a non-empty list. An empty
                            // success leaves the previous ads in the table for the next cache
                            // load.
                            if(CollectionUtils.isNotEmpty(resp.getInfos())) {
                                AdvertisingInfoDao dao = DaoManager.getInstance().getDaoSession().getAdvertisingInfoDao();
                                try {
                                    // An UnsupportedOperationException from deleteAll is
                                    // swallowed, so the new ads are still saved.
                                    dao.deleteAll();
                                } catch (UnsupportedOperationException e) {

                                }
                                for (AdvertisingInfo info : resp.getInfos()) {
                                    LogUtils.d(info);
                                    dao.save(info);
                                }
                            }
                        }
                    });
                } else {
                    view.showError(resp.getResultMsg());
                }
            }

        }
    }

}
