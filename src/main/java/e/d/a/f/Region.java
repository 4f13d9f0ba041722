package e.d.a.f;

import e.b.g.d.f.e_2;

/** A row of the server list: a served location, and whether it is the stored selection. */
public class Region {
    private final e_2 country;
    /**
     * Fixed at construction, so a new selection needs new rows.
     */
    private final boolean selected;

    public Region(e_2 country, boolean selected) {
        this.country = country;
        this.selected = selected;
    }

    public e_2 getCountry() {
        return country;
    }

    public boolean isSelected() {
        return selected;
    }
}
