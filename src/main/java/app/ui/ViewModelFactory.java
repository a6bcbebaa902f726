/*
 * Implements b_2 and declares nothing but a constructor that keeps no state.
 */
package app.ui;

import b.r.v.c_2.b_2;
import kotlin.jvm.functions.Function0;

public final class ViewModelFactory implements b_2 {

    public ViewModelFactory(final Function0 contextHolder) {
        super();
    }

}
