// Stand-in for the VPN SDK (a device plus a server), not rebuilt here: see README.
package e.b.g.d.f;

/** A location the backend serves. */
public class e_2 {
    private final String code;

    public e_2(String code) {
        this.code = code;
    }

    /** Its ISO country code. */
    public String a() {
        return code;
    }
}
