// Stand-in for the VPN SDK (a device plus a server), not rebuilt here: see README.
package e.b.o.s;

/** Network error. */
public class j_2 extends r {
    public j_2(String message) {
        super(message);
    }
}
