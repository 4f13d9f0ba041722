/*
 * Robolectric tests that drive the connect screen through E_HomeActivity. Posted work runs only
 * when idle() or idleFor advances the main looper. The y7 SDK stub and the e.o.a.c_2 fields keep
 * state in statics, so stop() resets them after every test. The "MySharedPref" balance that
 * setBalance writes is the value E_Timer_Service counts down.
 */
package com.valbefen.earthvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valbefen.earthvpn.activities.E_ConnectFragment;
import com.valbefen.earthvpn.activities.E_SettingFragment;
import com.valbefen.earthvpn.services.E_Timer_Service;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import e.b.k.y7;
import e.b.o.s.j_2;
import e.b.o.s.r;
import e.b.o.s.s;
import e.b.o.s.u;
import e.b.o.z.l_2;

/** The jobs of the connect screen, each from the app's start, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class E_ConnectFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<E_HomeActivity> controller;
    private E_HomeActivity activity;
    private E_ConnectFragment fragment;

    @Before
    public void start() {
        launch();
    }

    private void launch() {
        // setup() creates, starts, resumes and shows the activity, so the connect fragment exists
        // before idle() delivers its posted SDK answers.
        controller = Robolectric.buildActivity(E_HomeActivity.class).setup();
        activity = controller.get();
        idle();
        fragment = (E_ConnectFragment) activity.getSupportFragmentManager().findFragmentById(R.id.c0);
    }

    @After
    public void stop() {
        // These statics outlive the activity. The link fields are cleared, and c(...) ends any y7
        // session and sets state to IDLE before idle() delivers the listener calls and the
        // activity is destroyed. stop() must cope with being called twice, since one test calls it
        // before relaunching.
        e.o.a.c_2.p0 = "";
        e.o.a.c_2.y0 = 0;
        y7.g().e().c("test", new e.b.o.p.c_2() {
            @Override
            public void complete() {
            }

            @Override
            public void a(r error) {
            }
        });
        idle();
        controller.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    private static void clickIn(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    /**
     * commit writes synchronously, so the value is stored before the next call reads it.
     */
    private void setBalance(long seconds) {
        app.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE).edit().putLong("time", seconds).commit();
    }

    private long balance() {
        // The default -1 tells an unset balance apart from a stored 0.
        return app.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE).getLong("time", -1);
    }

    private void connect() {
        // E2 toggles the connection. Checking w2 here makes connect() fail fast if the connection
        // did not finish within idle().
        click(R.id.E2);
        assertEquals("Click to speed up", text(R.id.w2));
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void startShowsBalanceAndIdleScreen() {
        // 00:30:00 is 1800 seconds, the Utility.startBalance default that applies while no "time"
        // is stored.
        assertEquals("00:30:00", text(R.id.Bc));
        assertEquals("Auto", text(R.id.La));
        assertEquals("0 kb", text(R.id.x3));
        assertEquals("0 kb", text(R.id.fi));
        assertEquals(View.VISIBLE, visibility(R.id.M5));
        assertEquals(View.GONE, visibility(R.id.L2));
        assertEquals(View.GONE, visibility(R.id.p4));
        assertEquals(View.GONE, visibility(R.id.o4));
    }

    @Test
    public void connectShowsConnectedScreenAndStartsTimer() {
        long before = System.currentTimeMillis();
        connect();
        assertEquals("United States", text(R.id.La));
        assertEquals("United States", text(R.id.L2));
        assertEquals(View.VISIBLE, visibility(R.id.L2));
        assertEquals(View.VISIBLE, visibility(R.id.n6));
        assertEquals(View.GONE, visibility(R.id.M5));
        // The connect progress dialog was shown and then dismissed. The dialog now on top is the
        // connected one, with M7 and without the hi readout that the disconnect dialog has.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof android.app.ProgressDialog && !d.isShowing()));
        assertTrue(latest().isShowing());
        assertTrue(latest().findViewById(R.id.M7) != null && latest().findViewById(R.id.hi) == null);
        // "usedpref" holds the connect time in milliseconds, so it cannot be earlier than the
        // clock reading taken before the click.
        assertTrue(app.getSharedPreferences("usedpref", Context.MODE_PRIVATE).getLong("time", 0) >= before);
        assertEquals(E_Timer_Service.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Closed while connected: the 10 s refresh stops with the screen.
        controller.pause().stop().destroy();
        // launch() gives stop() a live controller, since this one is already destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        launch();
    }

    @Test
    public void disconnectShowsTimeConnectedAndIdleScreen() {
        connect();
        click(R.id.E2);
        assertTrue(latest().isShowing());
        // No looper time passes between connect and disconnect, so the connected time reads
        // 00:00:00.
        assertEquals("00:00:00", ((TextView) latest().findViewById(R.id.hi)).getText().toString());
        assertEquals("Click to Connect", text(R.id.w2));
        assertEquals("Auto", text(R.id.La));
        assertEquals("0 kb", text(R.id.x3));
        assertEquals(View.GONE, visibility(R.id.L2));
        assertEquals(E_Timer_Service.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals("", app.getSharedPreferences("vpn_pref", Context.MODE_PRIVATE).getString("selected_country", ""));
    }

    @Test
    public void timerCountsDownAndStopsTheSessionAtZero() {
        setBalance(2);
        connect();
        // The service is built directly so its ticks run on this test's looper. With balance 2,
        // the first second shows 00:00:01 and stores 1. The next second stores 0 and stops the
        // service, and the screen falls back to disconnected with the time dialog.
        Robolectric.buildService(E_Timer_Service.class, new Intent()).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:00:01", text(R.id.Bc));
        assertEquals(1, balance());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, balance());
        assertEquals("Click to Connect", text(R.id.w2));
        assertTrue(latest().findViewById(R.id.hi) != null);
    }

    @Test
    public void videoTileAddsTimeOnceAndCloseOnlyCloses() {
        // Tile b opens the video dialog. B5 only closes it. ba rewards, taking 1800 s to 5400 s
        // (01:30:00), so one video adds 3600 s.
        click(R.id.b);
        clickIn(latest(), R.id.B5);
        assertFalse(latest().isShowing());
        assertEquals("00:30:00", text(R.id.Bc));
        assertTrue(activity.findViewById(R.id.E2).isEnabled());

        click(R.id.b);
        clickIn(latest(), R.id.ba);
        assertEquals("Time Added", ShadowToast.getTextOfLatestToast());
        assertEquals("01:30:00", text(R.id.Bc));
        assertTrue(activity.findViewById(R.id.b).isEnabled());
        // A further giveReward leaves 5400 stored, so a video pays out once, not on every call.
        fragment.giveReward();
        assertEquals(5400, balance());
    }

    @Test
    public void connectAtZeroBalanceOpensVideoDialog() {
        // setBalance alone does not refresh the screen; setTimerValues reloads it, so the click
        // sees zero and opens the video dialog instead of connecting.
        setBalance(0);
        fragment.setTimerValues();
        click(R.id.E2);
        assertEquals("Please See Ad Video First...", ShadowToast.getTextOfLatestToast());
        assertTrue(latest().findViewById(R.id.ba) != null);
        assertEquals("Click to Connect", text(R.id.w2));
    }

    @Test
    public void timerFormatsZeroBelowAndOverHundredHours() {
        // Negative balances show as zero, and hours have no two-digit cap: 360005 s is 100 h 0 min
        // 5 s.
        setBalance(-5);
        fragment.setTimerValues();
        assertEquals("00:00:00", text(R.id.Bc));
        setBalance(360005);
        fragment.setTimerValues();
        assertEquals("100:00:05", text(R.id.Bc));
    }

    @Test
    public void noInternetDialogRetriesUntilOnline() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // While there is no network, retry button Q9 toasts and keeps the dialog open. Restoring
        // the saved NetworkInfo lets the next retry dismiss it.
        shadowOf(manager).setActiveNetworkInfo(null);
        click(R.id.E2);
        Dialog dialog = latest();
        clickIn(dialog, R.id.Q9);
        assertEquals("Check internet connection...", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        shadowOf(manager).setActiveNetworkInfo(network);
        clickIn(dialog, R.id.Q9);
        assertFalse(dialog.isShowing());
    }

    private RecyclerView serverList() {
        click(R.id.j6);
        RecyclerView list = latest().findViewById(R.id.J9);
        // Laying the list out by hand creates its rows as children. 1000 px fits all three
        // locations y7 serves, us, de and jp, so child 1 is Germany.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 400, 1000);
        assertEquals(3, list.getChildCount());
        assertEquals("Germany", ((TextView) list.getChildAt(1).findViewById(R.id.r2)).getText().toString());
        return list;
    }

    private static void clickRow(RecyclerView list, int position) {
        list.getChildAt(position).performClick();
        idle();
    }

    @Test
    public void chosenServerIsUsedOnConnect() {
        // Choosing a row while idle only stores the choice and toasts. The next connect then uses
        // de.
        clickRow(serverList(), 1);
        assertEquals("Click to Connect VPN", ShadowToast.getTextOfLatestToast());
        connect();
        assertEquals("Germany", text(R.id.La));
    }

    @Test
    public void chosenServerWhileConnectedReconnects() {
        connect();
        RecyclerView list = serverList();
        // Row 0, us, is the marked current server, and clicking it keeps the dialog open. Row 2,
        // jp, reconnects at once, and the toast names the raw code.
        clickRow(list, 0);
        assertTrue("the marked row, the current server, is not taken", latest().isShowing());
        clickRow(list, 2);
        assertEquals("Reconnecting to VPN with jp", ShadowToast.getTextOfLatestToast());
        assertEquals("Japan", text(R.id.La));
    }

    @Test
    public void settingsIconShowsSettingsPage() {
        click(R.id.Oa);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.c0) instanceof E_SettingFragment);
        // The connect screen is gone: a timer broadcast no longer reaches it.
        app.sendBroadcast(new Intent(E_Timer_Service.broadcastAction).setPackage(app.getPackageName()));
        idle();
    }

    @Test
    public void shortcutWithLinkShowsAndOpensIt() {
        // The screen is recreated with p0 and y0 set before it starts. With these values, shortcut
        // p4 is visible and opens p0 as the started activity's data.
        stop();
        e.o.a.c_2.p0 = "https://example.com/";
        e.o.a.c_2.y0 = 1;
        launch();
        assertEquals(View.VISIBLE, visibility(R.id.p4));
        click(R.id.p4);
        assertEquals("https://example.com/", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void trafficTicksSetSpeedLabels() {
        connect();
        // After one second the stub's first traffic tick has run. The byte counts since connect
        // are 0, so both labels change from "0 kb" to "0 B".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("0 B", text(R.id.x3));
        assertEquals("0 B", text(R.id.fi));
    }

    @Test
    public void vpnErrorsShowTheirMessages() {
        String[] messages = {"Check internet connection", "User revoked vpn permissions",
                "User canceled to grant vpn permissions", "Connection with vpn server was lost",
                "Client traffic exceeded", "Error in VPN transport"};
        // Errors and messages pair up by index. l_2 is told apart by its number: 181 gives lost,
        // 191 exceeded and 7 the generic transport message. A plain r gives no toast.
        r[] errors = {new j_2("net"), new u("revoked"), new s("denied"), new l_2(181, "lost"), new l_2(191, "exceeded"), new l_2(7, "other")};
        for (int i = 0; i < errors.length; i++) {
            fragment.vpnError(errors[i]);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        fragment.vpnError(new r("other"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginUserLogsInAgain() {
        ((TextView) activity.findViewById(R.id.La)).setText("x");
        // Once idle() delivers the stub's answers, loginUser has put "Auto" back in place of the
        // "x" set above.
        fragment.loginUser();
        idle();
        assertEquals("Auto", text(R.id.La));
    }
}
