/*
 * Defines the MV list view callbacks and the presenter's load calls, one for each kind of list:
 * musician ranking, home MVs, search, and a user's MVs. Every load takes isLoadMore, and the view
 * callbacks take the same flag, so a refresh can be told apart from an appended page.
 */
package com.prinodor.changke.ui.person.media.mv;

import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.BaseView;
import com.prinodor.changke.network.protocol.model.QueryMVInfo;
import com.prinodor.changke.network.protocol.ranking.DataType;

import java.util.List;

/**
 * MV列表容器用到
 */

public class MVlistContract {

    public interface MVlistView extends BaseView<MvListPresenter> {
        void onLikeChanged(QueryMVInfo qmi);
        void showToast(String msg);
        void onLoadError(String msg, boolean isLoadMore);
        void onDataLoaded(List dataList, boolean isLoadMore);
        void finishLoading(boolean isLoadMore);
    }

    public interface MVlistPresenter extends BasePresenter {

        void loadRankingMusicians(int currentPage, int pageSize, boolean isLoadMore);
        /**
         * Unlike the other loads, the page size here is a short.
         */
        void loadHomeMV(DataType dataType,int page, short pageSize, boolean isLoadMore);
        /**
         * Search pages by cursor values taken from the last item shown rather than by a page
         * number.
         */
        void loadSearchResults(Long mvId, Integer lastCreateTime, Integer pageSize, String text, boolean isLoadMore);

        void loadUserMVs(Long userId, Long mvId, Integer pageSize, int type, boolean isLoadMore);
    }

}
