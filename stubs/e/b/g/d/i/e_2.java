// Stand-in for the VPN SDK (a device plus a server), not rebuilt here: see README.
package e.b.g.d.i;

/** Traffic left on the plan, in bytes. */
public class e_2 {
    private final long limit, remaining;

    public e_2(long limit, long remaining) {
        this.limit = limit;
        this.remaining = remaining;
    }

    /** Unlimited: no plan size. */
    public boolean e() {
        return limit <= 0;
    }

    public long d() {
        return limit;
    }

    public long a() {
        return remaining;
    }
}
