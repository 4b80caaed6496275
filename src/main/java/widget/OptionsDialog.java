/*
 * Builds a dialog whose whole content is a vertical LinearLayout; each addOption call appends one
 * Button below the earlier ones, in call order.
 */
package widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A dialog with a title and a column of option buttons.
 */
public class OptionsDialog extends Dialog {
    private final LinearLayout options;

    public OptionsDialog(Context context, String title) {
        super(context);
        setTitle(title);
        options = new LinearLayout(context);
        options.setOrientation(LinearLayout.VERTICAL);
        setContentView(options);
    }

    public void addOption(String label, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setOnClickListener(listener);
        // A click calls only the given listener; the dialog stays open unless that listener
        // dismisses it.
        options.addView(button);
    }
}
