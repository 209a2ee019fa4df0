/*
 * One cell of the gift grid. It inflates its item layout into itself, shows a gift's name,
 * formatted price and image, and shows or removes a selection marker on request. It also reports a
 * gift count to the page that owns it.
 */
package com.prinodor.changke.ui.live.phone.gfit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinodor.changke.network.protocol.room.GiftInfo;
import com.prinodor.changke.utils.ImageUtil;
import com.prinodor.xingle.R;

public class GiftListItemView extends LinearLayout {
    @BindView(R.id.gift_select)
    ImageView select;
    @BindView(R.id.gift_name)
    TextView name;
    @BindView(R.id.gift_price)
    TextView price;
    @BindView(R.id.gift_ic)
    ImageView ic;

    /**
     * Nothing in this class assigns count_int after initialisation, so getGiftCount always returns
     * 1.
     */
    private int count_int = 1;

    public GiftListItemView(Context context) {
        super(context);
        initView();
    }

    public GiftListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GiftListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.item_gif_list, this);
        // inflate with this as root returns this view, so binding the result fills this view's own
        // fields.
        ButterKnife.bind(view);
    }

    public void bindData(GiftInfo v) {
        name.setText(v.getItemName());
        // The price is placed into the ck_recharge_custom_format string resource.
        price.setText(getContext().getResources().getString(R.string.ck_recharge_custom_format, v.getPrice()));
        String url = null;
        // A special type of "1" picks image_url and any other value picks big_image_url. equals is
        // called on getSpecialType, so a null type throws NullPointerException.
        if (v.getSpecialType().equals("1")) {
            url = v.getImage_url();
        } else {
            url = v.getBig_image_url();
        }
        ImageUtil.loadIconByUrl(ic.getContext(), url, ic, R.drawable.default_gift_small);
    }


    public int getGiftCount() {
        return count_int;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden marker takes no layout space.
     */
    public void showBord(boolean it) {
        if (it) {
            select.setVisibility(VISIBLE);
        } else {
            select.setVisibility(GONE);
        }
    }
}
