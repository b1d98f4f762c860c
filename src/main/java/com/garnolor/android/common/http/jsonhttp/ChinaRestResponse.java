/*
 * Envelope that performRequest reads from each reply. There are no setters, so Gson fills the two
 * private fields while parsing, and callers only read them.
 */
package com.garnolor.android.common.http.jsonhttp;

import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChinaRestResponse implements Serializable {
    public static final Companion companion = new Companion(null);

    private HRSException hrsException;
    /**
     * Stays false when the reply has no success field, so performRequest treats such a reply as a
     * failure.
     */
    private boolean success;

    private static final long serialVersionUID = 4366846590997151012L;

    public final HRSException getHrsException() {
        return this.hrsException;
    }

    public final boolean isSuccess() {
        return this.success;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
