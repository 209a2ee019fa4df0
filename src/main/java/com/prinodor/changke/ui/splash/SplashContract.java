/*
 * Pairs the splash presenter with its view: the view accepts advertising data, an ad bitmap, and
 * an ad image URL with its end time, and it gets a signal to move on past the splash.
 */
package com.prinodor.changke.ui.splash;

import android.graphics.Bitmap;

import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.BaseView;
import com.prinodor.changke.network.protocol.model.AdvertisingInfo;

import java.util.List;

public interface SplashContract {
    interface Presenter extends BasePresenter {
    }

    interface View2 extends BaseView<Presenter> {
        void bindAdvertising(List<AdvertisingInfo> advertisingInfos);
        void proceed();
        void showAdvImage(Bitmap bitmap);

        void loadAdvImage(String url, Long endtime);
    }
}
