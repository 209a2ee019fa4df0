/*
 * Hosts four MV ranking tabs in a ViewPager linked to a TabLayout, with one MVListFragment for
 * each DataType mark. onCreate binds the views and reads the byte extra "type", using MV_STARTER
 * when it is absent; setupPager then opens the tab for that mark. The inner adapter keeps one
 * fragment per position in its own fields. The titles come from string resources in the same order
 * as positions 0 to 3.
 */
package com.prinodor.changke.ui.tvshow.mvList;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinodor.changke.application.App;
import com.prinodor.changke.network.protocol.ranking.DataType;
import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.changke.utils.StatEvents;
import com.prinodor.xingle.R;

public class MVListActivity extends BaseActivity implements ToolbarHost {
	@BindView(R.id.tabLayout) TabLayout tabLayout;
	@BindView(R.id.viewpager) ViewPager viewPager;

	private MVPagerAdapter pagerAdapter;
	/**
	 * Read from the application context when the activity object is built; index i holds the title
	 * of page i.
	 */
	private String[] tabTitles = { App.getContext().getResources().getString(R.string.rank_mv_starter), App.getContext().getResources().getString(R.string.rank_mv_popular),
			App.getContext().getResources().getString(R.string.rank_mv_hot), App.getContext().getResources().getString(R.string.rank_mv_new) };

	@Override protected int getLayoutId() {
		return R.layout.activity_mvlist;
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setupPager, which uses both bound views.
		ButterKnife.bind(this);
		byte type = getIntent().getByteExtra("type", DataType.MV_STARTER.getMark());
		setupPager(type);
	}

	private void setupPager(byte type) {
		pagerAdapter = new MVPagerAdapter(getSupportFragmentManager());
		// With four pages, a limit of 3 keeps all of them alive once they are created.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

			@Override public void onPageSelected(int position) {
				// FragmentPagerAdapter's default getItemPosition keeps existing pages, so this
				// refresh does not rebuild the fragments.
				pagerAdapter.notifyDataSetChanged();
			}

			@Override public void onPageScrollStateChanged(int state) {}
		});
		//绑定tab和viewpager
		tabLayout.setupWithViewPager(viewPager);
		// The extra is matched against each mark in turn; a type that matches none leaves the
		// pager on its first page.
		if (DataType.MV_STARTER.getMark().equals(type)) {
			viewPager.setCurrentItem(0);
		} else if (DataType.MV_POPULAR.getMark().equals(type)) {
			viewPager.setCurrentItem(1);
		} else if (DataType.MV_HOT.getMark().equals(type)) {
			viewPager.setCurrentItem(2);
		} else if (DataType.MV_NEW.getMark().equals(type)) {
			viewPager.setCurrentItem(3);
		}
	}

	/**
	 * The activity draws no toolbar, uses a transparent status bar and reports full toolbar
	 * opacity.
	 */
	@Override public float getToolbarAlpha() {
		return 1f;
	}

	@Override public boolean isTransparentStatusBar() {
		return true;
	}

	@Override public boolean hasToolbar() {
		return false;
	}

	public class MVPagerAdapter extends FragmentPagerAdapter {
		private MVListFragment starterFragment;
		private MVListFragment popularFragment;
		private MVListFragment hotFragment;
		private MVListFragment newFragment;

		public MVPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * FragmentPagerAdapter calls this only when the page's fragment is not already in the
		 * FragmentManager, so the stat event fires on creation rather than on every visit. If
		 * asked again, the cached field returns the same instance. Positions outside 0 to 3 return
		 * null.
		 */
		@Override public Fragment getItem(int position) {
			Fragment fragment = null;
			switch (position) {
				case 0:
					StatEvents.onEvent(getContext(), StatEvents.MV_LIST_STARTER_TAB);
					starterFragment = starterFragment == null ? MVListFragment.newInstance(DataType.MV_STARTER.getMark()) : starterFragment;
					fragment = starterFragment;
					break;
				case 1:
					StatEvents.onEvent(getContext(), StatEvents.MV_LIST_POPULAR_TAB);
					popularFragment = popularFragment == null ? MVListFragment.newInstance(DataType.MV_POPULAR.getMark()) : popularFragment;
					fragment = popularFragment;
					break;
				case 2:
					StatEvents.onEvent(getContext(), StatEvents.MV_LIST_HOT_TAB);
					hotFragment = hotFragment == null ? MVListFragment.newInstance(DataType.MV_HOT.getMark()) : hotFragment;
					fragment = hotFragment;
					break;
				case 3:
					StatEvents.onEvent(getContext(), StatEvents.MV_LIST_NEW_TAB);
					newFragment = newFragment == null ? MVListFragment.newInstance(DataType.MV_NEW.getMark()) : newFragment;
					fragment = newFragment;
					break;
			}
			return fragment;
		}

		/**
		 * Must match the four tabTitles entries and the four cases in getItem.
		 */
		@Override public int getCount() {
			return 4;
		}

		@Override public CharSequence getPageTitle(int position) {
			// Titles are trimmed; a position outside 0 to 3 gets null.
			String title = null;
			switch (position) {
				case 0:
					title = tabTitles[0].trim();
					break;
				case 1:
					title = tabTitles[1].trim();
					break;
				case 2:
					title = tabTitles[2].trim();
					break;
				case 3:
					title = tabTitles[3].trim();
					break;
			}
			return title;
		}
	}
}
