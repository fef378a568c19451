/*
 * The launcher screen, built on MivorioActivity. onCreate resolves the TITLES ids into a plain
 * text list, and a tap at position i opens SCREENS[i]. The two arrays are matched only by index,
 * so an entry must go at the same position in both. The options menu adds Settings. The other
 * overrides ask the base class for a toolbar and state that this screen has no parent for Up.
 */
package com.mivorio.dev694692.app776746;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher: lists the web page, the video screens and the store link, and opens the one
 * tapped. Its menu opens Settings.
 */
public class HomeActivity extends MivorioActivity {
	/**
	 * Screens in list order. Each one is started as an activity, except Market240318, which runs
	 * its own intent.
	 */
	private static final Class<?>[] SCREENS = {
		Facebook64744.class, Youtube168392.class, Youtube168393.class, Youtube168394.class,
		Youtube168396.class, Youtube168397.class, Youtube168398.class, Youtube168399.class,
		Youtube168400.class, Youtube168401.class, Youtube168402.class, Youtube168403.class,
		Youtube168404.class, Market240318.class,
	};

	private static final int[] TITLES = {
		R.string.Facebook64744_activity_title, R.string.Youtube168392_activity_title,
		R.string.Youtube168393_activity_title, R.string.Youtube168394_activity_title,
		R.string.Youtube168396_activity_title, R.string.Youtube168397_activity_title,
		R.string.Youtube168398_activity_title, R.string.Youtube168399_activity_title,
		R.string.Youtube168400_activity_title, R.string.Youtube168401_activity_title,
		R.string.Youtube168402_activity_title, R.string.Youtube168403_activity_title,
		R.string.Youtube168404_activity_title, R.string.Market240318_activity_title,
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Titles are resolved when the screen is created, so they follow the current locale.
		String[] titles = new String[TITLES.length];
		for (int i = 0; i < TITLES.length; i++) {
			titles[i] = getString(TITLES[i]);
		}
		ListView list = findViewById(R.id.list);
		// simple_list_item_1 shows each title in a single TextView.
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Market240318 is matched by class and built fresh on each tap rather than started
				// through an Intent.
				if (SCREENS[position] == Market240318.class) {
					new Market240318().runIntent(HomeActivity.this);
				} else {
					startActivity(new Intent(HomeActivity.this, SCREENS[position]));
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.home_options_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.settings) {
			startActivity(new Intent(this, SettingsActivity.class));
			return true;
		}
		// Other items go to MivorioActivity. Home does nothing there because isParentReachable is
		// false.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void setContentView() {
		// MivorioActivity.onCreate calls this before the list lookup, so home_main must contain
		// R.id.list and may contain R.id.toolbar.
		setContentView(R.layout.home_main);
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.app_name);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Home";
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean isParentReachable() {
		// False keeps the Up arrow hidden and makes the base class ignore home presses, which
		// matches the empty parent array below.
		return false;
	}

	@Override
	public String[] getParentClassNamesArray() {
		return new String[0];
	}
}
