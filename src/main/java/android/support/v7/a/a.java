package android.support.v7.a;

import android.content.Context;

/**
 * The bar as its users see it: display options, the home button and the themed context. m is the
 * implementation.
 */
public abstract class a {
    public abstract int a();

    public abstract void a(boolean enabled);

    public abstract Context b();
}
