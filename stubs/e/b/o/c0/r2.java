// Stand-in for the VPN SDK (a device plus a server), not rebuilt here: see README.
package e.b.o.c0;

/** The VPN's states. */
public enum r2 {
    IDLE, CONNECTING_VPN, CONNECTING_CREDENTIALS, CONNECTING_PERMISSIONS, CONNECTED, PAUSED
}
