/*
 * Pairs a banner view that shows ad lists or error text with a presenter that declares no banner
 * methods of its own.
 */
package com.prinodor.changke.ui.banner;

import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.BaseView;
import com.prinodor.changke.network.protocol.model.AdvertisingInfo;

import java.util.List;

/**
 * 轮播图的视图与presenter约定
 */

public interface BannerContract {

    interface BannerView extends BaseView<BannerPresenter> {
        void showError(String msg);

        /**
         * fromCache is true when the presenter read the list from the local database, and false
         * for a network reply.
         */
        void showBanners(List<AdvertisingInfo> banners, boolean fromCache);
    }

    interface BannerPresenter extends BasePresenter {

    }
}
