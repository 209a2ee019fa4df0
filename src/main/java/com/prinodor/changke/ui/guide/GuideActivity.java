/*
 * Shows a full-screen, non-looping swipe-through of the three images in guideImages, building each
 * page with the nested GuideBannerHolder, which fills texts by page position. Each page change
 * goes to onPageSelected, which hides the indicator dots and the get_out button on the last page
 * and shows them on the others. On the last page the holder shows its own action button instead.
 * That button and get_out both open the main tab screen and then finish this activity. The get_out
 * button is bound in onCreate, so onPageSelected relies on that binding having run first.
 */
package com.prinodor.changke.ui.guide;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.b.b;
import com.bumptech.glide.Glide;
import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.xingle.R;

import java.util.Arrays;

public class GuideActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener {
    /**
     * Set once in onCreate and read again in onPageSelected to switch the dots on or off.
     */
    private ConvenientBanner<Integer> banner;
    /**
     * The length of this array decides which page counts as last: with three ids, position 2
     * (length minus one) is the last page, both here and in the holder.
     */
    private final static Integer[] guideImages = {R.drawable.ic_guide_01, R.drawable.ic_guide_02,
            R.drawable.ic_guide_03};

    /**
     * Filled by the generated binding during ButterKnife.bind, which also routes its clicks to
     * getOut.
     */
    @BindView(R.id.get_out)
    public TextView button;

    @Override
    protected boolean enableFullScreen() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_layout;
    }

    /**
     * finish runs after the navigation call, so the guide leaves the back stack and pressing back
     * from the main screen does not return to it.
     */
    @OnClick(R.id.get_out)
    void getOut() {
        ActivityNavigator.startMainTab(getContext());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate. The get_out view must already be in the hierarchy, or
        // the required-view lookup throws.
        ButterKnife.bind(this);
        banner = (ConvenientBanner<Integer>) findViewById(R.id.banner);
        // The factory returns a new GuideBannerHolder on each call, so every page keeps its own
        // view references. setCanLoop(false) stops swiping from wrapping past the first or last
        // image.
        banner.setPages(new com.bigkoo.convenientbanner.b.a() {
            @Override
            public Object a() {
                return new GuideBannerHolder();
            }
        }, Arrays.asList(guideImages))
                .setPageIndicator(new int[]{R.drawable.indicator_banner_normal, R.drawable.indicator_banner_focus})
                .a(0, 0, 0, DensityUtils.dip2px(getContext(), 21.0F), 12)
                .setCanLoop(false);
        // Registering the activity itself means page changes arrive in onPageSelected below.
        banner.setOnPageChangeListener(this);

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    /**
     * Example with three images: selecting index 2 hides the dots and get_out, and selecting 0 or
     * 1 shows both again.
     */
    @Override
    public void onPageSelected(int i) {
        if (i == guideImages.length - 1) {
            banner.setPointViewVisible(false);
            button.setVisibility(View.GONE);
        } else {
            banner.setPointViewVisible(true);
            button.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Works in two steps: the inflating method caches the child views in fields, then the filling
     * method writes into them. The filling method therefore depends on the inflating one having
     * run first on the same instance.
     */
    private final static class GuideBannerHolder implements b<Integer> {

        private ImageView image;
        private TextView actionButton;
        private TextView bottomText;
        private TextView topText;

        /**
         * Inflates with a null parent and without attaching, leaving the banner to add the view,
         * and keeps the four children for the later fill.
         */
        @Override
        public View a(Context context, int i) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.activity_guide_item_layout, null, false);
            image = (ImageView) view.findViewById(R.id.guide_iv);
            actionButton = (TextView) view.findViewById(R.id.guide_btn);
            topText = (TextView) view.findViewById(R.id.tv_guide_top);
            bottomText = (TextView) view.findViewById(R.id.tv_guide_bottom);
            return view;
        }

        @Override
        public void a(Context context, int position, Integer integer) {
            // The Integer here is a drawable resource id from guideImages, which Glide loads into
            // the cached image view.
            Glide.with(context).load(integer).into(image);


            // The last page swaps the bottom text for the action button. Its listener casts the
            // view's context to Activity, so the page must be hosted directly by an activity
            // context.
            if (position == guideImages.length - 1) {
                actionButton.setVisibility(View.VISIBLE);
                bottomText.setVisibility(View.GONE);
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityNavigator.startMainTab(view.getContext());
                        ((Activity) view.getContext()).finish();
                    }
                });
                topText.setText(context.getString(R.string.guide_4_top));
            } else {
                // Earlier pages hide the action button, show the bottom text and pick both texts
                // by index.
                if (position == 0) {
                    actionButton.setVisibility(View.GONE);
                    bottomText.setVisibility(View.VISIBLE);
                    bottomText.setText(context.getText(R.string.guide_1_bottom));
                    topText.setText(context.getString(R.string.guide_1_top));
                } else if (position == 1) {
                    actionButton.setVisibility(View.GONE);
                    bottomText.setVisibility(View.VISIBLE);
                    bottomText.setText(context.getText(R.string.guide_2_bottom));
                    topText.setText(context.getString(R.string.guide_2_top));
                } else if (position == 2) {
                    topText.setText(context.getString(R.string.guide_3_top));
                    actionButton.setVisibility(View.GONE);
                    bottomText.setText(context.getText(R.string.guide_3_bottom));
                    bottomText.setVisibility(View.VISIBLE);
                }
            }
            LogUtils.d("vvvvvv_posion:" + position);

        }
    }

}
