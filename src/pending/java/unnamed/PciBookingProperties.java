/*
 * Holds the settings sent to a card capture form as one value object. The main constructor rejects
 * null for every reference argument except cardToken, then stores each argument as given. The
 * bitmask constructor fills the chosen arguments with defaults and forwards to the main
 * constructor, and the no-argument constructor asks for every default. equals and hashCode cover
 * all 21 fields, including the two mutable ones, cardToken and captureCardType. Setting either
 * field on an instance already used as a hash key therefore changes its hash and can make it
 * unfindable.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

/**
 * Serialized settings for the card capture form; JsonKey names fix the wire keys, so renaming
 * fields is safe but changing keys is not.
 */
public final class PciBookingProperties {

  @JsonKey("ThreeDS")
  public final boolean threeDS;

  @JsonKey("css")
  public final String css;

  @JsonKey("Failure")
  public final String failure;

  @JsonKey("submitWithPostMessage")
  public final boolean submitWithPostMessage;

  /**
   * Mutable and nullable, unlike most fields, so it can be set after the card is tokenized.
   */
  @JsonKey("CardToken")
  public String cardToken;

  @JsonKey("Success")
  public final String success;

  @JsonKey("showOwnerId")
  public final boolean showOwnerId;

  @JsonKey("PaymentGatewayName")
  public final String paymentGatewayName;

  /**
   * Defaults to an empty string rather than null, so the non-null check in the main constructor
   * still passes when bit 131072 is set.
   */
  @JsonKey("currencyCode")
  public final String currencyCode;

  @JsonKey("eliminateCardDuplication")
  public final boolean eliminateCardDuplication;

  /**
   * Compared and hashed through the list's own equals and hashCode, so two distinct lists with the
   * same elements in the same order count as equal.
   */
  @JsonKey("CardTypes")
  public final List<String> cardTypes;

  /**
   * This field and payerDetails take part in equals and hashCode through their own
   * implementations, which decide how deep those comparisons go.
   */
  @JsonKey("PaymentGatewayParameters")
  public final PciPaymentGatewayParams paymentGatewayParameters;

  /**
   * Mutable, but its setter rejects null.
   */
  @JsonKey("CardCaptureType")
  public String captureCardType;

  @JsonKey("PayerDetails")
  public final PciPayerDetails payerDetails;

  /**
   * Defaults to 0.0 when mask bit 65536 is set; equals compares it boxed, and hashCode uses
   * Double.hashCode.
   */
  @JsonKey("amount")
  public final double amount;

  @JsonKey("autoFocus")
  public final boolean autoFocus;

  @JsonKey("removeBaseCss")
  public final boolean removeBaseCss;

  /**
   * Required non-null and defaulted only by bit 128, independently of cardTypes, so nothing here
   * makes it one of the listed card types.
   */
  @JsonKey("DefaultCardType")
  public final String defaultCardType;

  @JsonKey("ShowCVV")
  public final boolean showCvv;

  @JsonKey("AutoDetectCardType")
  public final boolean autoDetectCardType;

  @JsonKey("language")
  public final String language;

  /**
   * Null is rejected because hashCode dereferences this field.
   */
  public final void setCaptureCardType(String captureCardType) {
    // The check throws before the assignment, so a rejected call leaves the previous value in
    // place; "<set-?>" is the parameter name the check reports.
    Intrinsics.checkNotNullParameter(captureCardType, "<set-?>");
    this.captureCardType = captureCardType;
  }

  /**
   * No check here: null is accepted, and equals, hashCode and toString each handle a null
   * cardToken.
   */
  public final void setCardToken(String cardToken) {
    this.cardToken = cardToken;
  }

  /**
   * All non-primitive arguments except cardToken must be non-null; equals, hashCode and toString
   * rely on that.
   */
  public PciBookingProperties(
      String captureCardType,
      boolean eliminateCardDuplication,
      String cardToken,
      String language,
      String css,
      boolean removeBaseCss,
      List<String> cardTypes,
      String defaultCardType,
      boolean autoDetectCardType,
      boolean showOwnerId,
      boolean showCvv,
      String success,
      String failure,
      boolean autoFocus,
      boolean threeDS,
      boolean submitWithPostMessage,
      double amount,
      String currencyCode,
      String paymentGatewayName,
      PciPaymentGatewayParams paymentGatewayParameters,
      PciPayerDetails payerDetails) {
    // All eleven checks run before any field is set, so a null argument throws out of the
    // constructor and no object is produced; cardToken is the one reference parameter left
    // unchecked.
    Intrinsics.checkNotNullParameter(captureCardType, "captureCardType");
    Intrinsics.checkNotNullParameter(language, "language");
    Intrinsics.checkNotNullParameter(css, "css");
    Intrinsics.checkNotNullParameter(cardTypes, "cardTypes");
    Intrinsics.checkNotNullParameter(defaultCardType, "defaultCardType");
    Intrinsics.checkNotNullParameter(success, "success");
    Intrinsics.checkNotNullParameter(failure, "failure");
    Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
    Intrinsics.checkNotNullParameter(paymentGatewayName, "paymentGatewayName");
    Intrinsics.checkNotNullParameter(paymentGatewayParameters, "paymentGatewayParameters");
    Intrinsics.checkNotNullParameter(payerDetails, "payerDetails");
    // Arguments are stored as passed, and the list reference is kept rather than copied, so later
    // changes to that list show up in equals and hashCode.
    this.captureCardType = captureCardType;
    this.eliminateCardDuplication = eliminateCardDuplication;
    this.cardToken = cardToken;
    this.language = language;
    this.css = css;
    this.removeBaseCss = removeBaseCss;
    this.cardTypes = cardTypes;
    this.defaultCardType = defaultCardType;
    this.autoDetectCardType = autoDetectCardType;
    this.showOwnerId = showOwnerId;
    this.showCvv = showCvv;
    this.success = success;
    this.failure = failure;
    this.autoFocus = autoFocus;
    this.threeDS = threeDS;
    this.submitWithPostMessage = submitWithPostMessage;
    this.amount = amount;
    this.currencyCode = currencyCode;
    this.paymentGatewayName = paymentGatewayName;
    this.paymentGatewayParameters = paymentGatewayParameters;
    this.payerDetails = payerDetails;
  }

  /**
   * Defaults constructor: each set bit in i replaces the matching argument with its default, in
   * parameter order. Bit 1 is captureCardType, 2 eliminateCardDuplication, 4 cardToken, and so on
   * up to 1048576 for payerDetails.
   */
  public PciBookingProperties(
      String captureCardType,
      boolean eliminateCardDuplication,
      String cardToken,
      String language,
      String css,
      boolean removeBaseCss,
      List cardTypes,
      String defaultCardType,
      boolean autoDetectCardType,
      boolean showOwnerId,
      boolean showCvv,
      String success,
      String failure,
      boolean autoFocus,
      boolean threeDS,
      boolean submitWithPostMessage,
      double amount,
      String currencyCode,
      String paymentGatewayName,
      PciPaymentGatewayParams paymentGatewayParameters,
      PciPayerDetails payerDetails,
      int i,
      DefaultConstructorMarker defaultConstructorMarker) {
    // Example: i = 1 | 8 = 9 defaults captureCardType to "Charge" and language to "en" and keeps
    // every other argument.
    this(
        (i & 1) != 0 ? "Charge" : captureCardType,
        (i & 2) != 0 ? false : eliminateCardDuplication,
        (i & 4) != 0 ? null : cardToken,
        (i & 8) != 0 ? "en" : language,
        (i & 16) != 0 ? "mobileWebIframeCss" : css,
        (i & 32) != 0 ? true : removeBaseCss,
        (i & 64) != 0 ? Lists.listOf("AMEX") : cardTypes,
        (i & 128) != 0 ? "AMEX" : defaultCardType,
        (i & 256) != 0 ? true : autoDetectCardType,
        (i & 512) != 0 ? false : showOwnerId,
        (i & 1024) != 0 ? true : showCvv,
        (i & 2048) != 0
            ? "travelapp://start/pcibooking/success?cardToken={cardToken}&cardType={cardType}&cardNumber={cardNumber}&expiration={expiration}&cardHolderName={cardHolderName}&cvv={cvv}"
            : success,
        (i & 4096) != 0 ? "travelapp://start/pcibooking/failure" : failure,
        (i & 8192) != 0 ? false : autoFocus,
        (i & 16384) != 0 ? false : threeDS,
        (i & 32768) != 0 ? false : submitWithPostMessage,
        (i & 65536) != 0 ? 0.0d : amount,
        (i & 131072) != 0 ? "" : currencyCode,
        (i & 262144) != 0 ? "Yeepay" : paymentGatewayName,
        (i & 524288) != 0
            ? new PciPaymentGatewayParams(null, null, null, null, null, null, 63, null)
            : paymentGatewayParameters,
        (i & 1048576) != 0 ? new PciPayerDetails(null, null, null, 7, null) : payerDetails);
  }

  /**
   * Mask 2097151 is 2^21 - 1, setting all 21 bits, so every field takes its default; the null and
   * false arguments passed are ignored.
   */
  public PciBookingProperties() {
    // Only the mask decides the values here; the trailing marker is passed as null, and the
    // defaults constructor never reads it.
    this(null, false, null, null, null, false, null, null, false, false, false, null, null, false, false, false, 0.0d, null, null, null, null, 2097151, null);
  }

  /**
   * Compares all 21 fields; any difference makes the objects unequal.
   */
  @Override
  public boolean equals(Object other) {
    // A same-reference call returns at once, skipping all 21 field checks.
    if (this == other) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false here without reading any field.
    if (!(other instanceof PciBookingProperties)) {
      return false;
    }
    PciBookingProperties pciBookingProperties = (PciBookingProperties) other;
    // Fields are checked in declaration order, and the first mismatch returns false; reference
    // fields go through Intrinsics.areEqual, which treats two nulls as equal, so two objects with
    // unset cardTokens can still match.
    if (!Intrinsics.areEqual(this.captureCardType, pciBookingProperties.captureCardType)) {
      return false;
    }
    if (this.eliminateCardDuplication != pciBookingProperties.eliminateCardDuplication) {
      return false;
    }
    if (!Intrinsics.areEqual(this.cardToken, pciBookingProperties.cardToken) || !Intrinsics.areEqual(this.language, pciBookingProperties.language) || !Intrinsics.areEqual(this.css, pciBookingProperties.css)) {
      return false;
    }
    if (this.removeBaseCss != pciBookingProperties.removeBaseCss) {
      return false;
    }
    if (!Intrinsics.areEqual(this.cardTypes, pciBookingProperties.cardTypes) || !Intrinsics.areEqual(this.defaultCardType, pciBookingProperties.defaultCardType)) {
      return false;
    }
    if (this.autoDetectCardType != pciBookingProperties.autoDetectCardType) {
      return false;
    }
    if (this.showOwnerId != pciBookingProperties.showOwnerId) {
      return false;
    }
    if (this.showCvv != pciBookingProperties.showCvv) {
      return false;
    }
    if (!Intrinsics.areEqual(this.success, pciBookingProperties.success) || !Intrinsics.areEqual(this.failure, pciBookingProperties.failure)) {
      return false;
    }
    if (this.autoFocus != pciBookingProperties.autoFocus) {
      return false;
    }
    if (this.threeDS != pciBookingProperties.threeDS) {
      return false;
    }
    if (this.submitWithPostMessage != pciBookingProperties.submitWithPostMessage) {
      return false;
    }
    // Boxed Double comparison treats NaN as equal to NaN and 0.0 as unequal to -0.0, matching
    // Double.hashCode.
    if (!Intrinsics.areEqual(Double.valueOf(this.amount), Double.valueOf(pciBookingProperties.amount)) || !Intrinsics.areEqual(this.currencyCode, pciBookingProperties.currencyCode)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.paymentGatewayName, pciBookingProperties.paymentGatewayName) || !Intrinsics.areEqual(this.paymentGatewayParameters, pciBookingProperties.paymentGatewayParameters) || !Intrinsics.areEqual(this.payerDetails, pciBookingProperties.payerDetails)) {
      return false;
    }
    return true;
  }

  /**
   * Standard 31-multiplier hash over fields in declaration order; only cardToken may be null, and
   * it hashes as 0.
   */
  @Override
  public int hashCode() {
    // Worked step: if captureCardType hashes to h and eliminateCardDuplication is true, result is
    // h*31 after this line and (h*31 + 1)*31 after the next; each step adds one field and
    // multiplies by 31 ready for the following one.
    int result = this.captureCardType.hashCode() * 31;
    result = (result + (this.eliminateCardDuplication ? 1 : 0)) * 31;
    String cardToken = this.cardToken;
    // cardToken is read into a local once, so the null test and the hashCode call see the same
    // reference.
    result = (((result + (cardToken == null ? 0 : cardToken.hashCode())) * 31 + this.language.hashCode()) * 31 + this.css.hashCode()) * 31;
    result = (((result + (this.removeBaseCss ? 1 : 0)) * 31 + this.cardTypes.hashCode()) * 31 + this.defaultCardType.hashCode()) * 31;
    result = (result + (this.autoDetectCardType ? 1 : 0)) * 31;
    result = (result + (this.showOwnerId ? 1 : 0)) * 31;
    result = (((result + (this.showCvv ? 1 : 0)) * 31 + this.success.hashCode()) * 31 + this.failure.hashCode()) * 31;
    result = (result + (this.autoFocus ? 1 : 0)) * 31;
    result = (result + (this.threeDS ? 1 : 0)) * 31;
    // Int arithmetic wraps silently on overflow, which is normal for hash mixing; Double.hashCode
    // folds the 64-bit pattern of amount into an int, keeping it in step with the boxed comparison
    // in equals.
    return (((((result + (this.submitWithPostMessage ? 1 : 0)) * 31 + Double.hashCode(this.amount)) * 31 + this.currencyCode.hashCode()) * 31 + this.paymentGatewayName.hashCode()) * 31 + this.paymentGatewayParameters.hashCode()) * 31 + this.payerDetails.hashCode();
  }

  /**
   * Fields appear in the main constructor's parameter order, and an unset cardToken prints as
   * null.
   */
  @Override
  public String toString() {
    // The output includes cardToken and payment details, so avoid logging it where secrets matter.
    return "PciBookingProperties(captureCardType=" + this.captureCardType + ", eliminateCardDuplication=" + this.eliminateCardDuplication + ", cardToken=" + this.cardToken + ", language=" + this.language + ", css=" + this.css + ", removeBaseCss=" + this.removeBaseCss + ", cardTypes=" + this.cardTypes + ", defaultCardType=" + this.defaultCardType + ", autoDetectCardType=" + this.autoDetectCardType + ", showOwnerId=" + this.showOwnerId + ", showCvv=" + this.showCvv + ", success=" + this.success + ", failure=" + this.failure + ", autoFocus=" + this.autoFocus + ", threeDS=" + this.threeDS + ", submitWithPostMessage=" + this.submitWithPostMessage + ", amount=" + this.amount + ", currencyCode=" + this.currencyCode + ", paymentGatewayName=" + this.paymentGatewayName + ", paymentGatewayParameters=" + this.paymentGatewayParameters + ", payerDetails=" + this.payerDetails + ")";
  }
}
