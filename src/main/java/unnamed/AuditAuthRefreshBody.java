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
        // Null fields compare equal only to null, matching hashCode, which maps null to 0.
        return !Intrinsics.areEqual(this.refreshToken, auditAuthRefreshBody.refreshToken) ? false : true;
    }

    @Override
    public int hashCode() {
        String str = this.clientId;
        int i = 0;
        // Standard 31-multiplier combination; e.g. all three fields null gives (0*31+0)*31+0 = 0.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.clientSecret;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.refreshToken;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        // Includes the secret and token verbatim, so any logged instance exposes them.
        return "AuditAuthRefreshBody(clientId=" + this.clientId + ", clientSecret=" + this.clientSecret + ", refreshToken=" + this.refreshToken + ')';
    }
}
