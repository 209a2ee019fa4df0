/*
 * Pairs the ranking list view callbacks with the single presenter call that fetches one page. The
 * isLoadMore flag given to loadRanking comes back in onDataLoaded or finishLoading, so the view
 * can tell whether to replace the list or append to it.
 */
package com.prinodor.changke.ui.person.media.music;

import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.BaseView;
import com.prinodor.changke.network.protocol.model.QueryMVInfo;

import java.util.List;

public class MusiclistContract {
    public interface MusiclistView extends BaseView<MusiclistPresenterImpl> {
        void onPraiseChanged(QueryMVInfo qmi);

        void onDataLoaded(List dataList, boolean isLoadMore);

        void finishLoading(boolean isLoadMore);
    }

    public interface MusiclistPresenter extends BasePresenter {
        /**
         * currentPage and pageSize are ints here, but the implementation narrows both to short
         * before sending them.
         */
        void loadRanking(Long userId, int currentPage, int pageSize, boolean isLoadMore);
    }
}
