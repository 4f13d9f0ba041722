// Stand-in for the VPN SDK (a device plus a server), not rebuilt here: see README.
package e.b.o.s;

/** VPN permission denied. */
public class s extends r {
    public s(String message) {
        super(message);
    }
}
