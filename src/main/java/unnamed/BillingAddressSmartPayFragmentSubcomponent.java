/*
 * Dagger subcomponent injecting the billing-address fragment's dependencies; the nested factory
 * creates one injector per fragment.
 */
package unnamed;

import com.garnolor.android.reservationmask.billingaddress.fragments.BillingAddressSmartPayFragment;

public interface BillingAddressSmartPayFragmentSubcomponent extends dagger.android.AndroidInjector<BillingAddressSmartPayFragment> {

  public interface Builder extends dagger.android.AndroidInjector.Factory<BillingAddressSmartPayFragment> {
  }
}
