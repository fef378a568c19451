/*
 * Configures one YouTube feed list screen on top of YouTubeActivityBase by answering its hooks:
 * layout youtube_main, a feed URL and title from its own string resources, a 16:9 aspect ratio
 * helper, and fixed analytics and toolbar values. onCreate runs the base setup first, so the
 * layout exists before the toolbar title is set and swipe_container is looked up. A pull gesture
 * calls refreshFeed(true), and the two refresh-indicator hooks switch that container's spinner.
 */
package com.mivorio.dev694692.app776746;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuInflater;

public class Youtube168403 extends YouTubeActivityBase {

    /**
     * Static, so one checker is shared by every instance of this activity.
     */
    private static MivorioActivity.ThemeChecker themeChecker = new MivorioActivity.ThemeChecker();

    /**
     * Static and created lazily in getItemBindingUtils, so every instance of this activity shares
     * one DefaultItemBindingUtils.
     */
    private static DefaultItemBindingUtils itemBindingUtils;

    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        return themeChecker.check(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Youtube168403_activity_title);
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
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.youtube_main);
    }

    @Override
    protected final String getFeedUrl() {
        return getString(R.string.Youtube168403_youtube_feed_url);
    }

    @Override
    protected final AspectRatioHelper createAspectRatioHelper() {
        return new AspectRatioHelper(this, "16:9");
    }

    @Override
    protected final void hideRefreshIndicator() {
        // Also covers calls made before onCreate assigns the field.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected final void showRefreshIndicator() {
        // Same null guard as in hideRefreshIndicator.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public ItemBindingUtils getItemBindingUtils() {
        if (itemBindingUtils == null) {
            itemBindingUtils = new DefaultItemBindingUtils();
        }
        return itemBindingUtils;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Youtube168403_activity_title);

        // Null when the layout has no swipe_container view; then no listener is set and both
        // refresh-indicator hooks do nothing.
        swipeRefreshLayout = findViewById(R.id.swipe_container);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshFeed(true);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        // These lifecycle overrides only delegate to the base, keeping its behavior unchanged.
        super.onResume();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Inflating before the super call puts this menu's items in place first; the super result
        // decides whether the menu is shown.
        inflater.inflate(R.menu.youtube_list_options_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }
}
