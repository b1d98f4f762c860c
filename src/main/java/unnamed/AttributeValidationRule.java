/*
 * Checks one string against a rule and returns 0 when it passes or a negative code when it fails.
 * validate picks the check by validationMode. Mode 0 tests emptiness, then length bounds, then an
 * optional regex, and returns the first failure. Mode 1 only tests presence, mode 2 tests email
 * shape, and any other mode passes.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.regex.Pattern;

public class AttributeValidationRule {
   public final int minLength;
   public final int maxLength;
   public boolean required;
   /**
    * Stays null when the pattern string is empty or null, which makes violatesPattern return false
    * for every value.
    */
   public Pattern pattern;
   public int validationMode = 0;

   public AttributeValidationRule(int minLength, int maxLength, boolean required, String pattern, int validationMode) {
      this.minLength = minLength;
      this.maxLength = maxLength;
      this.required = required;
      if (!TextUtils.isEmpty(pattern)) {
         this.pattern = Pattern.compile(pattern);
      }

      this.validationMode = validationMode;
   }

   public final boolean violatesPattern(String value) {
      // matches() requires the whole value to fit the pattern, not just a part of it.
      return this.pattern != null && !this.pattern.matcher(value).matches();
   }

   public int validate(String value) {
      switch(this.validationMode) {
      case 0:
         return this.validateText(value);
      case 1:
         // Only a null value fails here, so an empty string passes even when the rule is required.
         return this.required && value == null ? -1 : 0;
      case 2:
         return this.validateEmail(value);
      default:
         return 0;
      }
   }

   public final int validateEmail(String value) {
      if (TextUtils.isEmpty(value) && this.required) {
         return -1;
      } else if (TextUtils.isEmpty(value) && !this.required) {
         return 0;
      } else {
         // Reached only for a non-empty value, which is tested against the platform's email
         // address pattern.
         return !Patterns.EMAIL_ADDRESS.matcher(value).matches() ? -5 : 0;
      }
   }

   public final int validateText(String value) {
      if (TextUtils.isEmpty(value) && this.required) {
         return -1;
      } else if (TextUtils.isEmpty(value) && !this.required) {
         return 0;
      } else if (this.minLength > 0 && value.length() < this.minLength) {
         return -2;
      } else if (this.maxLength > 0 && value.length() > this.maxLength) {
         return -3;
      } else {
         return this.violatesPattern(value) ? -4 : 0;
      }
   }
}
