/*
 * Drives the splash screen. In onCreate it reads the first-start and last-version flags from the
 * guide_info preferences and creates a presenter, which is started in onStart and stopped in
 * onStop. The presenter calls back through the View2 methods: loadAdvImage stores the ad's end
 * time, fetches the image with Glide, keeps it and saves it to storage; showAdvImage keeps a
 * bitmap only while that end time has not passed; proceed picks the next screen. On a first run or
 * a version change, proceed opens the guide; otherwise it shows the held ad for four seconds or
 * goes straight to the main tab.
 */
package com.prinodor.changke.ui.splash;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.prinodor.changke.jump.JumpDispatcher;
import com.prinodor.changke.network.protocol.model.AdvertisingInfo;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.AppUtils;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.GuidePrefs;
import com.prinodor.changke.utils.ImageUtil;
import com.prinodor.changke.utils.LaunchImagePaths;
import com.prinodor.changke.utils.PermissionUtils;
import com.prinodor.xingle.R;

import java.io.IOException;
import java.util.List;

public class SplashFragment extends BaseFragment implements SplashContract.View2 {
    private SharedPreferences prefs;
    private boolean firstStart = true;
    private String lastVersion;
    private String currentVersion;
    /**
     * Ad image to display; showAdvImage sets it only while it is null, but a finished Glide load
     * always overwrites it.
     */
    private Bitmap advBitmap;
    @BindView(R.id.splash_adv)
    ImageView mSplashAdv;
    @BindView(R.id.splash_jump)
    TextView mSplashJump;
    @BindView(R.id.splash_adv_fl)
    FrameLayout mSplashAdvFl;
    @BindView(R.id.splash_logo)
    RelativeLayout mSplashLogo;
    @BindView(R.id.content_root)
    View mContentRoot;

    /**
     * A four-second countdown, started when the ad is shown; ticks are ignored and only the finish
     * moves on. onDestroy cancels it.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(4000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            goToMain();
        }
    };




    private SplashContract.Presenter presenter;

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void saveBitmap(Bitmap bitmap) {
        // Saves only when checkOrRequestPermission returns true; request code 200 matches the
        // check in onRequestPermissionsResult, which saves advBitmap once the permission is
        // granted.
        if (PermissionUtils.checkOrRequestPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 200)) {
            try {
                ImageUtil.saveBitmapToSD(getContext(), LaunchImagePaths.getAdvImagePath(), bitmap, 90);
            } catch (IOException e) {
                // A failed write is only printed, and the splash carries on.
                e.printStackTrace();
            }
        }
    }

    private void goToMain() {
        ActivityNavigator.startMainTab(getActivity());
        // Finishing the host activity keeps back from returning to the splash.
        getActivity().finish();
    }



    @Override
    public void proceed() {
        // The ad path needs a stored first-start flag of false and a non-empty stored version
        // equal to the running one. Anything else counts as a new start, such as the first launch,
        // where last_version reads as empty.
        if (!firstStart && !TextUtils.isEmpty(lastVersion) && currentVersion.equals(lastVersion)) {
            if (advBitmap != null) {
                mSplashLogo.setVisibility(View.GONE);
                mSplashAdvFl.setVisibility(View.VISIBLE);
                mSplashAdv.setImageBitmap(advBitmap);
                countDownTimer.start();
            } else {
                goToMain();
            }
        } else {
            // Records that the guide was shown for this version, so the next launch with the same
            // version takes the ad path.
            firstStart = false;
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("first_start", firstStart);
            editor.putString("last_version", currentVersion);
            editor.apply();
            ActivityNavigator.startGuide(getActivity());
            getActivity().finish();
        }

    }


    @Override
    public void showAdvImage(Bitmap bitmap) {
        // If no end time was stored, the default of 0 means any current time counts as expired.
        boolean is_time_expired = System.currentTimeMillis() > GuidePrefs.getLong2(getContext(), "adv_image_end_time", 0L);
        // A bitmap is taken only when none is held, so this never replaces one already set.
        if (bitmap != null && advBitmap == null && !is_time_expired) {
            LogUtils.i("setAdvImage:");
            advBitmap = bitmap;
        }
    }

    public void bindPresenter(SplashContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadAdvImage(String url, Long endTime) {
        // The end time is stored before loading so that showAdvImage can check expiry later.
        GuidePrefs.putLong2(getContext(), "adv_image_end_time", endTime);
        // skipMemoryCache(true) keeps this bitmap out of Glide's memory cache.
        Glide.with(getContext()).load(url).asBitmap().skipMemoryCache(true).into(new SimpleTarget() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onBitmapReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                advBitmap = resource;
                saveBitmap(advBitmap);
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onResourceReady(Object resource, GlideAnimation transition) {
                onBitmapReady((Bitmap) resource, transition);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splash;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A presenter is created only if setPresenter has not already supplied one.
        if(presenter == null){
            presenter = new SplashPresenter(this);
        }

        // The first_start and last_version keys read here are the ones proceed writes.
        prefs = getActivity().getSharedPreferences("guide_info", Context.MODE_PRIVATE);
        lastVersion = prefs.getString("last_version", "");
        currentVersion = AppUtils.getVersionName(getActivity());
        firstStart = prefs.getBoolean("first_start",true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the view returned by the base class.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            // Saves only if the first requested permission was granted and a bitmap is held.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && advBitmap != null) {
                try {
                    ImageUtil.saveBitmapToSD(getContext(),LaunchImagePaths.getAdvImagePath(), advBitmap, 90);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Presenter work is tied to visibility: it starts in onStart and stops in onStop.
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSplashJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The skip label goes straight to the main tab without waiting for the countdown.
                goToMain();
            }
        });
    }

    @Override
    public void setPresenter(SplashContract.Presenter presenter) {
        bindPresenter((SplashContract.Presenter) presenter);

    }

    @Override
    public void bindAdvertising(final List<AdvertisingInfo> advertisingInfos) {
        // The click listener is set only when the list has entries; a tap opens the main tab and
        // then dispatches the first entry.
        if (CollectionUtils.isNotEmpty(advertisingInfos)) {
            mSplashAdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.startMainTab(getActivity());
                    JumpDispatcher.getInstance().dispatch((Object) advertisingInfos.get(0));
                    getActivity().finish();
                }
            });
        }
    }
}
