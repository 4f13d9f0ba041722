// Stand-in for the VPN SDK (a device plus a server), not rebuilt here: see README.
package e.b.o.s;

/** VPN permission revoked. */
public class u extends r {
    public u(String message) {
        super(message);
    }
}
