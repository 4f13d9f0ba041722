package e.d.a.g;

/** The IP service's answer. */
public class IpResponse {
    /**
     * Set by Gson from the JSON field "ip"; null when the answer lacks it.
     */
    private String ip;

    public String getIp() {
        return ip;
    }
}
