package unnamed;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ChainLoyaltyDependencies {

    @NotNull
    public final ChainLoyaltyProgramsManager programsManager;

    @NotNull
    public final ChainLoyaltyStorage storage;

    /**
     * {@link ChainLoyaltyProgramsManager chainLoyaltyProgramsManager} the ChainLoyaltyProgramsManager instance to be used.
     * {@link ChainLoyaltyStorage chainLoyaltyStorage} the ChainLoyaltyStorage instance to be used.
     */

    public ChainLoyaltyDependencies (@NotNull ChainLoyaltyProgramsManager chainLoyaltyProgramsManager, @NotNull ChainLoyaltyStorage chainLoyaltyStorage) {
        // Both arguments are checked for null before either field is assigned.
        Intrinsics.checkNotNullParameter(chainLoyaltyProgramsManager, "chainLoyaltyProgramsManager");
        Intrinsics.checkNotNullParameter(chainLoyaltyStorage, "chainLoyaltyStorage");
        programsManager = chainLoyaltyProgramsManager;
        storage = chainLoyaltyStorage;
    }

}
