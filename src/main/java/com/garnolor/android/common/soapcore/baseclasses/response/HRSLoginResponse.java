/*
 * Login reply holding one HRSSession read from the session element. Neither the constructor nor
 * the setter rejects null, so a reply without a session leaves the getter returning null.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.HRSSession;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Default(value = DefaultType.FIELD, required = false)
public final class HRSLoginResponse extends HRSResponse {
    private HRSSession session;

    public final HRSSession getSession() {
        return this.session;
    }

    public final void setSession(HRSSession session) {
        this.session = session;
    }

    public HRSLoginResponse(HRSSession session) {
        super(null, null, null, null, null, 31, null);
        this.session = session;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public HRSLoginResponse(HRSSession session, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask discards the given session in favour of null; the no-argument constructor
        // passes mask 1, so a new instance starts with no session.
        this((mask & 1) != 0 ? null : session);
    }

    public HRSLoginResponse() {
        this(null, 1, null);
    }
}
