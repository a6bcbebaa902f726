// Stand-in for AppCompat's androidx.appcompat.app.AlertDialog under the shrinker's name b.b.k.g; a is its Builder.
package b.b.k;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class g {
    public static final class a {
        public final Params a;

        public a(Context context) {
            this.a = new Params(context);
        }

        public AlertDialog b() {
            return new AlertDialog.Builder(a.a)
                    .setTitle(a.f)
                    .setMessage(a.h)
                    .setPositiveButton(a.i, a.j)
                    .setNegativeButton(a.k, a.l)
                    .show();
        }
    }

    public static final class Params {
        public final Context a;
        public CharSequence f;
        public CharSequence h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public CharSequence k;
        public DialogInterface.OnClickListener l;

        public Params(Context context) {
            this.a = context;
        }
    }
}
