package unnamed;

import javax.inject.Provider;

import com.garnolor.android.myhrs.account.personaldetails.shared.SharedPersonalDetailsViewModel;

/**
 * Provider-backed factory: each get() pulls fresh dependencies from the two providers and builds a
 * new view model, so instances are never shared.
 */
public final class SharedPersonalDetailsViewModelFactory implements xt0<SharedPersonalDetailsViewModel> {
  public final gm2<UserService> personalDetailsProvider;

  public final gm2<ProfileService> profileServiceProvider;

  public SharedPersonalDetailsViewModelFactory(gm2<UserService> personalDetailsProvider,
      gm2<ProfileService> profileServiceProvider) {
    this.personalDetailsProvider = personalDetailsProvider;
    this.profileServiceProvider = profileServiceProvider;
  }

  @Override
  public SharedPersonalDetailsViewModel get() {
    return newInstance(personalDetailsProvider.get(), profileServiceProvider.get());
  }

  public static SharedPersonalDetailsViewModelFactory create(gm2<UserService> personalDetailsProvider,
      gm2<ProfileService> profileServiceProvider) {
    return new SharedPersonalDetailsViewModelFactory(personalDetailsProvider, profileServiceProvider);
  }

  /**
   * Creates the view model directly from resolved dependencies, bypassing the providers.
   */
  public static SharedPersonalDetailsViewModel newInstance(UserService personalDetails,
      ProfileService profileService) {
    return new SharedPersonalDetailsViewModel(personalDetails, profileService);
  }
}
