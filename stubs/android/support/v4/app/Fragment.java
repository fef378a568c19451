package android.support.v4.app;

/**
 * Empty compile-time stand-in for the support library's Fragment, which Glide 3's overloads name.
 */
public class Fragment {
}
