/*
 * Holds one musician search row: avatar, nickname, intro, formatted fan count, vip badge and a
 * follow button. The follow button's label and selected state follow the isFollow value, and the
 * button is hidden on the signed-in user's own row. bind stores the info object as the item's
 * keyed tag and as its plain tag, so click handlers can read either. The margin setters write
 * straight into the item's RecyclerView layout params.
 */
package com.prinodor.changke.ui.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.network.protocol.model.MusicianSearchInfo;
import com.prinodor.changke.utils.NumberFormatter;
import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MusicianItemVViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_avatar_iv)
    CircleImageView item_avatar_iv;

    @BindView(R.id.item_nickname_tv)
    TextView item_nickname_tv;

    @BindView(R.id.item_vip_iv)
    ImageView item_vip_iv;

    @BindView(R.id.item_intro_tv)
    TextView item_intro_tv;

    @BindView(R.id.item_fans_tv)
    TextView item_fans_tv;

    @BindView(R.id.item_follow_btn)
    public TextView item_follow_btn;

    public MusicianItemVViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Needs RecyclerView.LayoutParams to already be set on itemView, or the cast or the assignment
     * fails.
     */
    public void setBottomMargin(int margin) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.bottomMargin = margin;
        itemView.setLayoutParams(layoutParams);
    }

    public void setOnItemClickListener(@NonNull View.OnClickListener onItemClickListener) {
        itemView.setOnClickListener(onItemClickListener);
    }

    public void bind(MusicianSearchInfo musicianSearchInfo) {
        if (musicianSearchInfo != null) {
            String url = musicianSearchInfo.getHeadIcon();
            // Avatars ending in .gif are loaded through a separate request chain
            if (url != null && new String(url).endsWith(".gif")) {
                // The GIF branch keeps the avatar animated. The other branch, which also handles a
                // null url, decodes a still bitmap and center-crops it. Both branches show
                // head_placeholder while loading and on error.
                Glide.with(itemView.getContext()).load(url).asGif().placeholder(R.drawable.head_placeholder)
                        .error(R.drawable.head_placeholder)
                        .into(item_avatar_iv);
            } else {
                Glide.with(itemView.getContext()).load(url)
                        .asBitmap()
                        .placeholder(R.drawable.head_placeholder)
                        .error(R.drawable.head_placeholder)
                        .centerCrop()
                        .into(item_avatar_iv);
            }
            item_nickname_tv.setText(musicianSearchInfo.getUserName());
            item_intro_tv.setText(musicianSearchInfo.getDescription());
            // intValue narrows the fan count before formatting, and NumberFormatter's result fills
            // the rank_fans_format pattern. A null count throws.
            item_fans_tv.setText(item_fans_tv.getContext().getString(R.string.rank_fans_format,
                    NumberFormatter.format(musicianSearchInfo.getFansCount().intValue())));
            Long myUserId = UserManager.getInstance().getUserId();
            // equals compares boxed values, so a null user id from the search info throws, while a
            // null current-user id simply makes the row count as someone else's.
            if (musicianSearchInfo.getUserId().equals(myUserId)) {
                // The own-row label is set but the button is made INVISIBLE, keeping its space,
                // and is unselected so a recycled row's state does not carry over.
                item_follow_btn.setText(R.string.ck_self);
                item_follow_btn.setVisibility(View.INVISIBLE);
                item_follow_btn.setSelected(false);
            } else {
                // An isFollow byte of 1 gives the follow_checked label and the selected state. Any
                // other value, for example 0, gives follow_unchecked and unselected.
                item_follow_btn.setText(musicianSearchInfo.getIsFollow().byteValue() == 1 ?
                        item_follow_btn.getContext().getString(R.string.follow_checked)
                        : item_follow_btn.getContext().getString(R.string.follow_unchecked));
                item_follow_btn.setSelected(musicianSearchInfo.getIsFollow().byteValue() == 1);
                item_follow_btn.setVisibility(View.VISIBLE);
            }
            // Unlike the follow button, the badge uses GONE, so a non-authenticated row takes no
            // space for it.
            item_vip_iv.setVisibility(musicianSearchInfo.getIsAuthen().byteValue() == 1 ?
                    View.VISIBLE : View.GONE);
            // Both tags hold the same object: one under item_data_key and one as the default tag.
            itemView.setTag(R.id.item_data_key, musicianSearchInfo);
            itemView.setTag(musicianSearchInfo);
        }
    }

    /**
     * Only the top margin changes, and other margins keep their current values.
     */
    public void setTopMargin(int topMargin) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.topMargin = topMargin;
        itemView.setLayoutParams(layoutParams);
    }
}
