package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the support library's AlertDialog: its Builder holds what its callers set and
 * create() hands it on to the framework's AlertDialog.Builder.
 */
public class AlertDialog {
    public static class Builder {
        private final Context context;
        private CharSequence message;
        private int positiveTextId;
        private DialogInterface.OnClickListener positiveListener;
        private int negativeTextId;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnCancelListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            this.positiveTextId = textId;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            this.negativeTextId = textId;
            this.negativeListener = listener;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        /**
         * Gives the framework's android.app.AlertDialog, where the support library's create()
         * gives its own AlertDialog class.
         */
        public android.app.AlertDialog create() {
            return new android.app.AlertDialog.Builder(this.context)
                    .setMessage(this.message)
                    .setPositiveButton(this.positiveTextId, this.positiveListener)
                    .setNegativeButton(this.negativeTextId, this.negativeListener)
                    .setOnCancelListener(this.cancelListener)
                    .create();
        }
    }
}
