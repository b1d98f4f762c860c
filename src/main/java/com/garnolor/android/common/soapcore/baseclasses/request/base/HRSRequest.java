/*
 * Holds the header data sent with an outgoing request (credentials, locale, session, tokens, a
 * list of key/value criteria, a timeout and a transaction id) and maps it to XML field by field
 * through Simple XML annotations. Callers build it with one of the three constructors and fill it
 * through setters or the criterion methods. They then call createEnvelope to wrap it in data, body
 * and envelope objects. The criteria list is the only state with locking: adding, clearing and
 * reading it synchronize on the instance, and every constructor and setGenericCriteria reject a
 * null list.
 */
package com.garnolor.android.common.soapcore.baseclasses.request.base;

import com.garnolor.android.common.soapcore.baseclasses.HRSCredentials;
import com.garnolor.android.common.soapcore.baseclasses.HRSGenericCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSIdType;
import com.garnolor.android.common.soapcore.baseclasses.HRSLocale;
import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSCredentials;
import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSSsoTokens;
import com.garnolor.android.common.soapcore.baseclasses.HRSSession;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Default;
/**
 * Every field is mapped to an XML element and none is required, so a missing element does not make
 * reading fail.
 */
@Default(required = false, value = DefaultType.FIELD)
public class HRSRequest {
    private HRSCredentials credentials;
    private HRSMyHRSCredentials myHRSCredentials;
    private HRSLocale locale;
    private HRSSession session;
    private HRSMyHRSSsoTokens ssoTokens;
    /**
     * With inline set, each criterion is written as its own genericCriteria element directly
     * inside the request, with no wrapping list element.
     */
    @ElementList(entry = "genericCriteria", inline = true, required = false)
    private List<HRSGenericCriterion> genericCriteria;
    private Long timeoutMillis;
    private HRSIdType transactionId;

    public HRSRequest(HRSCredentials credentials, HRSMyHRSCredentials myHRSCredentials,
            HRSLocale locale, HRSSession session, HRSMyHRSSsoTokens ssoTokens,
            List<HRSGenericCriterion> genericCriteria, Long timeoutMillis,
            HRSIdType transactionId) {
        // Only the list is checked, because addGenericCriteria and clearGenericCriteria call
        // methods on it without a null test; every other argument may be null.
        Intrinsics.checkNotNullParameter(genericCriteria, "genericCriteria");
        this.credentials = credentials;
        this.myHRSCredentials = myHRSCredentials;
        this.locale = locale;
        this.session = session;
        this.ssoTokens = ssoTokens;
        this.genericCriteria = genericCriteria;
        this.timeoutMillis = timeoutMillis;
        this.transactionId = transactionId;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public HRSRequest(HRSCredentials credentials, HRSMyHRSCredentials myHRSCredentials, HRSLocale locale, HRSSession session, HRSMyHRSSsoTokens ssoTokens, List genericCriteria, Long timeoutMillis, HRSIdType transactionId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: the no-argument constructor passes 255, which has all eight bits set, so every
        // field becomes null except genericCriteria, which bit 32 turns into a new empty
        // ArrayList; that is how its null list gets past the check above.
        this(
                (mask & 1) != 0 ? null : credentials,
                (mask & 2) != 0 ? null : myHRSCredentials,
                (mask & 4) != 0 ? null : locale,
                (mask & 8) != 0 ? null : session,
                (mask & 16) != 0 ? null : ssoTokens,
                (mask & 32) != 0 ? new ArrayList() : genericCriteria,
                (mask & 64) != 0 ? null : timeoutMillis,
                (mask & 128) != 0 ? null : transactionId);
    }

    /**
     * Produces an instance with no data and an empty, mutable criteria list.
     */
    public HRSRequest() {
        this(null, null, null, null, null, null, null,
                null, 255, null);
    }

    /**
     * Null criteria are ignored, and duplicates are judged by HRSGenericCriterion's equals through
     * contains, which scans the whole list on each add.
     */
    public final synchronized void addGenericCriteria(HRSGenericCriterion criterion) {
        if (criterion != null) {
            synchronized (this) {
                if (!this.genericCriteria.contains(criterion)) {
                    this.genericCriteria.add(criterion);
                }
            }
        }
    }

    /**
     * Both strings must be non-null or it throws; an equal pair already present is dropped, and
     * returning this lets calls chain, as in request.addGenericCriterion(a,
     * b).addGenericCriterion(c, d).
     */
    public final synchronized HRSRequest addGenericCriterion(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        addGenericCriteria(new HRSGenericCriterion(key, value));
        return this;
    }

    /**
     * Empties the existing list in place, so a reference obtained earlier from getGenericCriteria
     * also sees it empty.
     */
    public final synchronized void clearGenericCriteria() {
        this.genericCriteria.clear();
    }

    /**
     * Builds a new data, body and envelope chain around this same request on each call; nothing is
     * cached.
     */
    public final HRSRequestEnvelope createEnvelope() {
        return new HRSRequestEnvelope(new HRSRequestBody(new HRSRequestData(this)));
    }

    public final HRSCredentials getCredentials() {
        return this.credentials;
    }

    /**
     * Returns the stored list itself, so changes made through it skip the duplicate check in
     * addGenericCriteria and this instance's lock.
     */
    public final synchronized List<HRSGenericCriterion> getGenericCriteria() {
        return this.genericCriteria;
    }

    public final HRSLocale getLocale() {
        return this.locale;
    }

    public final HRSMyHRSCredentials getMyHRSCredentials() {
        return this.myHRSCredentials;
    }

    public final HRSSession getSession() {
        return this.session;
    }

    public final HRSMyHRSSsoTokens getSsoTokens() {
        return this.ssoTokens;
    }

    public final Long getTimeoutMillis() {
        return this.timeoutMillis;
    }

    public final HRSIdType getTransactionId() {
        return this.transactionId;
    }

    /**
     * Does nothing when no credentials are set; otherwise the stripping is delegated to the
     * credentials object, which stays attached to the request.
     */
    public final void removeCredentialsData() {
        HRSCredentials credentials = this.credentials;
        if (credentials == null) return;
        else credentials.removeSensitiveData();
    }

    /**
     * Not final, so a subclass may override it; this version only passes full on to
     * myHRSCredentials and skips the call when they are null.
     */
    public void removePersonalData(boolean full) {
        HRSMyHRSCredentials myHRSCredentials = this.myHRSCredentials;
        if (myHRSCredentials != null) {
            myHRSCredentials.removePersonalData(full);
        }
    }

    public final void setCredentials(HRSCredentials credentials) {
        this.credentials = credentials;
    }

    /**
     * Replaces the reference without copying, so later add and clear calls change the caller's
     * list; a null list throws.
     */
    public final void setGenericCriteria(List<HRSGenericCriterion> genericCriteria) {
        Intrinsics.checkNotNullParameter(genericCriteria, "<set-?>");
        this.genericCriteria = genericCriteria;
    }

    public final void setLocale(HRSLocale locale) {
        this.locale = locale;
    }

    public final void setMyHRSCredentials(HRSMyHRSCredentials myHRSCredentials) {
        this.myHRSCredentials = myHRSCredentials;
    }

    public final void setSession(HRSSession session) {
        this.session = session;
    }

    public final void setSsoTokens(HRSMyHRSSsoTokens ssoTokens) {
        this.ssoTokens = ssoTokens;
    }

    public final void setTimeoutMillis(Long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public final void setTransactionId(HRSIdType transactionId) {
        this.transactionId = transactionId;
    }
}
