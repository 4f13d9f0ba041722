// Stand-in for the VPN SDK (a device plus a server), not rebuilt here: see README.
package e.b.g.d.d;

/** How the backend is logged in to. */
public class a_2 {
    private a_2() {
    }

    /** The anonymous method. */
    public static a_2 a() {
        return new a_2();
    }
}
