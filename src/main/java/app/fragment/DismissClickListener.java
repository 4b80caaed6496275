/*
 * Dialog option that closes the options dialog and then sends the stored value back to the web
 * fragment with the result "false".
 */
package app.fragment;

import android.view.View;

import widget.OptionsDialog;

class DismissClickListener implements View.OnClickListener {
    final WebFragment owner;
    final OptionsDialog dialog;
    final String value;

    DismissClickListener(WebFragment fragment, OptionsDialog dialog, String value) {
        owner = fragment;
        this.dialog = dialog;
        this.value = value;
    }

    @Override
    public void onClick(final View v) {
        // The dialog is closed before the result is sent.
        dialog.dismiss();
        owner.sendResult(value, "false");
    }
}
