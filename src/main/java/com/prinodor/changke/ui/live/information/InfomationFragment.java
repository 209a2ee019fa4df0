/*
 * Shows a room's details: a header with title, price label, producer name, start time and intro,
 * followed by the room's pictures listed through MVDetailInfoAdapter. The RoomInfo travels in the
 * arguments under EXTRA_ROOMINFO. It is read in onCreate and bound in onViewCreated once the views
 * exist. bindData is public, so the header can be refilled with another RoomInfo later, but only
 * after onViewCreated has built the header, because bindData writes to the fields that headView
 * fills.
 */
package com.prinodor.changke.ui.live.information;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.changke.constant.AppConstants;
import com.prinodor.changke.network.protocol.model.RoomInfo;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.tvshow.adapter.MVDetailInfoAdapter;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.DateUtils;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.changke.utils.UiUtil;
import com.prinodor.xingle.R;

import java.util.Date;

public class InfomationFragment extends BaseFragment {
    public static final String EXTRA_ROOMINFO = "ROOM_INFO";
    @BindView(R.id.recycler_information)
    XRecyclerView mRecyclerView;

    private MVDetailInfoAdapter mAdapter;
    private LinearLayoutManager manager;

    private TextView tvTheme, tvType, tvProduce, tvTime, tvAbout;
    private FrameLayout more;

    private RoomInfo data;

    private boolean firstCreatView = false;

    /**
     * Inflates the header at full screen width and keeps its views in fields. bindData depends on
     * those fields, so this method must run before any bind.
     */
    private View headView() {
        View head_view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_information_head, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(DensityUtils.getScreenWidth(getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT);
        head_view.setLayoutParams(layoutParams);
        tvTheme = (TextView) head_view.findViewById(R.id.tv_theme);
        tvType = (TextView) head_view.findViewById(R.id.tv_type);
        tvProduce = (TextView) head_view.findViewById(R.id.tv_produce);
        tvTime = (TextView) head_view.findViewById(R.id.tv_time);
        tvAbout = (TextView) head_view.findViewById(R.id.tv_about);
        more = (FrameLayout) head_view.findViewById(R.id.fl_more);
        return head_view;
    }

    public static InfomationFragment newInstance(RoomInfo data) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_ROOMINFO, data);
        InfomationFragment fragment = new InfomationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments set by newInstance. data can still be null, and bindData accepts a
        // null.
        data = (RoomInfo) getArguments().getSerializable(EXTRA_ROOMINFO);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once per instance. The header is added before setAdapter, and both pull refresh and
        // load-more are turned off, so the list only scrolls. Binding comes last, after the header
        // views exist.
        if (!firstCreatView) {
            firstCreatView = true;
            mAdapter = new MVDetailInfoAdapter(getContext());
            manager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.addHeaderView(headView());
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setPullRefreshEnabled(false);
            mRecyclerView.setLoadingMoreEnabled(false);
            mRecyclerView.refreshComplete();
            bindData(data);
        }
    }

    public void bindData(RoomInfo data) {
        LogUtils.d(String.valueOf(data));
        // A null RoomInfo leaves every header view unchanged.
        if (null != data) {
            // Price label order: a payStatus equal to AppConstants.kindByteTwo wins and shows the
            // paid text. Otherwise, a negative presoldAmount hands the choice to livesoldAmount,
            // and a zero or positive presoldAmount is used directly. When no branch matches, such
            // as with a null presoldAmount, tvType keeps its earlier text and color.
            if (null != data.getPayStatus() && data.getPayStatus().equals(AppConstants.kindByteTwo)) {
                tvType.setTextColor(getContext().getResources().getColor(R.color.color_5bb3b4));
                tvType.setText(getContext().getResources().getString(R.string.paid));
            } else if (null != data.getPresoldAmount() && data.getPresoldAmount() < 0) {
                // equals(0L) boxes 0L and compares the Long values, not the references.
                if (data.getLivesoldAmount().equals(0L)) {
                    tvType.setTextColor(getContext().getResources().getColor(R.color.color_5bb3b4));
                    tvType.setText(getContext().getResources().getString(R.string.free));
                } else if (data.getLivesoldAmount() > 0) {
                    tvType.setTextColor(getContext().getResources().getColor(R.color.color_c03f70));
                    tvType.setText("" + data.getLivesoldAmount() + getContext().getText(R.string.kejin));
                }
            } else if (null != data.getPresoldAmount() && data.getPresoldAmount().equals(0L)) {
                tvType.setTextColor(getContext().getResources().getColor(R.color.color_5bb3b4));
                tvType.setText(getContext().getResources().getString(R.string.free));
            } else if (null != data.getPresoldAmount() && data.getPresoldAmount() > 0) {
                tvType.setTextColor(getContext().getResources().getColor(R.color.color_c03f70));
                tvType.setText("" + data.getPresoldAmount() + getContext().getText(R.string.kejin));
            }

            tvTheme.setText(data.getLiveName());
            tvProduce.setText(data.getNickname());
            // liveTime goes to new Date, which reads it as milliseconds since the epoch. Date and
            // time are formatted separately so that only the time part is highlighted within the
            // combined mv_live_info_time string.
            String cretaedate = DateUtils.formatDate(new Date(data.getLiveTime()));
            String time = DateUtils.formatTime(new Date(data.getLiveTime()));
            UiUtil.highlightText(tvTime, time, getContext().getString(R.string.mv_live_info_time, cretaedate, time),
                    getContext().getResources().getColor(R.color.color_5bb3b4));
            tvAbout.setText(data.getLiveIntro());
            // When pictures exist, they go to the adapter and the more frame is shown. With none,
            // the frame is hidden and setItems is not called.
            if (CollectionUtils.isNotEmpty(data.getLivePic())) {
                more.setVisibility(View.VISIBLE);
                mAdapter.setItems(data.getLivePic());
            } else {
                more.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
