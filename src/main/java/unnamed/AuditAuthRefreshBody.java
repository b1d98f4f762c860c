/*
 * Immutable Gson request body holding a client id, a client secret and a refresh token, with value
 * equality, hashing and a text form covering all three fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request body whose fields serialize under the names given by SerializedName; the token key uses camel case
 * while the client keys use snake case.
 */
public final class AuditAuthRefreshBody {
    @SerializedName("client_id")
    public final String clientId;
    @SerializedName("client_secret")
    public final String clientSecret;
    @SerializedName("refreshToken")
    public final String refreshToken;

    public AuditAuthRefreshBody(String clientId, String clientSecret, String refreshToken) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.refreshToken = refreshToken;
    }

    /**
     * Equal only to another instance whose three fields match pairwise; Intrinsics.areEqual treats
     * two nulls as equal, so null fields compare without throwing.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuditAuthRefreshBody)) {
            return false;
        }
        AuditAuthRefreshBody auditAuthRefreshBody = (AuditAuthRefreshBody) obj;
        if (!Intrinsics.areEqual(this.clientId, auditAuthRefreshBody.clientId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clientSecret, auditAuthRefreshBody.clientSecret)) {
            return false;
        }
        // Reached only after both client fields matched, so the refresh token alone decides the
        // result here.
        return !Intrinsics.areEqual(this.refreshToken, auditAuthRefreshBody.refreshToken) ? false : true;
    }

    /**
     * Combines the hashes as 31*(31*h(clientId)+h(clientSecret))+h(refreshToken), using 0 for a
     * null field, consistent with equals; with all three fields null the result is 0.
     */
    @Override
    public int hashCode() {
        String clientId = this.clientId;
        int refreshTokenHash = 0;
        int hashCode = (clientId == null ? 0 : clientId.hashCode()) * 31;
        String clientSecret = this.clientSecret;
        int hashCode2 = (hashCode + (clientSecret == null ? 0 : clientSecret.hashCode())) * 31;
        String refreshToken = this.refreshToken;
        if (refreshToken != null) {
            refreshTokenHash = refreshToken.hashCode();
        }
        return hashCode2 + refreshTokenHash;
    }

    @Override
    public String toString() {
        return "AuditAuthRefreshBody(clientId=" + this.clientId + ", clientSecret=" + this.clientSecret + ", refreshToken=" + this.refreshToken + ')';
    }
}
