// Stand-in for the VPN SDK (a device plus a server), not rebuilt here: see README.
package e.b.k;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.anchorfree.sdk.SessionConfig;

import e.b.g.d.f.e_2;
import e.b.g.d.i.g_2;
import e.b.o.c0.r2;
import e.b.o.p.b_2;
import e.b.o.p.c_2;
import e.b.o.p.h_2;
import e.b.o.p.k_2;
import e.b.o.s.r;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's entry: listeners, the state, the backend (c) and the VPN (e). It keeps its state in
 * memory and posts every answer and listener call to the main looper.
 */
public final class y7 {
    private static final y7 instance = new y7();
    private static final List<h_2> stateListeners = new CopyOnWriteArrayList<>();
    private static final List<k_2> trafficListeners = new CopyOnWriteArrayList<>();
    private static final List<e_2> served = Arrays.asList(new e_2("us"), new e_2("de"), new e_2("jp"));
    private static final long plan = 500L * 1024 * 1024;

    private static boolean loggedIn;
    private static r2 state = r2.IDLE;
    private static String exitCountry = "";
    private static long tx0, rx0;
    private static int session;

    private final b_3 backend = new b_3();
    private final e_3 vpn = new e_3();

    private y7() {
    }

    public static y7 g() {
        return instance;
    }

    public b_3 c() {
        return backend;
    }

    public e_3 e() {
        return vpn;
    }

    public static void a(h_2 listener) {
        stateListeners.add(listener);
    }

    public static void s(h_2 listener) {
        stateListeners.remove(listener);
    }

    public static void c(k_2 listener) {
        trafficListeners.add(listener);
    }

    public static void q(k_2 listener) {
        trafficListeners.remove(listener);
    }

    /** The current state. */
    public static void n(b_2<r2> callback) {
        r2 now = state;
        post(() -> callback.b(now));
    }

    private static void post(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }

    private static void change(r2 next) {
        state = next;
        for (h_2 listener : stateListeners) {
            post(() -> listener.vpnStateChanged(next));
        }
    }

    /** Bytes this app has sent and received since the session started. */
    private static long[] used() {
        int uid = Process.myUid();
        return new long[]{TrafficStats.getUidTxBytes(uid) - tx0, TrafficStats.getUidRxBytes(uid) - rx0};
    }

    private static void tick(int id) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (id == session) {
                long[] bytes = used();
                for (k_2 listener : trafficListeners) {
                    listener.onTrafficUpdate(bytes[0], bytes[1]);
                }
                tick(id);
            }
        }, 1000);
    }

    /** The backend: login, locations and the traffic plan. */
    public static final class b_3 {
        public void h(e.b.g.d.d.a_2 auth, b_2<g_2> callback) {
            loggedIn = true;
            post(() -> callback.b(new g_2()));
        }

        public void s(b_2<Boolean> callback) {
            boolean now = loggedIn;
            post(() -> callback.b(now));
        }

        public void g(b_2<e.b.g.d.i.a_2> callback) {
            post(() -> callback.b(new e.b.g.d.i.a_2(served)));
        }

        public void v(b_2<e.b.g.d.i.e_2> callback) {
            // The plan is fixed here at 500 MiB, and usage counts all of the app's bytes, rather
            // than the account's quota and tunnelled traffic.
            long[] bytes = state == r2.CONNECTED ? used() : new long[2];
            long left = Math.max(0, plan - bytes[0] - bytes[1]);
            post(() -> callback.b(new e.b.g.d.i.e_2(plan, left)));
        }
    }

    /** The VPN: starts, stops and reports the session. */
    public static final class e_3 {
        /**
         * Unlike the real SDK, this stub opens no VPN tunnel. It only records the exit location
         * and byte baselines and reports CONNECTED on a later main-looper turn.
         */
        public void a(SessionConfig config, c_2 callback) {
            String exit = config.getLocation().isEmpty() ? served.get(0).a() : config.getLocation();
            int id = ++session;
            change(r2.CONNECTING_VPN);
            post(() -> {
                if (id != session) {
                    callback.a(new r("Session stopped while connecting"));
                    return;
                }
                int uid = Process.myUid();
                tx0 = TrafficStats.getUidTxBytes(uid);
                rx0 = TrafficStats.getUidRxBytes(uid);
                exitCountry = exit;
                change(r2.CONNECTED);
                post(callback::complete);
                tick(id);
            });
        }

        public void c(String reason, c_2 callback) {
            session++;
            exitCountry = "";
            change(r2.IDLE);
            post(callback::complete);
        }

        /** The running session, whose getExitCountry() answers its exit country. */
        public void d(b_2<h_2> callback) {
            String exit = exitCountry;
            post(() -> callback.b(new h_2() {
                @Override
                public void vpnStateChanged(r2 s) {
                }

                @Override
                public void vpnError(r error) {
                }

                @Override
                public String getExitCountry() {
                    return exit;
                }
            }));
        }
    }
}
