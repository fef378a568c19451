package android.support.v4.view;

import android.view.MenuItem;

/**
 * Stand-in for the support library's MenuItemCompat (obfuscated name kept): b expands the item's
 * action view, the indeterminate progress bar its menu gives it, and a collapses it again.
 */
public class g {
    public static boolean a(MenuItem item) {
        return item.collapseActionView();
    }

    public static boolean b(MenuItem item) {
        return item.expandActionView();
    }
}
