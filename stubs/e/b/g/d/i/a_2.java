// Stand-in for the VPN SDK (a device plus a server), not rebuilt here: see README.
package e.b.g.d.i;

import e.b.g.d.f.e_2;

import java.util.List;

/** The locations the backend serves. */
public class a_2 {
    private final List<e_2> locations;

    public a_2(List<e_2> locations) {
        this.locations = locations;
    }

    public List<e_2> a() {
        return locations;
    }
}
