// Stand-in for the VPN SDK (a device plus a server), not rebuilt here: see README.
package com.anchorfree.sdk;

import e.b.k.t8.a_2;

import java.util.List;

/** What a VPN session is started with. */
public class SessionConfig {
    private String location = "";

    /** The exit location asked for; "" lets the VPN choose. */
    public String getLocation() {
        return location;
    }

    public static class b_2 {
        private final SessionConfig config = new SessionConfig();

        /** The reason, a tag for logs. */
        public b_2 B(String reason) {
            return this;
        }

        /** The transports that may be used. */
        public b_2 E(List<String> transports) {
            return this;
        }

        public b_2 F(String location) {
            config.location = location == null ? "" : location;
            return this;
        }

        /** The transport to use first. */
        public b_2 D(String transport) {
            return this;
        }

        /** Adds a traffic rule. */
        public b_2 o(a_2 rule) {
            return this;
        }

        public SessionConfig r() {
            return config;
        }
    }
}
