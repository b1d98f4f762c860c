/*
 * Use case that refreshes loyalty programs by asking the repository to apply loyalty settings; it
 * takes and returns Kotlin Unit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class LoyaltyProgramsRefresher implements UseCase<Unit, Unit> {
	// ========================================= instance fields ============================================

	public final LoyaltyProgramRepository loyaltyProgramsManager;

	// =================================== ctor & constructor-based initialization ==========================
	public LoyaltyProgramsRefresher(LoyaltyProgramRepository loyaltyProgramsManager) {
		// Fails fast, naming the parameter, if the repository is null.
		Intrinsics.checkNotNullParameter(loyaltyProgramsManager, "loyaltyProgramsManager");
		this.loyaltyProgramsManager = loyaltyProgramsManager;
	}

	// =========================================== public methods ===========================================

	@Override
	public Unit execute(Unit none) {
		// The Unit argument is passed along but not read, and the result is always Unit.INSTANCE.
		refreshLoyaltyPrograms(none);
		return Unit.INSTANCE;
	}

	public void refreshLoyaltyPrograms(Unit none) {
		loyaltyProgramsManager.applyLoyaltySettings();
	}
}
