/*
 * Contract between one ranking tab and its presenter. refresh and loadMore take a DataType mark,
 * and replies come back through showData, which replaces the list, or appendData, which extends
 * it. The view also gets end-of-page and hint calls.
 */
package com.prinodor.changke.ui.tvshow.mvList;

import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.BaseView;
import com.prinodor.changke.network.protocol.model.RankingMVData;
import com.prinodor.changke.network.protocol.ranking.DataType;

import java.util.List;

public interface MVListContract {

	interface MVListView extends BaseView<MVListPresenter> {

		void finishRefresh();

		void showData(DataType type, List<RankingMVData> mvDatas);

		void showBlackHint(Long selectedId, Integer type);

		void showToast(String msg);

		void finishLoadMore();

		void appendData(DataType type, List<RankingMVData> mvDatas);

		void showNoMore();

		void hideLoading();
	}

	interface MVListPresenter extends BasePresenter {

		void refresh(byte type);

		void loadMore(byte type);
	}

}
