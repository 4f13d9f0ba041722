// Stand-in for the VPN SDK (a device plus a server), not rebuilt here: see README.
package e.b.o.p;

import e.b.o.s.r;

/** End of an SDK call with no result. */
public interface c_2 {
    void complete();

    void a(r error);
}
