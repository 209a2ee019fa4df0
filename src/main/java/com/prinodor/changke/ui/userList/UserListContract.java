/*
 * Pairs the view and presenter interfaces for the user list screen. The presenter fires network
 * requests and later pushes results back through View2, on either the refresh path or the
 * load-more path.
 */
package com.prinodor.changke.ui.userList;

import com.prinodor.changke.BaseView;
import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.network.protocol.ranking.DataType;

import java.util.List;

public class UserListContract {

  public interface View2 extends BaseView<UserListPresenter>{
    void refreshComplete();

    void onFollowResult(Long uid, Integer type);

    void showToast(String msg);

    void showRefreshedList(List data);

    void setToolbarLoading(boolean isLoading);

    void showMoreList(List data);

    void loadMoreComplete();

    void onLoadError();
  }

  public interface Presenter extends BasePresenter {
    /**
     * pageNo is a page index that the caller advances. loadMore tells the presenter which View2
     * callbacks should receive the reply.
     */
    void loadRankingMusicians(DataType type, int pageNo, int pageSize, boolean loadMore);

    void followUser(Long userId, Integer type);

    /**
     * Takes no page number: the presenter pages search results itself, from the last item it
     * received.
     */
    void searchMusicians(String keyword, int pageSize, boolean loadMore);
  }

}
