/*
 * Shows the music list by placing a MusicListFragment in the content container and constructing a
 * MusicListPresenter around it.
 */
package com.prinodor.changke.ui.musicList;

import android.content.Intent;
import android.os.Bundle;

import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

/**
 * 音乐列表界面，此处使用MVP结构
 */
public class MusicListActivity extends BaseActivity{
    MusicListFragment musicListFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_song_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager has restored the fragment, so an existing one is
        // reused rather than adding a duplicate; a new one is added only when none is found.
        musicListFragment = (MusicListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content_container);
        if (musicListFragment == null){
            musicListFragment = MusicListFragment.newInstance();
            ActivityNavigator.addFragment(getSupportFragmentManager(), musicListFragment,
                    R.id.content_container);
        }
        // A presenter is built with the fragment on every onCreate; no reference to it is kept
        // here.
        new MusicListPresenter(musicListFragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
