// Small working replacement for the YinSiDialog (privacy consent) of a dialog library that no registry serves.
// Called members only: the given HTML text with clickable links, 同意 and 不同意 buttons that close the
// dialog and call the OnCallbackListener; back and outside touches do not close it.
package com.why.project.permissiondialog.dialog;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class YinSiDialog extends PermissionDialog {

    public interface OnCallbackListener extends PermissionDialog.OnCallbackListener {
    }

    private YinSiDialog(Context context) {
        super(context, true);
        SetOkText("同意");
        SetCancelText("不同意");
        builder.setCancelable(false);
    }

    public static YinSiDialog CreateDialog(Context context) {
        return new YinSiDialog(context);
    }

    public YinSiDialog setCallbackListener(OnCallbackListener listener) {
        super.setCallbackListener(listener);
        return this;
    }

    public void SetYiSiText(String text) {
        TextView textView = new TextView(builder.getContext());
        textView.setPadding(48, 32, 48, 0);
        textView.setText(Html.fromHtml(text));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        builder.setView(textView);
    }
}
