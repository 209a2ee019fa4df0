/*
 * Declares the two roles of the liked-MV screen: the presenter loads a user's first or next page,
 * and the view shows the first page, further pages, load errors and toasts.
 */
package com.prinodor.changke.ui.enjoy.mv;

import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.BaseView;

import java.util.List;

public class EnJoyMvContract {

    interface View2 extends BaseView<MvPresenter> {

        void showToast(String message);

        void showMvList(List list);

        void hideLoading();

        void showLoadError(String error);

        void showMoreMv(List list);

    }

    public interface Presenter  extends BasePresenter {

        void loadFirstPage(Long userId);

        void loadNextPage(Long userId);

    }
}
