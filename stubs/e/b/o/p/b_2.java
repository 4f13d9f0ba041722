// Stand-in for the VPN SDK (a device plus a server), not rebuilt here: see README.
package e.b.o.p;

import e.b.o.s.r;

/** Answer of an SDK call: a(error) or b(result). */
public interface b_2<T> {
    void a(r error);

    void b(T result);
}
