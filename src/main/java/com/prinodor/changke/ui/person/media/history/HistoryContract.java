/*
 * Declares both sides of the play-history screen. The presenter loads first or next pages of MV or
 * music history. The view gets MV pages through showFirstPage and appendItems and music pages
 * through showNewItems and prependItems, and it also has loading, toast and error callbacks.
 */
package com.prinodor.changke.ui.person.media.history;

import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.BaseView;

import java.util.List;

/**
 * This specifies the contract between the view and the presenter.
 */
public class HistoryContract {
    public interface HistoryPresenterContract extends BasePresenter {

        void loadMvFirstPage();

        void loadMvNextPage();

        void loadMusicFirstPage();

        void loadMusicNextPage();
    }

    public interface HistoryView extends BaseView<HistoryPresenter> {
        void finishLoading();
        void showToast(String errorMsg);
        void showFirstPage(List items);
        void showError(String errorMessage);
        void showNewItems(List items);
        void appendItems(List items);
        void prependItems(List items);

    }
}
