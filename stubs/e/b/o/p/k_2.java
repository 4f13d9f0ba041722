// Stand-in for the VPN SDK (a device plus a server), not rebuilt here: see README.
package e.b.o.p;

/** Traffic listener: bytes sent and received since the session started. */
public interface k_2 {
    void onTrafficUpdate(long tx, long rx);
}
