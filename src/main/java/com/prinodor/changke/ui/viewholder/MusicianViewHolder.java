/*
 * Holds and fills one row of a RecyclerView that ranks musicians, with an avatar, a name and an
 * optional status tag. bind loads the avatar, shows the tag only for attested entries and shortens
 * long names. The spacing methods change the row's margins in dp, and each one writes its layout
 * params back so the change takes effect.
 */
package com.prinodor.changke.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinodor.changke.application.App;
import com.prinodor.changke.network.protocol.model.RankingMusicianData;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.changke.utils.ImageUtil;
import com.prinodor.changke.utils.TextWidthUtil;
import com.prinodor.xingle.R;

/**
 * 音乐人排行条目
 */

public class MusicianViewHolder extends RecyclerView.ViewHolder {
    /**
     * The item view's context, kept for image loading.
     */
    private final Context context;
    public ImageView avatar;
    private final TextView nameText;
    private final TextView statusText;


    public MusicianViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        avatar = (ImageView) itemView.findViewById(R.id.item_iv);
        nameText = (TextView) itemView.findViewById(R.id.item_name_tv);
        statusText = (TextView) itemView.findViewById(R.id.item_status_tv);
    }

    private void loadAvatar(String url) {
        ImageUtil.loadIconByUrl(context, url, avatar, R.drawable.head_placeholder);
    }

    /**
     * isAuth shortens names harder. A name wider than 13 keeps 6 characters plus "..."; without
     * isAuth, a name wider than 20 keeps 10 characters plus "...". For example, a plain name with
     * width 24 becomes its first 10 characters followed by "...".
     */
    private void bindName(String name, boolean isAuth) {

        if (name != null) {
            if(isAuth){
                if(TextWidthUtil.getTextWidth(name)>13)
                name = name.substring(0, 6) + "...";
            }else{
                if(TextWidthUtil.getTextWidth(name)>20)
                    name = name.substring(0, 10) + "...";
            }

        } else {

            // A null name becomes empty, so a reused row does not keep the previous musician's
            // name.
            name = "";

        }

        nameText.setText(name);
    }


    public void applyTopSpacing() {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Sets a 10dp top margin. clearTopSpacing sets it back to 0.
        layoutParams.topMargin = DensityUtils.dp2px(App.getContext(), 10.0F);
        itemView.setLayoutParams(layoutParams);
    }

    public void bind(RankingMusicianData rankingMusicianData) {
        // A null item leaves the row showing whatever it was last bound to.
        if (rankingMusicianData != null) {
            loadAvatar(rankingMusicianData.getResourceurl());
            // Only an isattestation value of 1 shows the tag. Any other value hides the tag view
            // and frees its space.
            if (rankingMusicianData.getIsattestation() == 1) {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(rankingMusicianData.getTag());
            } else {
                statusText.setVisibility(View.GONE);
            }
            // The name limit follows whether a tag exists, not the attestation flag, so a non-null
            // tag on an unattested entry still gets the shorter limit.
            bindName(rankingMusicianData.getNickname(), rankingMusicianData.getTag() == null ? false : true);

        }
    }

    public void clearTopSpacing() {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dp2px(App.getContext(), 0.0F);
        itemView.setLayoutParams(layoutParams);
    }

    public void applyLeftSpacing() {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Sets 10dp on the left and 5dp on the right. applyRightSpacing mirrors this.
        layoutParams.leftMargin = DensityUtils.dp2px(App.getContext(), 10.0F);
        layoutParams.rightMargin = DensityUtils.dp2px(App.getContext(), 5.0F);
        itemView.setLayoutParams(layoutParams);
    }

    public void applyRightSpacing() {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.leftMargin = DensityUtils.dp2px(App.getContext(), 5.0F);
        layoutParams.rightMargin = DensityUtils.dp2px(App.getContext(), 10.0F);
        itemView.setLayoutParams(layoutParams);
    }
}
