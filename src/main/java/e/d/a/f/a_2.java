package e.d.a.f;

import e.b.g.d.f.e_2;

/** A row of the server list: a served location, and whether it is the stored selection. */
public class a_2 {
    private final e_2 country;
    private final boolean selected;

    public a_2(e_2 country, boolean selected) {
        this.country = country;
        this.selected = selected;
    }

    public e_2 a() {
        return country;
    }

    public boolean b() {
        return selected;
    }
}
