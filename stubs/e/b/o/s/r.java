// Stand-in for the VPN SDK (a device plus a server), not rebuilt here: see README.
package e.b.o.s;

/** Base of the SDK's errors. */
public class r extends Exception {
    public r(String message) {
        super(message);
    }
}
