/*
 * Opens the song comment screen: after the base activity sets the layout and title, it places a
 * CommentFragment in the content container and attaches a new CommentPresenterImpl to it.
 */
package com.prinodor.changke.ui.tvshow.comment;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.prinodor.changke.ui.BaseActivity2;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

/**
 * 歌曲评论页
 *
 */
public class CommentActivity extends BaseActivity2 {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected int getTitleResId() {
        return R.string.comment_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        CommentFragment commentFragment = (CommentFragment) getSupportFragmentManager().
                findFragmentById(R.id.content_container);

        // A fragment restored after recreation is reused; otherwise one is built from the mv_id
        // and file_type extras, which default to 0 and 1.
        if (null == commentFragment) {
            commentFragment = CommentFragment.newInstance(getIntent().getLongExtra("mv_id", 0L), getIntent().getByteExtra("file_type", (byte) 1));
            ActivityNavigator.addFragment(getSupportFragmentManager(),
                    commentFragment, R.id.content_container);
        }

        new CommentPresenterImpl(commentFragment);
    }
}
