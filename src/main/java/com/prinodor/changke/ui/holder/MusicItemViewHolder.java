/*
 * Holds a music-video card that can be filled from either a MediaInfo or a RankingMVData. Both
 * bind methods follow the same steps: hide the empty placeholder, show the cover, hide bg_love,
 * set the name, author and play count, load the cover and switch the vip badge. showEmpty only
 * turns the placeholder on. The margin setters edit the item's RecyclerView layout params in
 * place.
 */
package com.prinodor.changke.ui.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.protocol.model.RankingMVData;
import com.prinodor.changke.utils.ImageUtil;
import com.prinodor.xingle.R;

public class MusicItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_iv)
    ImageView bg;
    @BindView(R.id.item_iv_more)
    ImageView bg_love;
    @BindView(R.id.item_name_tv)
    TextView name;
    @BindView(R.id.item_aute_tv)
    TextView auter;
    @BindView(R.id.item_count_tv)
    TextView count;
    @BindView(R.id.item_vip_iv)
    ImageView vip;
    @BindView(R.id.ll_count)
    LinearLayout ll_count;
    @BindView(R.id.ll_auter)
    LinearLayout ll_auter;
    @BindView(R.id.empty)
    View empty;

    public MusicItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Only the placeholder is made visible, and the other views keep their state. A later bind
     * call hides the placeholder again.
     */
    public void showEmpty(int position) {
        empty.setVisibility(View.VISIBLE);
    }

    public void setMargins(int left, int right) {
        // The cast needs itemView to already carry RecyclerView.LayoutParams. Null params throw
        // NullPointerException on the next line.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.leftMargin = left;
        layoutParams.rightMargin = right;
        itemView.setLayoutParams(layoutParams);
    }

    public void setOnItemClickListener(@NonNull View.OnClickListener onItemClickListener) {
        itemView.setOnClickListener(onItemClickListener);
    }

    public void bindMedia(MediaInfo mediaInfo) {
        // A null MediaInfo leaves every view as it was, including a placeholder shown earlier.
        if (mediaInfo != null) {
            empty.setVisibility(View.GONE);
            bg.setVisibility(View.VISIBLE);
            bg_love.setVisibility(View.GONE);
            name.setText(mediaInfo.getMvName());
            auter.setText(mediaInfo.getUserName());
            // Concatenating with "" turns the number into text. TextView.setText with a bare int
            // would treat it as a string resource id.
            count.setText("" + mediaInfo.getPlayCount());
            ImageUtil.loadIconByUrl(bg.getContext(), mediaInfo.getMvPicUrl(), bg, R.drawable.picture_placeholder);
            // An isAuthen value of 0 hides the badge but keeps its space, and any other value
            // shows it.
            if (mediaInfo.getIsAuthen() == 0) {
                vip.setVisibility(View.INVISIBLE);
            } else {
                vip.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * Unlike bindMedia there is no null check, so a null argument throws NullPointerException on
     * the first field read.
     */
    public void bindRanking(RankingMVData rankingMVData) {
        empty.setVisibility(View.GONE);
        bg.setVisibility(View.VISIBLE);
        bg_love.setVisibility(View.GONE);
        name.setText(rankingMVData.getMvname());
        auter.setText(rankingMVData.getNickname());
        // The play count is made text the same way as in bindMedia, to avoid the resource-id
        // overload of setText.
        count.setText("" + rankingMVData.getPlaycount());
        ImageUtil.loadIconByUrl(bg.getContext(), rankingMVData.getResourceurl(), bg, R.drawable.picture_placeholder);
        if (rankingMVData.getIsattestation() == 0) {
            vip.setVisibility(View.INVISIBLE);
        } else {
            vip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the left margin changes, and the right margin keeps whatever it had, for example a
     * value set earlier by setMargins.
     */
    public void setLeftMargin(int leftMargin) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.leftMargin =leftMargin;
        itemView.setLayoutParams(layoutParams);
    }
}
