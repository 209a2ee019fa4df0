/*
 * Presenter for the user list: it starts ranking, search and follow requests through the logic
 * classes and receives the replies as EventBus events on the main thread. Replies are matched to
 * the latest request only through the shared loadingMore flag, and search paging through
 * lastMusician. Events are received only between start() and stop().
 */
package com.prinodor.changke.ui.userList;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.logic.RankingLogic;
import com.prinodor.changke.logic.SearchLogic;
import com.prinodor.changke.logic.UserLogic;
import com.prinodor.changke.network.protocol.concern.ConcernResp;
import com.prinodor.changke.network.protocol.model.MusicianSearchInfo;
import com.prinodor.changke.network.protocol.ranking.DataType;
import com.prinodor.changke.network.protocol.ranking.QueryRankingMusicianDataResp;
import com.prinodor.changke.network.protocol.search.MusicianSearchResp;
import com.prinodor.changke.ui.tvshow.music.service.PlayingStatus;
import com.prinodor.changke.utils.CollectionUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserListPresenter implements UserListContract.Presenter{

	private UserListContract.View2 view;

	private String tag = "UserListPresenter";

	/**
	 * Set by each request and read by the reply handlers to pick refresh or load-more callbacks.
	 * With two requests in flight, both replies follow the later request's value.
	 */
	private boolean loadingMore;

	/**
	 * Cursor for search paging: the last musician of the most recent non-empty search page.
	 */
	private MusicianSearchInfo lastMusician = null;

	public UserListPresenter(UserListContract.View2 view){
		this.view = view;
		// Hands itself to the view, which keeps the reference, so a caller can construct this and
		// drop the result.
		view.setPresenter(this);
	}

  @Override public void loadRankingMusicians(DataType type, int pageNo, int pageSize, boolean loadMore) {
	  this.loadingMore = loadMore;
		// Page values are narrowed to short, so values above 32767 would wrap.
		RankingLogic.queryRankingData(type, (short) pageNo, (short)pageSize, UserManager.getInstance().getUserId());
	}

  @Override public void followUser(Long userId, Integer isLike) {
	  // isLike is 1 to follow and 0 to unfollow, as sent by UserListFragment.
	  UserLogic.concernUser(UserManager.getInstance().getUserId(), userId,isLike);
  }

  @Override public void searchMusicians(String keyword, int pageSize, boolean loadMore) {
		this.loadingMore = loadMore;
		Integer fansCount = 0;
		Long enrollTime = 0l;
		// A fresh search resets the cursor, so the first page is requested with fansCount 0 and
		// enrollTime 0.
		if(!loadMore){
			lastMusician = null;
		}

		if (lastMusician != null) {
			LogUtils.d(lastMusician.toString());
			// Continues from the last item: if it had fansCount 120, the next query sends 120
			// along with its create time.
			fansCount = lastMusician.getFansCount();
			enrollTime = lastMusician.getCreateTime();
		}
    SearchLogic.searchMusician(keyword, UserManager.getInstance().getUserId(), fansCount, enrollTime, pageSize);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
	public void onConcernUserResp(ConcernResp resp) {
		LogUtils.d(tag+" onConcernUserResp() called with: " + "resp = [" + resp + "]");
		// A resultCode of -1 and a non-zero result are both treated as failure: progress is closed
		// and the message is shown.
		if (-1 == resp.getResultCode()) {
			view.onLoadError();
			view.showToast(resp.getResultMsg());
		} else {
			if (0L == resp.getResult()) {
				view.onFollowResult(resp.getUids(), resp.getType());
			} else {
				view.onLoadError();
				view.showToast(resp.getResultMsg());
			}
		}
	}

  @Subscribe(threadMode = ThreadMode.MAIN)
	public void onMusicianDataResp(QueryRankingMusicianDataResp resp) {
		LogUtils.d(tag + resp.toString());
		// Every failure path still ends the matching refresh or load-more spinner, so the list
		// does not stay in its loading state.
		if (-1 == resp.getResultCode()) {
			view.showToast(resp.getResultMsg());
			if(loadingMore){
				view.loadMoreComplete();
			} else{
				view.refreshComplete();
			}
		} else {
			if (resp.getResult() == 0) {
				if(loadingMore){
					view.showMoreList(resp.getData());
				} else {
					view.showRefreshedList(resp.getData()); // 更新第一页的音乐侯信息
				}
			} else {
				view.showToast(resp.getResultMsg());
				if (loadingMore) {
					view.loadMoreComplete();
				} else {
					view.refreshComplete();
        }
			}
		}
	}


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPlayingStatus(PlayingStatus status) {
    // Forwards playback state to the toolbar animation.
    LogUtils.d(tag," onPlayingStatus()" + status.getPlaying());
    if (status.getPlaying()) {
      view.setToolbarLoading(true);
    } else {
      view.setToolbarLoading(false);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
	public void onUserListResp(MusicianSearchResp resp) {
		LogUtils.d(tag + resp.toString());
		if (-1 == resp.getResultCode()) {
			view.showToast(resp.getResultMsg());
			if(loadingMore){
				view.loadMoreComplete();
			} else{
				view.refreshComplete();
			}
		} else {
			if (resp.getResult() == 0) {
				List<MusicianSearchInfo> data = resp.getMvSearchInfo();
				// 记录最后一条，作为下一页的查询起点
				if(CollectionUtils.isNotEmpty(data) ){
					lastMusician = data.get(data.size()-1);
				}
				if (loadingMore) {
					view.showMoreList(resp.getMvSearchInfo());
				} else {
					view.showRefreshedList(resp.getMvSearchInfo()); // 更新第一页的歌手信息
				}
			} else {
				view.showToast(resp.getResultMsg());
				if (loadingMore) {
					view.loadMoreComplete();
				} else {
					view.refreshComplete();
				}
			}
		}
	}

  @Override public void start() {
    // The check makes repeated start() calls harmless, since EventBus throws when a subscriber
    // registers twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override public void stop() {
    // The check makes stop() harmless without a matching start(), and unregistering stops reply
    // events reaching the view.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }
}
