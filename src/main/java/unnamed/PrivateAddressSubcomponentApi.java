/*
 * Dagger subcomponent injecting PrivateAddressFragment; the nested builder is the AndroidInjector
 * factory that creates it for a fragment.
 */
package unnamed;

import com.garnolor.android.myhrs.account.personaldetails.privateaddress.PrivateAddressFragment;

public interface PrivateAddressSubcomponentApi extends dagger.android.AndroidInjector<PrivateAddressFragment> {

  public interface PrivateAddressSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<PrivateAddressFragment> {

  }
}
