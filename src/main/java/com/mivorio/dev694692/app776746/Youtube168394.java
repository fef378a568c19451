/*
 * One YouTube list screen on top of YouTubeActivityBase. It provides the feed URL and title from
 * string resources, a 16:9 aspect-ratio helper, the youtube_main layout and fixed answers for
 * toolbar, detail mode and window colour. The swipe_container listener calls refreshFeed(true),
 * and the show and hide hooks from the base class set that container's spinner. The theme checker
 * and item bindings are static fields that every instance of this screen shares.
 */
package com.mivorio.dev694692.app776746;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;

public class Youtube168394 extends YouTubeActivityBase {
	// Static Fields
	private static MivorioActivity.ThemeChecker parentChecker = new MivorioActivity.ThemeChecker();
	/**
	 * Filled in lazily by getItemBindingUtils, then shared by all instances of this class.
	 */
	private static DefaultItemBindingUtils itemBindings;

	// Fields
	private SwipeRefreshLayout swipeRefreshLayout;

	@Override
	protected final String getFeedUrl() {
		return getString(R.string.Youtube168394_youtube_feed_url);
	}

	@Override
	protected final AspectRatioHelper createAspectRatioHelper() {
		return new AspectRatioHelper(this, "16:9");
	}

	@Override
	protected final void hideRefreshIndicator() {
		// Null if the layout has no swipe_container or onCreate has not run yet, in which case the
		// spinner is left alone.
		if (swipeRefreshLayout != null)
			swipeRefreshLayout.setRefreshing(false);
	}

	@Override
	protected final void showRefreshIndicator() {
		if (swipeRefreshLayout != null)
			swipeRefreshLayout.setRefreshing(true);
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Youtube168394_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "YouTube";
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	public ItemBindingUtils getItemBindingUtils() {
		if (itemBindings == null)
			itemBindings = new DefaultItemBindingUtils();
		return itemBindings;
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean isParentReachable() {
		// Asks the shared ThemeChecker about this screen with "material" and returns the result
		// unchanged.
		return parentChecker.check(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Youtube168394_activity_title);

	    swipeRefreshLayout = findViewById(R.id.swipe_container);
	    // When the container is missing no listener is attached, so refreshes can only come from
	    // elsewhere.
	    if (swipeRefreshLayout != null) {
	        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
	            @Override
	            public final void onRefresh() {
					Youtube168394.this.refreshFeed(true);
	            }
	        });
	    }
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.youtube_list_options_menu, menu);
		// The screen's menu items are inflated before the base class sees the menu, whose result
		// is returned.
		return super.onCreateOptionsMenu(menu);
	}


	@Override
	protected void onRestoreInstanceState(Bundle savedState) {
		super.onRestoreInstanceState(savedState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle savedState) {
		super.onSaveInstanceState(savedState);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.youtube_main);
	}
}
