// Stand-in for the VPN SDK (a device plus a server), not rebuilt here: see README.
package e.b.o.z;

import e.b.o.s.r;

/** VPN transport error with its code. */
public class l_2 extends r {
    private final int code;

    public l_2(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
