/*
 * Pairs the singer ranking presenter with its list view. The view asks the presenter for the first
 * page, the next page and follow changes. The presenter answers through the view callbacks,
 * including the end of paging and the follow-row update.
 */
package com.prinodor.changke.ui.tvshow.singerList;

import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.BaseView;
import com.prinodor.changke.network.protocol.model.RankingMusicianData;
import com.prinodor.changke.network.protocol.ranking.DataType;

import java.util.List;

/**
 * 歌手页面
 */
public interface SingerListContract {

    interface SingerListPresenter extends BasePresenter {
        /**
         * 拉取第一页数据
         */
        void loadData(byte type);

        /**
         * 关注
         */
        void concernUser(Long userId, int kind);

        /**
         * 拉取下一页数据
         */
        void loadNextPage(byte type);
    }

    interface SingerListView extends BaseView<SingerListPresenter> {
        void showError(String error);

        void onRefreshComplete();

        void onLoadMoreComplete();

        /**
         * The fragment replaces its rows on onDataLoaded and appends rows on onMoreDataLoaded,
         * ignoring empty lists.
         */
        void onDataLoaded(DataType dataType, List<RankingMusicianData> data);

        void onMoreDataLoaded(DataType dataType, List<RankingMusicianData> data);

        //拉取歌曲数据至end
        void onNoMoreData();

        //刷新数据-》关注
        void refreshFollowItem();

    }

}
