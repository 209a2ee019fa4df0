/*
 * Hosts the search screen. After the activity is recreated it reuses the SearchFragment already in
 * content_container, otherwise it adds a new one, and on every creation it builds a
 * SearchPresenter for that fragment.
 */
package com.prinodor.changke.ui.search;

import android.os.Bundle;

import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

public class SearchActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SearchFragment searchFragment =
                (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.content_container);
        if (searchFragment == null) {
            searchFragment = SearchFragment.newInstance();
            ActivityNavigator.addFragment(getSupportFragmentManager(), searchFragment, R.id.content_container);
        }

        // The presenter is not kept here; the fragment receives one only through setPresenter.
        new SearchPresenter(searchFragment);
    }
}
