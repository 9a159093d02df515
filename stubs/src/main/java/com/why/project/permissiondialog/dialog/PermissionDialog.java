// Small working replacement for the PermissionDialog of a dialog library that no registry serves.
// Called members only: an AlertDialog with the given title and text, an ok button and, if asked, a cancel
// button; each button closes the dialog and calls the OnCallbackListener.
package com.why.project.permissiondialog.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class PermissionDialog {

    public interface OnCallbackListener {
        void onCertainButtonClick();

        void onCancelButtonClick();
    }

    protected final AlertDialog.Builder builder;
    private final boolean showCancel;
    private OnCallbackListener callbackListener;
    private String okText = "确定";
    private String cancelText = "取消";

    protected PermissionDialog(Context context, boolean showCancel) {
        this.builder = new AlertDialog.Builder(context);
        this.showCancel = showCancel;
    }

    public static PermissionDialog CreateAlert(Context context, String message, String title, boolean showCancel) {
        PermissionDialog dialog = new PermissionDialog(context, showCancel);
        dialog.builder.setTitle(title).setMessage(message);
        return dialog;
    }

    public PermissionDialog setCallbackListener(OnCallbackListener listener) {
        this.callbackListener = listener;
        return this;
    }

    public PermissionDialog SetOkText(String text) {
        this.okText = text;
        return this;
    }

    public PermissionDialog SetCancelText(String text) {
        this.cancelText = text;
        return this;
    }

    public void show() {
        builder.setPositiveButton(okText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (callbackListener != null) {
                    callbackListener.onCertainButtonClick();
                }
            }
        });
        if (showCancel) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (callbackListener != null) {
                        callbackListener.onCancelButtonClick();
                    }
                }
            });
        }
        builder.show();
    }
}
