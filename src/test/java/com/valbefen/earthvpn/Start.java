package com.valbefen.earthvpn;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here: launches E_HomeActivity under Robolectric, its host, lets the main
 * looper run and prints what the connect screen shows. Run: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        // setup() takes the activity through create, start, resume and visible.
        E_HomeActivity activity = Robolectric.buildActivity(E_HomeActivity.class).setup().get();
        // Runs the answers the SDK posted, so the printed labels show their settled values.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("timer:  " + ((TextView) activity.findViewById(R.id.Bc)).getText());
        System.out.println("status: " + ((TextView) activity.findViewById(R.id.M5)).getText());
        System.out.println("button: " + ((TextView) activity.findViewById(R.id.w2)).getText());
        System.out.println("server: " + ((TextView) activity.findViewById(R.id.La)).getText());
    }
}
