// Stand-in for ultra-ptr's PtrLocalDisplay (load-more fork not served by the registry): screen size
// and density read once by init, and dp to pixel conversion.
package in.srain.cube.views.ptr.util;

import android.content.Context;
import android.util.DisplayMetrics;

public final class PtrLocalDisplay {

    public static int SCREEN_WIDTH_PIXELS;
    public static int SCREEN_HEIGHT_PIXELS;
    private static float sDensity = 1f;

    private PtrLocalDisplay() {
    }

    public static void init(Context context) {
        if (context == null) return;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        SCREEN_WIDTH_PIXELS = dm.widthPixels;
        SCREEN_HEIGHT_PIXELS = dm.heightPixels;
        sDensity = dm.density;
    }

    /** Needs init first; before it, 1 dp counts as 1 px. */
    public static int dp2px(float dp) {
        return (int) (dp * sDensity + 0.5f);
    }
}
