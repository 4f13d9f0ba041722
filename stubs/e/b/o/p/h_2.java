// Stand-in for the VPN SDK (a device plus a server), not rebuilt here: see README.
package e.b.o.p;

import e.b.o.c0.r2;
import e.b.o.s.r;

/** VPN state listener; also the running session's status that the VPN's d() hands back. */
public interface h_2 {
    void vpnStateChanged(r2 state);

    void vpnError(r error);

    default String getExitCountry() {
        return "";
    }
}
