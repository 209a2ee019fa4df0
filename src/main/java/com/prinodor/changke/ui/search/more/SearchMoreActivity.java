/*
 * Hosts a SearchMoreFragment in the content container of its layout; the fragment itself reads the
 * search key and type from this activity's intent.
 */
package com.prinodor.changke.ui.search.more;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

public class SearchMoreActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_more;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        SearchMoreFragment fragment = (SearchMoreFragment)
                getSupportFragmentManager().findFragmentById(R.id.content_container);
        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // added only when none is found, avoiding two stacked copies.
        if (fragment == null) {
            // 初始化新页面
            fragment = SearchMoreFragment.newInstance();
            ActivityNavigator.addFragment(getSupportFragmentManager(), fragment, R.id.content_container);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
