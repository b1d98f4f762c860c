/*
 * Gson request body carrying a client id and secret under the JSON keys client_id and
 * client_secret, with value equality over both fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AuditAuthLoginBody {

    @SerializedName("client_id")
    public final String clientId;
    @SerializedName("client_secret")
    public final String clientSecret;

    public AuditAuthLoginBody(String clientId, String clientSecret) {
	this.clientId = clientId;
	this.clientSecret = clientSecret;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
	    return true;
	if(!(obj instanceof AuditAuthLoginBody))
	    return false;
	AuditAuthLoginBody other = (AuditAuthLoginBody)obj;
	// Intrinsics.areEqual treats two nulls as equal, so bodies whose fields are both null in the
	// same places compare equal.
	if (!Intrinsics.areEqual(clientId, other.clientId))
	    return false;
	if (!Intrinsics.areEqual(clientSecret, other.clientSecret))
	    return false;
	return true;
    }

    @Override
    public int hashCode() {
        int clientIdHash;
	if (clientId != null)
	    clientIdHash = clientId.hashCode();
	else
	    clientIdHash = 0;
	// A null field counts as 0, so a body with both fields null hashes to 0; otherwise the result
	// is 31 times the id hash plus the secret hash, matching the two fields equals compares.
	return clientIdHash * 31 + (clientSecret != null ? clientSecret.hashCode() : 0);
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("AuditAuthLoginBody(clientId=").append(clientId).append(", clientSecret=").append(clientSecret).append(")").toString();
    }
}
