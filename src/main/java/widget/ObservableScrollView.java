/*
 * Extends ScrollView to pass every scroll position change to one optional listener, which
 * setOnScrollListener sets or replaces.
 */
package widget;

import android.content.Context;
import android.widget.ScrollView;

/**
 * A ScrollView that tells a ScrollViewListener of each scroll.
 */
public class ObservableScrollView extends ScrollView {
    private ScrollViewListener listener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public void setOnScrollListener(ScrollViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The super call keeps ScrollView's own handling; a null listener means no one is told.
        super.onScrollChanged(x, y, oldX, oldY);
        if (listener != null) {
            listener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
