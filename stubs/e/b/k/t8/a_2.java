// Stand-in for the VPN SDK (a device plus a server), not rebuilt here: see README.
package e.b.k.t8;

import java.util.List;

/** A traffic rule: its domains bypass the VPN. */
public class a_2 {
    private final List<String> domains;

    private a_2(List<String> domains) {
        this.domains = domains;
    }

    public static class c_2 {
        public static c_2 b() {
            return new c_2();
        }

        public a_2 d(List<String> domains) {
            return new a_2(domains);
        }
    }
}
