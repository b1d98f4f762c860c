/*
 * Resolves the corporate id string for the current user. A non-empty customer key is used first,
 * then a stored preference id, and "0" is the default when neither exists. Two specific customer
 * key values force "0" whatever the earlier steps chose.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.text.TextUtils;

public final class CorporateIdProvider {
   public final CustomerKeyHelper customerKeyHelper;
   public final Context context;

   public final String getCorporateId() {
      String customerKey = this.customerKeyHelper.getCustomerKey();
      String corporateId = "0";
      if (!TextUtils.isEmpty((CharSequence)customerKey)) {
         Intrinsics.checkNotNullExpressionValue(customerKey, "corporateCustomerKey");
         corporateId = customerKey;
      } else {
         AppPreferences prefs = AppPreferences.getInstance(this.context);
         if (prefs.hasCorporateId()) {
            String storedId = prefs.getCorporateId();
            Intrinsics.checkNotNullExpressionValue(storedId, "prefs.corporateId");
            corporateId = storedId;
         }
      }

      // The check uses customerKey, not corporateId. A key of "6011" first becomes corporateId and
      // is then replaced by "0". An empty or null key never matches, so a stored id passes through
      // unchanged.
      if (!Intrinsics.areEqual("6012", customerKey) && !Intrinsics.areEqual("6011", customerKey)) {
         return corporateId;
      } else {
         return "0";
      }
   }

   public final boolean isSpecialCorporate() {
      return Intrinsics.areEqual(this.getCorporateId(), "862000369");
   }

   public CorporateIdProvider(CustomerKeyHelper customerKeyHelper, Context context) {
      Intrinsics.checkNotNullParameter(customerKeyHelper, "customerKeyHelper");
      Intrinsics.checkNotNullParameter(context, "mContext");
      this.customerKeyHelper = customerKeyHelper;
      this.context = context;
   }
}
