/*
 * Static methods that each write one collaborator into a public field of the given booking
 * loyalty-program fragment. Each method assigns its argument directly with no null check, so
 * passing null clears that field. The methods do not depend on one another and may be called in
 * any order.
 */
package unnamed;

import com.garnolor.android.reservationmask.loyaltyprograms.fragments.BookingMaskHRSLoyaltyProgramFragment;

public final class BookingMaskLoyaltyProgramFragmentInjector {

  public static void injectLoyaltyProgramsManager(
      BookingMaskHRSLoyaltyProgramFragment fragment,
      LoyaltyProgramRepository loyaltyProgramsManager) {
    // The only effect is the field write; the fragment is not notified that the value changed.
    fragment.loyaltyProgramsManager = loyaltyProgramsManager;
  }

  public static void injectFetchLoyaltyPromotion(
      BookingMaskHRSLoyaltyProgramFragment fragment,
      FetchLoyaltyPromotionUseCase fetchLoyaltyPromotion) {
    fragment.fetchLoyaltyPromotion = fetchLoyaltyPromotion;
  }

  public static void injectAccountManager(
      BookingMaskHRSLoyaltyProgramFragment fragment,
      MyHrsSessionManager accountManager) {
    fragment.accountManager = accountManager;
  }

  public static void injectSaveBonusCardUseCase(
      BookingMaskHRSLoyaltyProgramFragment fragment,
      SaveHrsBonusCardUseCase saveBonusCardUseCase) {
    // The target field is named saveHrsBonusCardUseCase, not after the method, so renaming either
    // side needs care.
    fragment.saveHrsBonusCardUseCase = saveBonusCardUseCase;
  }

  public static void injectSearchParameterPersisterFactory(
      BookingMaskHRSLoyaltyProgramFragment fragment,
      SearchParameterPersister.SearchParameterPersisterFactory searchParameterPersisterFactory) {
    fragment.searchParameterPersisterFactory =
        searchParameterPersisterFactory;
  }

  public static void injectUseCaseExecutorBuilder(
      BookingMaskHRSLoyaltyProgramFragment fragment,
      UseCaseExecutor.UseCaseExecutorBuilder useCaseExecutorBuilder) {
    fragment.useCaseExecutorBuilder = useCaseExecutorBuilder;
  }
}
