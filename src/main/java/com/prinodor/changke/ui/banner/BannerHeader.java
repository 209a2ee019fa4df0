/*
 * Hosts a looping ad carousel inside a FrameLayout and acts as the banner view that a presenter
 * fills. showBanners replaces the pages unless the list came from cache and ads are already shown.
 * It then records the count, builds one image page per ad, starts auto-turning and reports
 * emptiness to an optional listener. Each page is an ImageView that loads the ad image and, on
 * tap, hands the ad to JumpDispatcher. Ads with goToType 7 first require login and get a signed
 * user query appended only for that dispatch.
 */
package com.prinodor.changke.ui.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.jump.JumpDispatcher;
import com.prinodor.changke.network.protocol.model.AdvertisingInfo;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.changke.utils.ImageUtil;
import com.prinodor.changke.utils.Md5Hash;
import com.prinodor.changke.utils.StatEvents;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import java.util.List;

/**
 * 广告轮播
 */

public class BannerHeader extends FrameLayout implements BannerContract.BannerView {

    private ConvenientBanner<AdvertisingInfo> bannerView;
    private BannerContract.BannerPresenter presenter;
     /**
      * Last list applied. showBanners checks it so that a cache load arriving after fresh data
      * does not replace that data.
      */
     List<AdvertisingInfo> banners;
    /**
     * Size of banners, 0 when the list is null. It gates auto-turning, looping and the empty
     * callback.
     */
    private int bannerCount = 0;
    private OnBannerDataEmptyListener emptyListener;

    public BannerHeader(Context context) {
        super(context);
        initView();
    }

    public BannerHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BannerHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

        // Inflating with this as root attaches the layout's children to the header itself, so
        // findViewById below finds the carousel among them.
        inflate(getContext(), R.layout.fragment_banner_layout, this);
        bannerView = (ConvenientBanner<AdvertisingInfo>) findViewById(R.id.banner);
    }

    public void startAutoTurning() {
        // With 0 or 1 ads the carousel never auto-turns. Otherwise it flips every 5000 ms.
        if (bannerCount > 1) {
            bannerView.startTurning(5000L);//设置自动翻页
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showShortToastMessage(getContext(), msg);
    }

    @Override
    public void showBanners(List<AdvertisingInfo> banners, boolean fromCache) {
        // Network data always applies. Cache data applies only while nothing is shown yet. For
        // example, a network list arrives first and is stored; a late cache load with fromCache
        // true then sees a non-empty this.banners and is ignored.
        if (!fromCache || !CollectionUtils.isNotEmpty(this.banners)) {
            this.banners = banners;
            bannerCount = banners != null ? banners.size() : 0;


            // A null list keeps whatever pages were set before, but the callback below still fires
            // with bannerCount 0.
            if (banners != null) {
                // The anonymous object returns a new BannerImageHolder on every call.
                bannerView.setPages(new com.bigkoo.convenientbanner.b.a() {
                    @Override
                    public Object a() {
                        return new BannerImageHolder();
                    }
                }, banners)
                        .setPageIndicator(new int[]{
                                R.drawable.indicator_banner_normal,
                                R.drawable.indicator_banner_focus})
                        .a(0, 0, 0, DensityUtils.dp2px(getContext(), 10.0F), 12)
                        .setCanLoop(bannerCount >= 1);

                // Uses bannerCount as set above, so turning starts only for two or more ads.
                startAutoTurning();
            }

            if (emptyListener != null) {
                // Passes true exactly when bannerCount is 0, which covers both a null list and an
                // empty one.
                emptyListener.onBannerDataEmpty(bannerCount <= 0);
            }

        }
    }

    public void setOnBannerDataEmptyListener(OnBannerDataEmptyListener listener) {
        emptyListener = listener;
    }

    @Override
    public void setPresenter(BannerContract.BannerPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Called after each applied update, including one with a null list.
     */
    public interface OnBannerDataEmptyListener {
        void onBannerDataEmpty(boolean isBannerEmpty);
    }

    /**
     * One carousel page. The two-argument a creates the ImageView and keeps it in the field, and
     * the three-argument a loads into that stored view. Binding therefore has to follow creation
     * on the same holder.
     */
    private static class BannerImageHolder implements com.bigkoo.convenientbanner.b.b<AdvertisingInfo> {

        private ImageView imageView;

        @Override

        public View a(final Context context, int position) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // FIT_XY stretches the image to the full page, whatever its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);


            return imageView;
        }

        @Override
        public void a(final Context context, int position, final AdvertisingInfo data) {
            //View引用为a(Context, int)方法中创建
            ImageUtil.loadIconByUrl(context, data.getImageUrl(), imageView, R.drawable.ic_banner_default);
            //传递数据
            imageView.setTag(R.id.item_data_key, data);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The ad is read back from the tag when the tap happens, so the tap acts on
                    // the data last bound to this view.
                    AdvertisingInfo advertisingInfo = (AdvertisingInfo) view.getTag(R.id.item_data_key);
                    // For goToType 7, a false result from isLoggedInOrLogin means nothing is
                    // dispatched and no event is recorded.
                    if (advertisingInfo.getGoToType() == 7) {
                        if (ActivityNavigator.isLoggedInOrLogin(context)) {
                            String link = advertisingInfo.getGoToLink();
                            // A link that already holds "?userId=" is dispatched as it is, with no
                            // signing.
                            if (!link.contains("?userId=")) {
                                long uid = UserManager.getInstance().getUserId();
                                String time = System.currentTimeMillis() + "";
                                // The separator depends on an existing query. For example, "/p"
                                // becomes "/p?userId=42&unixtime=T&sign=H", while "/p?a=1" becomes
                                // "/p?a=1&userId=42&unixtime=T&sign=H". Here T is the current
                                // epoch milliseconds, and H is the MD5 of uid, T and a fixed
                                // suffix joined together.
                                advertisingInfo.setGoToLink(link + (link.contains("?") ? "&" : "?") + "userId=" + uid + "&unixtime=" + time
                                        + "&sign=" + new Md5Hash(uid + time + "YOUR_SIGN_SALT").getHash());
                            }
                            JumpDispatcher.getInstance().dispatchShowRight(advertisingInfo);
                            // Puts the original link back after dispatch. A later tap therefore
                            // signs again with a fresh timestamp instead of reusing the old one.
                            advertisingInfo.setGoToLink(link);
                            // Both branches record the same event id, and only after a dispatch.
                            StatEvents.onEvent(view.getContext(), "2003");
                        }
                    } else {
                        JumpDispatcher.getInstance().dispatch(advertisingInfo);
                        StatEvents.onEvent(view.getContext(), "2003");
                    }
                }
            });
        }
    }
}
