/*
 * Shows the paged system-notice list in an XRecyclerView and routes taps to handlers chosen by
 * message type. Pull-to-refresh and load-more call the presenter, whose EventBus responses come
 * back into showSysMsgs or onLoadComplete; those update the adapter and end the indicators. The
 * presenter attaches itself through setPresenter from its own constructor. It is subscribed from
 * onActivityCreated and onStart, and unsubscribed in onStop. Handlers registered in onCreate stay
 * in the shared JumpDispatcher until onDestroy clears them.
 */
package com.prinodor.changke.ui.person.notic.system;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.changke.application.App;
import com.prinodor.changke.jump.AdapterTypes;
import com.prinodor.changke.jump.JumpDispatcher;
import com.prinodor.changke.jump.convert.SysMsgConverter;
import com.prinodor.changke.jump.handler.AuthHandler;
import com.prinodor.changke.jump.handler.H5Handler;
import com.prinodor.changke.jump.handler.HomePageHandler;
import com.prinodor.changke.jump.handler.LiveHandler;
import com.prinodor.changke.jump.handler.MusicHandler;
import com.prinodor.changke.jump.handler.MvHandler;
import com.prinodor.changke.jump.handler.RechargeHandler;
import com.prinodor.changke.jump.handler.UploadMvHandler;
import com.prinodor.changke.network.protocol.model.SysMsgInfo;
import com.prinodor.changke.push.query.PushInfoQueries;
import com.prinodor.changke.serivce.PushPresenter;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.person.notic.BaseListAdapter;
import com.prinodor.changke.ui.tvshow.recycler.HorizontalDividerDecoration;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NoticeSystemFragment extends BaseFragment
        implements XRecyclerView.LoadingListener, BaseListAdapter.OnItemClickListener, NoticeSystemContract.View2 {

    @BindView(R.id.xrecycler_view_notic_system)
    XRecyclerView mRecyclerView;

    @BindView(R.id.empty_view_root)
    View emptyView;

    /**
     * Created in onCreate rather than onViewCreated, so the same instance is kept across view
     * recreation and is ready when onViewCreated attaches it.
     */
    private SystemAdapter adapter;

    /**
     * Set only through setPresenter; onLoadMore, onStart and onStop use it without a null check,
     * so it must be attached before they run.
     */
    private NoticeSystemContract.Presenter presenter;

    /**
     * The presenter constructor calls setPresenter on this fragment, so that is how the fragment
     * gets its presenter. A fragment restored by the fragment manager gets one in
     * onActivityCreated.
     */
    public static NoticeSystemFragment newInstance() {
        NoticeSystemFragment fragment = new NoticeSystemFragment();
        new NoticeSystemPresenter(fragment);
        return fragment;
    }

    @Override
    public void onLoadReset() {
        LogUtils.d("NoticeSystemFragment loadReset() called with: ");
    }

    @Override
    public void onLoadFinish(Cursor cursor) {
        LogUtils.d("NoticeSystemFragment loadFinish() called with: cursor = [" + cursor + "]");
    }

    @Override
    public void setPresenter(NoticeSystemContract.Presenter presenter1) {
        presenter = presenter1;
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showShortToastMessage(getActivity(), msg);
    }

    @Override
    public void showSysMsgs(List<SysMsgInfo> info, boolean nextPage) {
        // Next page: a non-empty list is appended; an empty one means the end, so the footer shows
        // no-more and load-more is switched off until onRefresh turns it back on.
        if (nextPage) {
            if (CollectionUtils.isNotEmpty(info)) {
                adapter.addItems(info);
            } else {
                mRecyclerView.setNoMore(true);
                mRecyclerView.setLoadingMoreEnabled(false);
            }
            mRecyclerView.loadMoreComplete();
        } else {
            // First page: the items replace the adapter contents even when the list is empty, and
            // no-more is flagged so the footer does not offer more.
            if (!CollectionUtils.isNotEmpty(info)) {
                mRecyclerView.setNoMore(true);
            }
            adapter.setItems(info);
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onLoadComplete() {
        // Called on failure; ends both indicators, because this call does not say whether a
        // refresh or a load-more was running.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notic_system;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.d("NoticeSystemFragment onActivityCreated() called with: savedInstanceState = [" + savedInstanceState + "]");

        // Starts in the refreshing state. onViewCreated has already run by now, so the listener
        // and adapter are in place.
        // The presenter listens before the request goes out (onStart comes later).
        if (presenter == null) {
            new NoticeSystemPresenter(this);
        }
        presenter.start();
        mRecyclerView.setRefreshing(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("NoticeSystemFragment onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");

        adapter = new SystemAdapter();
        adapter.setOnItemClickListener(this);
        // SysMsgInfo items get a converter for the dispatcher, and each numeric type under
        // AdapterTypes.SYSTEM maps to a handler class; 12 and 19 both use LiveHandler. These
        // registrations go to the app-wide dispatcher instance, which is why onDestroy removes
        // them.
        JumpDispatcher.getInstance().registerConverter(SysMsgInfo.class, new SysMsgConverter());
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.SYSTEM, 11, MvHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.SYSTEM, 15, H5Handler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.SYSTEM, 13, HomePageHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.SYSTEM, 12, LiveHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.SYSTEM, 14, RechargeHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.SYSTEM, 16, UploadMvHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.SYSTEM, 17, AuthHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.SYSTEM, 19, LiveHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.SYSTEM, 10, MusicHandler.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JumpDispatcher.getInstance().clearHandlers(AdapterTypes.SYSTEM);
    }

    @Override
    public void onItemClick(View view) {
        // The tag is set by SystemAdapter.bindItem; a view without a SysMsgInfo tag is ignored.
        Object item = view.getTag(R.id.item_data_key);
        if (item instanceof SysMsgInfo) {
            JumpDispatcher.getInstance().dispatch(item);
        }
    }

    @Override
    public void onLoadMore() {
        presenter.loadMessages(true);
    }

    @Override
    public void onRefresh() {
        // Clears the no-more state left by an earlier empty page, so load-more works again once
        // the list reloads.
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setNoMore(false);
        if (presenter != null) {
            presenter.loadMessages(false);
        }
        // Messages are marked read only while the page is shown to the user; the query and the
        // event post are handed to App.execute instead of running inline.
        if (userVisible) {
            App.execute(new Runnable() {
                @Override
                public void run() {
                    PushInfoQueries.markReadType1();
                    EventBus.getDefault().post(new PushPresenter.NewPushEvent());
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // start checks isRegistered, so calling it again after onActivityCreated does not register
        // twice.
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Unsubscribed while stopped, so responses that arrive during that time never reach the
        // view.
        presenter.stop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LogUtils.d("NoticeSystemFragment onViewCreated() called with: view = [" + view + "], savedInstanceState = [" + savedInstanceState + "]");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new HorizontalDividerDecoration(getActivity(), R.drawable.divider_horizontal_drawable));
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setEmptyView(emptyView);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Kept from setUserVisibleHint and starts false, so a fragment that is never hinted visible
     * never marks messages read on refresh.
     */
    private boolean userVisible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        userVisible = isVisibleToUser;
    }
}
