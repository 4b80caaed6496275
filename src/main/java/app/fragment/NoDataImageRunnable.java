/*
 * Runnable that replaces the image in the given view with the no-data drawable when it runs.
 */
package app.fragment;

import android.widget.ImageView;

import com.mcigroupaustralia.gec2023.R;

class NoDataImageRunnable implements Runnable {
    final BaseFragment fragment;
    final ImageView image;

    NoDataImageRunnable(BaseFragment fragment,
                        ImageView imageView) {
        this.fragment = fragment;
        image = imageView;
    }

    @Override
    public void run() {
        image.setImageResource(R.drawable.no_data);
    }
}
