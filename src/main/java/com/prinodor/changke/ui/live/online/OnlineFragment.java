/*
 * Shows a room's online viewers in a vertical XRecyclerView, topped by a header with a horizontal
 * list of gift givers, a title and an online count. Setup runs once, in the first onViewCreated,
 * and requests page 0 of members through RoomLogic. Results come back through the public load
 * methods: loadMember merges members into a map keyed by user id and reloads OnlineAdapter, and
 * loadHelpList replaces the givers list. Pull-to-refresh resets paging and also asks for the give
 * rank list. Load-more only advances the page, and loadMoreComplete ends both spinners.
 */
package com.prinodor.changke.ui.live.online;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.logic.RoomLogic;
import com.prinodor.changke.network.protocol.room.GiverInfo;
import com.prinodor.changke.network.protocol.room.MemberInfo;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.dialog.UserDialog;
import com.prinodor.changke.ui.live.adapter.OnlineAdapter;
import com.prinodor.changke.ui.live.adapter.OnlineHeadAdapter;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 在线观众
 */

public class OnlineFragment extends BaseFragment {
    /**
     * Keyed by user id, so a member returned on two pages is stored once, and the later page's
     * entry replaces the earlier one.
     */
    private HashMap<Long, MemberInfo> items = new HashMap<>();
    private List<GiverInfo> headItems = new ArrayList<>();
    /**
     * Zero-based page index shared by the loading listener and loadMember. Refresh sets it to 0
     * and load-more increments it, so the third load-more after a refresh requests page 3.
     */
    private int page = 0;
    private int pageSize = 16;
    private OnlineAdapter mAdapter;
    private LinearLayoutManager manager, headManager;
    private long mRoomId;
    private OnlineHeadAdapter headAdapter;
    private TextView mOnlinCount;
    private TextView mTitle;
    private RecyclerView hRecyclerView;

    @BindView(R.id.recyclerView)
    XRecyclerView mRecyclerView;


    /**
     * Keeps the adapter, listeners and the first request from being set up again when
     * onViewCreated runs a second time on the same instance.
     */
    private boolean firstCreatView = false;

    /**
     * Builds the list header and assigns mTitle, mOnlinCount, headAdapter and hRecyclerView.
     * loadHelpList, setOnlinCount and updateHelpState use these fields, so they depend on this
     * method having run.
     */
    private View headView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.online_head, null);
        hRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mTitle = (TextView) view.findViewById(R.id.title);
        mOnlinCount = (TextView) view.findViewById(R.id.onlin_count);
        // Must run after mOnlinCount is assigned above, since setOnlinCount writes straight into
        // it.
        setOnlinCount(0L);
        headManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        hRecyclerView.setLayoutManager(headManager);
        hRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Adds a 1dp left gap before each giver except the one at position 0, so the
                // spacing falls only between items.
                if (parent.getChildPosition(view) != 0) {
                    outRect.left = DensityUtils.dpToPx(getActivity(), 1.0F);
                }
            }
        });
        headAdapter = new OnlineHeadAdapter(headItems);
        hRecyclerView.setAdapter(headAdapter);
        // Fixes the horizontal list to the full screen width instead of letting it wrap its
        // content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.getScreenWidth(getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT);
        hRecyclerView.setLayoutParams(params);
        return view;
    }


    public static OnlineFragment newInstance(long roomId) {
        Bundle bundle = new Bundle();
        bundle.putLong("roomId", roomId);
        OnlineFragment onlineFragment = new OnlineFragment();
        onlineFragment.setArguments(bundle);
        return onlineFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online;
    }

    /**
     * A null list leaves the givers untouched. An empty list clears them and hides the title, and
     * a non-empty list replaces them and shows the title.
     */
    public void loadHelpList(List<GiverInfo> members) {
        if (members != null) {
            headItems.clear();
            if (members.size() > 0) {
                headItems.addAll(members);
                mTitle.setVisibility(View.VISIBLE);
            } else {
                mTitle.setVisibility(View.GONE);
            }
            headAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Only a page-0 result clears the map first, so a refresh replaces the members while load-more
     * results are merged in. A null list changes nothing.
     */
    public void loadMember(List<MemberInfo> members) {
        if (members != null) {
            if (page == 0)
                items.clear();
            for (MemberInfo memberInfo : members) {
                items.put(memberInfo.getUserId(), memberInfo);
            }
            mAdapter.reload(items);
        }
    }

    /**
     * Ends both the refresh and the load-more indicators, because a response does not say which of
     * the two started the request. It does nothing if the view is not bound.
     */
    public void loadMoreComplete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
            mRecyclerView.loadMoreComplete();
        }
    }

    public void loadVicter(Long userId) {
        mAdapter.loadVicter(userId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRoomId = getArguments().getLong("roomId", 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        if (!firstCreatView) {
            firstCreatView = true;
            mAdapter = new OnlineAdapter(items);
            manager = new LinearLayoutManager(getActivity());
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.addHeaderView(headView());
            mAdapter.setOnItemClickListener(new OnlineAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, long userId) {
                    // A user id of -1 opens no profile dialog.
                    if (userId != -1) {
                        new UserDialog(getActivity(), userId).show();
                    }
                }
            });
            mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    page = 0;
                    // Page 0 makes loadMember clear the old members when the result arrives.
                    RoomLogic.getMembersReq(mRoomId, page, pageSize);
                    // Only a refresh reloads the givers, using the current user's id. The first
                    // load and load-more fetch members only.
                    RoomLogic.giveRankListReq(mRoomId, UserManager.getInstance().getUserId());
                }

                @Override
                public void onLoadMore() {
                    page++;
                    RoomLogic.getMembersReq(mRoomId, page, pageSize);
                }
            });
            //获取初始数据
            RoomLogic.getMembersReq(mRoomId, page, pageSize);
        }
    }

    /**
     * Formats the count into the all_online string. It must not be called before headView has
     * assigned mOnlinCount.
     */
    public void setOnlinCount(Long onlinCount) {
        mOnlinCount.setText(getString(R.string.all_online, onlinCount));
    }

    /**
     * Visits every giver whose id equals the boxed userId, so duplicates are all updated, and it
     * redraws the header after each match.
     */
    public void updateHelpState(long userId, int helpState) {
        for (int i = 0; i < headItems.size(); i++) {
            GiverInfo info = headItems.get(i);
            if (info.getUserId().equals(userId)) {
                // The int state is narrowed to a byte, so only its low 8 bits are kept. For
                // example, 1 stays 1 and 257 becomes 1.
                info.setIsFollow((byte) helpState);
                headItems.set(i, info);
                headAdapter.notifyDataSetChanged();
            }
        }
    }

}
