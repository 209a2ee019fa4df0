/*
 * Shows a room's chat as a vertical RecyclerView backed by a ChatAdapter that shares the items
 * list. Each add changes that list and then notifies the adapter of exactly the changed range.
 * Live messages go to the bottom and history goes to the top. Both add methods need onViewCreated
 * to have run first, because they use mAdapter and mRecyclerView without null checks.
 */
package com.prinodor.changke.ui.live.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.network.protocol.model.MessageItem;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.live.adapter.ChatAdapter;
import com.prinodor.xingle.R;

import java.util.LinkedList;
import java.util.List;

public class ChatFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private ChatAdapter mAdapter;
    private LinearLayoutManager manager;

    // 升序。最开始的消息在最前面
    private LinkedList<MessageItem> items = new LinkedList<>();

    private boolean firstCreatView = false;

    public static ChatFragment newInstance(long roomId) {
        Bundle args = new Bundle();
        args.putLong("roomId", roomId);

        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup runs once per fragment instance, and items belongs to the instance, so messages
        // added earlier stay in the list.
        if (!firstCreatView) {
            firstCreatView = true;
            mAdapter = new ChatAdapter(items);
            manager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    public void addMessage(MessageItem item) {
        LogUtils.d(item.toString());
        items.add(item);
        // Only the new last position is announced, so rows already shown are not rebound.
        mAdapter.notifyItemInserted(items.size() - 1);
        mRecyclerView.smoothScrollToPosition(items.size() - 1);
    }


    public void addMessage(List<MessageItem> addItems) {   // 历史消息
        LogUtils.d("addMessage:" + addItems.size());
        items.addAll(0, addItems);
        mAdapter.notifyItemRangeInserted(0, addItems.size());
        // Scrolls to index addItems.size(), which is the message that was first before the
        // prepend. For example, 5 history items placed before 10 existing ones scroll to index 5.
        mRecyclerView.smoothScrollToPosition(addItems.size());
    }

    public int getMsgCount() {
        return items == null ? 0 : items.size();
    }

}
