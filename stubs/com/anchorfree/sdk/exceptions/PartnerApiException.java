// Stand-in for the VPN SDK (a device plus a server), not rebuilt here: see README.
package com.anchorfree.sdk.exceptions;

import e.b.o.s.r;

/** Backend error; its content names the kind, such as "NOT_AUTHORIZED". */
public class PartnerApiException extends r {
    private final String content;

    public PartnerApiException(String content) {
        super(content);
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
