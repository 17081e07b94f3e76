package androidx.appcompat.widget;

import android.view.View;

/**
 * View binding shared by the small dialogs' layouts: b is the root (l() returns it) and c to g are
 * its five child views in the layout's order. kind tells the layouts apart: 5 photo choice, 7 edit,
 * 8 country code, 9 discount.
 */
public final class u_2 {

    public final int a;

    public Object b;

    public Object c;

    public Object d;

    public Object e;

    public Object f;

    public Object g;

    public u_2(Object root, Object c, Object d, Object e, Object f, Object g, int kind) {
        this.a = kind;
        this.b = root;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    public final View l() {
        return (View) this.b;
    }
}
