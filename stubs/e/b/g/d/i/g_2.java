// Stand-in for the VPN SDK (a device plus a server), not rebuilt here: see README.
package e.b.g.d.i;

/** The logged-in user. */
public class g_2 {
}
