package android.support.v7.a;

/**
 * Callback that the activity hands to its bar when it creates it.
 */
public interface b {
}
