/*
 * Member data lives in users and is shown through the private UsersAdapter, whose items are
 * circular heads built in code rather than inflated. addInitData replaces the list with a full
 * refresh, and addMoreData appends with a range insert. Nothing here fetches data; it only reports
 * through UsersListener. initView, called by every constructor, sets up the horizontal
 * LinearLayoutManager, the adapter and the scroll listener.
 */
package com.prinodor.changke.ui.live.phone.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import com.prinodor.changke.network.protocol.room.MemberInfo;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间在线成员头像条: a horizontal strip of member heads. A tap on a head asks for the user card;
 * dragging past the start reloads the first page and reaching the end asks for the next page.
 */
public class UsersRecyView extends RecyclerView {

    /**
     * Backs the adapter directly; change it only through addInitData or addMoreData so the
     * matching notify call follows.
     */
    private List<MemberInfo> users = new ArrayList<>();
    /**
     * May be null; every callback site checks it before calling.
     */
    private UsersListener listener;
    private UsersAdapter adapter;

    public UsersRecyView(Context context) {
        super(context);
        initView(context);
    }

    public UsersRecyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UsersRecyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new UsersAdapter();
        setAdapter(adapter);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only when scrolling settles, so a single fling triggers at most one
                // request.
                if (newState != SCROLL_STATE_IDLE || listener == null) {
                    return;
                }
                // canScrollHorizontally(1) being false means the right end is reached; that check
                // comes first, so a strip too short to scroll at all asks for more rather than
                // reloading.
                if (!recyclerView.canScrollHorizontally(1)) {
                    listener.getMoreUsers();
                } else if (!recyclerView.canScrollHorizontally(-1)) {
                    listener.getInitUsers();
                }
            }
        });
    }

    public void setListener(UsersListener listener) {
        this.listener = listener;
    }

    /**
     * 首页数据: replaces the strip.
     */
    public void addInitData(List<MemberInfo> list) {
        users.clear();
        if (list != null) {
            users.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 更多数据: appended after the current members.
     */
    public void addMoreData(List<MemberInfo> list) {
        // Null or empty pages change nothing; start is the old size, e.g. 10 members plus 5 new
        // ones inserts positions 10 to 14.
        if (list != null && !list.isEmpty()) {
            int start = users.size();
            users.addAll(list);
            adapter.notifyItemRangeInserted(start, list.size());
        }
    }

    public interface UsersListener {
        void getInitUsers();

        void getMoreUsers();

        void showUserDialog(Long userId);
    }

    private class UsersAdapter extends Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CircleImageView head = new CircleImageView(parent.getContext());
            // A 36dp head with 3dp on each side, so each item takes 42dp of width.
            int size = DensityUtils.dp2px(parent.getContext(), 36);
            int margin = DensityUtils.dp2px(parent.getContext(), 3);
            MarginLayoutParams lp = new MarginLayoutParams(size, size);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            // RecyclerView needs its own LayoutParams type; building it from the
            // MarginLayoutParams keeps the margins.
            head.setLayoutParams(new LayoutParams(lp));
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new ViewHolder(head) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // info is final so the click listener, replaced on each bind, reports the member bound
            // at that time rather than one from a recycled row.
            final MemberInfo info = users.get(position);
            Glide.with(getContext()).load(info.getIconUrl()).placeholder(R.drawable.head_placeholder)
                    .error(R.drawable.head_placeholder).dontAnimate().into((CircleImageView) holder.itemView);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.showUserDialog(info.getUserId());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }
}
