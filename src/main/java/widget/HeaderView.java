package widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * The image at the top of a screen; it moves up at half the speed of the page below it.
 */
public class HeaderView {
    private final ImageView image;

    public HeaderView(Context context) {
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER);
    }

    public ImageView getView() {
        return image;
    }

    public void setParallaxOffset(int offset) {
        // Moves the image up by half the offset; an offset of 40 moves it up 20 px.
        image.setTranslationY(-offset / 2f);
    }
}
