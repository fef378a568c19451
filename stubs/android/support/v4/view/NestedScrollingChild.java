package android.support.v4.view;

/**
 * Stand-in for the support library's NestedScrollingChild type. The framework View already declares
 * the nested-scrolling child methods its implementers override.
 */
public interface NestedScrollingChild {
}
