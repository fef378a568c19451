package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the support library's AlertDialog (obfuscated name kept). Its builder a holds the
 * fields its callers set in a, and a() hands them on to the framework's AlertDialog.Builder.
 */
public class c {
    public static class Params {
        public final Context a;
        public CharSequence h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public CharSequence k;
        public DialogInterface.OnClickListener l;
        public DialogInterface.OnCancelListener p;

        Params(Context context) {
            this.a = context;
        }
    }

    public static class a {
        public final Params a;

        public a(Context context) {
            this.a = new Params(context);
        }

        /** Sets the message. */
        public a b(CharSequence message) {
            this.a.h = message;
            return this;
        }

        /** Builds the dialog. */
        public AlertDialog a() {
            return new AlertDialog.Builder(this.a.a)
                    .setMessage(this.a.h)
                    .setPositiveButton(this.a.i, this.a.j)
                    .setNegativeButton(this.a.k, this.a.l)
                    .setOnCancelListener(this.a.p)
                    .create();
        }
    }
}
