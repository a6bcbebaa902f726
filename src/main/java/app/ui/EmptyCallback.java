/*
 * Implements c_2 with an empty a method; INSTANCE is one shared object for callers.
 */
package app.ui;

import c.c.b.a.a.q.b_2;
import c.c.b.a.a.q.c_2;

public final class EmptyCallback implements c_2 {
    public EmptyCallback() {
        super();
    }

    public static final EmptyCallback INSTANCE = new EmptyCallback();

    @Override
    public final void a(final b_2 callbackEvent) {
    }
}
