package widget;

import android.view.View;

/**
 * Told of each scroll of an ObservableScrollView.
 */
public interface ScrollViewListener {
    /**
     * x and y are the new scroll position; oldX and oldY are the previous one.
     */
    void onScrollChanged(View scrollView, int x, int y, int oldX, int oldY);
}
