package e.d.a.g;

/** The IP service's answer. */
public class b_2 {
    private String ip;

    public String a() {
        return ip;
    }
}
