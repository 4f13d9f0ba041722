// Stand-in for the ad service's manager, not rebuilt here: see README. It has no ad to show, so
// banners stay empty and each full-screen ad goes straight on to its callback.
package e.o.a;

import android.app.Activity;
import android.widget.LinearLayout;

public class c_2 {
    /** Settings the ad server would send: the two shortcut links ("" hides the icon), their switches. */
    public static String p0 = "", i0 = "";
    public static int y0 = 0, x0 = 0;
    /** The interstitial placement. */
    public static String t = "";
    /** The seconds that one rewarded video adds. */
    public static String o = "3600";

    private static final c_2 instance = new c_2();

    public interface k0 {
        void a();
    }

    public interface l0 {
        void a();
    }

    public static c_2 G(Activity activity) {
        return instance;
    }

    /** Banner: no ad. */
    public void e0(LinearLayout container) {
    }

    /** Native ad: no ad. */
    public void f(LinearLayout container, boolean large, int kind) {
    }

    public void i0(Activity activity, k0 callback) {
        callback.a();
    }

    public void j0(Activity activity, k0 callback, String placement) {
        callback.a();
    }

    /** Rewarded video: with no ad to show, the reward goes through. */
    public void l0(Activity activity, l0 callback) {
        callback.a();
    }
}
