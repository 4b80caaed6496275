/*
 * Static helpers: fixed API-level checks, dp-to-pixel conversion, the status bar height, and two
 * fades that share one routine and differ only in their start delay.
 */
package util;

import android.content.Context;
import android.os.Build;
import android.view.View;

/**
 * Answers about the running Android version and the screen, and the header animations.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static int dpToPx(int dp, Context context) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5, which becomes 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static boolean supportsTranslucency() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean hasTranslucentStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A zero id means the platform dimen was not found, so the height falls back to 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean canAnimate() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    public static void animateHeaderIn(View view) {
        fadeIn(view, 0);
    }

    public static void animateBarIn(View view) {
        fadeIn(view, 150);
    }

    private static void fadeIn(View view, long delay) {
        // Alpha is zeroed before the view is shown, so the view does not appear at full opacity
        // before the 300 ms fade starts.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setStartDelay(delay).setDuration(300);
    }
}
