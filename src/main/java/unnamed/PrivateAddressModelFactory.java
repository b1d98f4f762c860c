/*
 * Static factory that wraps a PrivateAddressFragmentViewModel in a new PrivateAddressBinder on
 * each call.
 */
package unnamed;

import com.garnolor.android.myhrs.account.personaldetails.privateaddress.PrivateAddressFragmentViewModel;

public final class PrivateAddressModelFactory {
    public static PrivateAddressBinder create(PrivateAddressFragmentViewModel privateAddressFragmentViewModel) {
        return new PrivateAddressBinder(privateAddressFragmentViewModel);
    }
}
