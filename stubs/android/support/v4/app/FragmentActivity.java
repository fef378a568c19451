package android.support.v4.app;

/**
 * Empty compile-time stand-in for the support library's FragmentActivity, which Glide 3's
 * overloads name.
 */
public class FragmentActivity extends android.app.Activity {
}
