/*
 * Counts clicks on an image in a counter kept on the fragment and calls the fragment's
 * image-tapped hook on every third click.
 */
package app.fragment;

import android.view.View;
import android.widget.ImageView;

class ClickCounterListener implements View.OnClickListener {
    final BaseFragment fragment;
    final ImageView image;

    ClickCounterListener(BaseFragment fragment, ImageView imageView) {
        this.fragment = fragment;
        image = imageView;
    }

    @Override
    public void onClick(View v) {
        fragment.tapCount = fragment.tapCount + 1;
        // The counts go 1, 2, 3; on the third the counter resets to 0 and the hook fires, so the
        // fourth click starts again at 1.
        if (fragment.tapCount == 3) {
            fragment.tapCount = 0;
            fragment.onImageTapped(image);
        }
    }

}
