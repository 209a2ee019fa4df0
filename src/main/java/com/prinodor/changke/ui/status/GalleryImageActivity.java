/*
 * Shows images in a full-screen pager. It reads a list of image URLs and a start index from the
 * launching intent, gives them to a PhotoPagerAdapter on the view pager, and links the page
 * indicator to that pager. ButterKnife binds the pager and indicator in onCreate, and the binding
 * is released in onDestroy.
 */
package com.prinodor.changke.ui.status;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.ui.status.adapter.PhotoPagerAdapter;
import com.prinodor.changke.ui.status.view.ImageIndicator;
import com.prinodor.changke.ui.status.view.MyImageViewpager;
import com.prinodor.changke.ui.toolbar.ToolbarHelper;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.xingle.R;

import java.util.ArrayList;

/**
 * 图片轮播页，只包括gallery
 */
public class GalleryImageActivity extends BaseActivity implements ToolbarHost, ToolbarHelper.LeftClickListener {
    PhotoPagerAdapter adapter;
    private Animation tipAnimation;
    @BindView(R.id.pager)
    MyImageViewpager myImageViewpager;
    @BindView(R.id.indicator)
    ImageIndicator pageIndicator;
    private ArrayList<String> imageUrls = null;
    private int initialPosition;
    private Unbinder unbinder;

    @Override
    public float getToolbarAlpha() {
        return 1f;
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gallery_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        // getExtras() and the listImages list must both be present, or the size check below throws
        // NullPointerException; listPositions falls back to 0.
        imageUrls = intent.getExtras().getStringArrayList("listImages");
        initialPosition = intent.getIntExtra("listPositions", 0);
        tipAnimation = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        tipAnimation.setInterpolator(linearInterpolator);

        // With exactly one image there is nothing to page between, so the indicator is hidden.
        if (imageUrls.size() == 1) {
            findViewById(R.id.indicator).setVisibility(View.GONE);
        }

        adapter = new PhotoPagerAdapter(this, imageUrls);
        myImageViewpager.setAdapter(adapter);
        pageIndicator.setViewPager(myImageViewpager);
        // Called after setViewPager, so the indicator is already attached to the pager when the
        // starting page is applied.
        pageIndicator.setCurrentItem(initialPosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the unbinder after unbinding keeps a second onDestroy from reaching unbind,
        // which throws once bindings are cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onLeftClick(View leftButton) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up button closes the gallery; any other item falls through to the superclass.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume: up navigation is enabled while the toolbar helper's own left
        // button stays hidden.
        setDisplayHomeAsUpEnabled(true);
        mToolbarHelper.setLeftClickListener(GalleryImageActivity.this);
        mToolbarHelper.setTitle(getString(R.string.status_title_gallery_image));
        mToolbarHelper.setLeftVisible(false);
    }
}
