package e.d.a.i;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utility {
    /** The starting balance in seconds, used while none is stored. */
    public static long startBalance = 1800;

    private static ProgressDialog progress;

    /** Whether the network is up. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return info != null && info.isConnected();
    }

    /** Shows the connect progress dialog. */
    public static void showConnectProgress(Context context) {
        // Dismisses any earlier dialog first, so only one is ever shown.
        hideConnectProgress();
        // The last argument makes the dialog indeterminate, with no progress value.
        progress = ProgressDialog.show(context, null, "Connecting...", true);
    }

    /** Hides the connect progress dialog. */
    public static void hideConnectProgress() {
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }
    }
}
