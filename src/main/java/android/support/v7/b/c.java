package android.support.v7.b;

/**
 * Attribute resource ids, pinned in res/values/public.xml. The values must match the packaged
 * resources.
 */
public final class c {
    public static final int actionBarWidgetTheme = 2130771968;
}
