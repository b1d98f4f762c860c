/*
 * Creates a SharedPersonalDetailsViewModel from a UserService and a ProfileService held as
 * providers. get asks both providers for a value each time and passes them to newInstance, which
 * builds a new view model on every call. create wraps the two providers in a factory.
 */
package unnamed;

import javax.inject.Provider;

import com.garnolor.android.myhrs.account.personaldetails.shared.SharedPersonalDetailsViewModel;

public final class SharedPersonalDetailsViewModelFactory implements Factory<SharedPersonalDetailsViewModel> {
  public final Provider<UserService> personalDetailsProvider;

  public final Provider<ProfileService> profileServiceProvider;

  public SharedPersonalDetailsViewModelFactory(Provider<UserService> personalDetailsProvider,
      Provider<ProfileService> profileServiceProvider) {
    this.personalDetailsProvider = personalDetailsProvider;
    this.profileServiceProvider = profileServiceProvider;
  }

  @Override
  public SharedPersonalDetailsViewModel get() {
    return newInstance(personalDetailsProvider.get(), profileServiceProvider.get());
  }

  public static SharedPersonalDetailsViewModelFactory create(Provider<UserService> personalDetailsProvider,
      Provider<ProfileService> profileServiceProvider) {
    return new SharedPersonalDetailsViewModelFactory(personalDetailsProvider, profileServiceProvider);
  }

  /**
   * The argument order must match the view model's constructor: the UserService first, then the
   * ProfileService.
   */
  public static SharedPersonalDetailsViewModel newInstance(UserService personalDetails,
      ProfileService profileService) {
    return new SharedPersonalDetailsViewModel(personalDetails, profileService);
  }
}
