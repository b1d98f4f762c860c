/*
 * Holds six payment gateway configuration strings that Gson serializes under the names in the
 * annotations, as an immutable value with equality, hashing and text form over all six. The
 * six-argument constructor stores the values as given. The mask constructor replaces chosen
 * arguments with placeholder defaults. The no-argument constructor sets every mask bit, so each
 * field gets its default.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PciPaymentGatewayParams {
    @SerializedName("appKey")
    public final String appKey;
    @SerializedName("privateKey")
    public final String privateKey;
    @SerializedName("publicKey")
    public final String publicKey;
    @SerializedName("parentMerchantNo")
    public final String parentMerchantNo;
    @SerializedName("merchantNo")
    public final String merchantNo;
    @SerializedName("orderId")
    public final String orderId;

    public PciPaymentGatewayParams(final String appKey, final String privateKey, final String publicKey, final String parentMerchantNo, final String merchantNo, final String orderId) {
        super();
        this.appKey = appKey;
        this.privateKey = privateKey;
        this.publicKey = publicKey;
        this.parentMerchantNo = parentMerchantNo;
        this.merchantNo = merchantNo;
        this.orderId = orderId;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public PciPaymentGatewayParams(String appKey, String privateKey, String publicKey, String parentMerchantNo, String merchantNo, String orderId, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits follow argument order: 1 appKey, 2 privateKey, 4 publicKey, 8 parentMerchantNo, 16
        // merchantNo, 32 orderId. For example, mask 24 (8+16) replaces only the two merchant
        // numbers, both with the same placeholder, and keeps the other four arguments.
        this((defaultsMask & 1) != 0 ? "YOUR_APP_KEY" : appKey,
                (defaultsMask & 2) != 0 ? "YOUR_PRIVATE_KEY" : privateKey,
                (defaultsMask & 4) != 0 ? "YOUR_PUBLIC_KEY" : publicKey,
                (defaultsMask & 8) != 0 ? "YOUR_MERCHANT_NO" : parentMerchantNo,
                (defaultsMask & 16) != 0 ? "YOUR_MERCHANT_NO" : merchantNo,
                (defaultsMask & 32) != 0 ? "" : orderId);
    }

    public PciPaymentGatewayParams() {
        // 63 is 1+2+4+8+16+32, so all six null arguments are discarded in favor of their defaults.
        this((String)null, (String)null, (String)null, (String)null, (String)null, (String)null, 63, (DefaultConstructorMarker)null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PciPaymentGatewayParams)) {
            return false;
        } else {
            PciPaymentGatewayParams params = (PciPaymentGatewayParams)other;
            // Fields are compared in declaration order with null-aware equality, and the method
            // returns false at the first mismatch.
            if (!Intrinsics.areEqual(this.appKey, params.appKey)) {
                return false;
            } else if (!Intrinsics.areEqual(this.privateKey, params.privateKey)) {
                return false;
            } else if (!Intrinsics.areEqual(this.publicKey, params.publicKey)) {
                return false;
            } else if (!Intrinsics.areEqual(this.parentMerchantNo, params.parentMerchantNo)) {
                return false;
            } else if (!Intrinsics.areEqual(this.merchantNo, params.merchantNo)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.orderId, params.orderId);
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the six field hashes with the multiply-by-31 pattern in declaration order, over
        // the same fields that equals compares, so equal objects hash alike.
        return ((((this.appKey.hashCode() * 31 + this.privateKey.hashCode()) * 31 + this.publicKey.hashCode()) * 31 + this.parentMerchantNo.hashCode()) * 31 + this.merchantNo.hashCode()) * 31 + this.orderId.hashCode();
    }

    @Override
    public String toString() {
        // Lists all six fields in declaration order, each printed as stored.
        return "PciPaymentGatewayParams(appKey=" + this.appKey + ", privateKey=" + this.privateKey + ", publicKey=" + this.publicKey + ", parentMerchantNo=" + this.parentMerchantNo + ", merchantNo=" + this.merchantNo + ", orderId=" + this.orderId + ")";
    }
}
