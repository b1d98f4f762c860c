package unnamed;

import com.garnolor.android.myhrs.account.personaldetails.privateaddress.PrivateAddressFragmentViewModel;

public final class PrivateAddressModelFactory implements Factory<PrivateAddressModel> {
    /**
     * Static creation entry point that wraps the given view model in a new PrivateAddressModel.
     */
    public static PrivateAddressModel create(PrivateAddressFragmentViewModel privateAddressFragmentViewModel) {
        return new PrivateAddressModel(privateAddressFragmentViewModel);
    }
}
