/*
 * Holds the views of the MV detail header row; each field is filled by id from the row's layout
 * when ButterKnife.bind runs in the constructor. MVAdapter creates this holder for QueryMVInfo
 * entries, and its bind step writes nothing into these views.
 */
package com.prinodor.changke.ui.tvshow.mv.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MVDetailInfoHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_mv_share)
    TextView tvMvShare;
    @BindView(R.id.tv_mv_comment_count)
    TextView tvMvCommentCount;
    @BindView(R.id.tv_mv_like_count)
    TextView tvMvLikeCount;
    @BindView(R.id.iv_mv_icon)
    CircleImageView ivMvIcon;
    @BindView(R.id.iv_mv_rank)
    ImageView ivMvRank;
    @BindView(R.id.tv_mv_name)
    TextView tvMvName;
    @BindView(R.id.tv_mv_singer)
    TextView tvMvSinger;
    @BindView(R.id.tv_singer_rank)
    TextView tvSingerRank;
    @BindView(R.id.tv_mv_play_count)
    TextView tvMvPlayCount;
    @BindView(R.id.btn_fouce)
    Button btnFouce;
    @BindView(R.id.ll_mv_style)
    LinearLayout llMvStyle;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_create)
    TextView tvCreate;

    public MVDetailInfoHolder(View itemView) {
        super(itemView);
        // Because binding happens in the constructor, every field is set before the holder is
        // first bound, and a layout that lacks any listed id fails here.
        ButterKnife.bind(this, itemView);

    }
}
