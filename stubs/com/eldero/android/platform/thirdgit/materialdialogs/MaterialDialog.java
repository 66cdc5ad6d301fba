/*
 * Builds one platform dialog from the builder: a ProgressDialog if progress() was called, with max
 * applied only when determinate and a horizontal or spinner style, or else a plain AlertDialog, in
 * the device-default dark or light theme. A zero resource id or colour counts as unset, so nothing
 * is applied for it. Button clicks reach the ButtonCallback if one is set. show, dismiss and
 * cancel pass straight to the wrapped dialog.
 */
package com.eldero.android.platform.thirdgit.materialdialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

/**
 * Stand-in for the maker's copy of a material dialog library: the builder calls the app makes,
 * over the platform's AlertDialog and ProgressDialog.
 */
public class MaterialDialog implements DialogInterface {
    private final Dialog dialog;

    private MaterialDialog(final Builder builder) {
        final Context context = builder.context;
        int theme = builder.theme == Theme.DARK ? AlertDialog.THEME_DEVICE_DEFAULT_DARK : AlertDialog.THEME_DEVICE_DEFAULT_LIGHT;
        AlertDialog alert;
        if (builder.progress) {
            ProgressDialog progress = new ProgressDialog(context, theme);
            progress.setIndeterminate(builder.indeterminate);
            progress.setProgressStyle(builder.horizontal ? ProgressDialog.STYLE_HORIZONTAL : ProgressDialog.STYLE_SPINNER);
            if (!builder.indeterminate) {
                progress.setMax(builder.max);
            }
            alert = progress;
        } else {
            alert = new AlertDialog.Builder(context, theme).create();
        }
        if (builder.title != 0) {
            alert.setTitle(builder.title);
        }
        if (builder.content != 0) {
            alert.setMessage(context.getString(builder.content));
        }
        if (builder.positiveText != 0) {
            alert.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(builder.positiveText), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (builder.callback != null) {
                        builder.callback.onPositive(MaterialDialog.this);
                    }
                }
            });
        }
        if (builder.negativeText != 0) {
            alert.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(builder.negativeText), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (builder.callback != null) {
                        builder.callback.onNegative(MaterialDialog.this);
                    }
                }
            });
            if (builder.negativeColor != 0) {
                alert.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface d) {
                        Button negative = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                        if (negative != null) {
                            negative.setTextColor(builder.negativeColor);
                        }
                    }
                });
            }
        }
        alert.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        dialog = alert;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void cancel() {
        dialog.cancel();
    }

    public abstract static class ButtonCallback {
        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }
    }

    public static class Builder {
        private final Context context;
        private Theme theme = Theme.LIGHT;
        private boolean canceledOnTouchOutside = true;
        private int title;
        private int content;
        private int positiveText;
        private int negativeText;
        private int negativeColor;
        private ButtonCallback callback;
        private boolean progress;
        private boolean indeterminate;
        private int max;
        private boolean horizontal;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder theme(Theme theme) {
            this.theme = theme;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceled) {
            this.canceledOnTouchOutside = canceled;
            return this;
        }

        public Builder title(int res) {
            this.title = res;
            return this;
        }

        public Builder content(int res) {
            this.content = res;
            return this;
        }

        public Builder positiveText(int res) {
            this.positiveText = res;
            return this;
        }

        public Builder negativeText(int res) {
            this.negativeText = res;
            return this;
        }

        public Builder negativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder progress(boolean indeterminate, int max) {
            this.progress = true;
            this.indeterminate = indeterminate;
            this.max = max;
            return this;
        }

        public Builder progressIndeterminateStyle(boolean horizontal) {
            this.horizontal = horizontal;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
