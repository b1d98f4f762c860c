/*
 * Builds the programs to choose from straight out of the ChainLoyaltyProgramType enum, deriving
 * each label from the constant's name rather than from resources. The on/off flag is read from
 * remote config. The list is rebuilt on every call.
 */
package unnamed;

import com.garnolor.android.common.model.loyaltyprogram.ChainLoyaltyProgram;
import com.garnolor.android.common.model.loyaltyprogram.ChainLoyaltyProgramType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The hotel-chain loyalty programs a guest can enter a number for, and whether the chain section
 * is on (remote config flag "loyalty_chain_enabled").
 */
public final class ChainLoyaltyProgramsManager {

    /**
     * The last activated value, else the app's default; it does not fetch, so the booking mask can
     * ask while it builds its views on the main thread.
     */
    public boolean isEnabled() {
        return RemoteConfigManager.client().getBoolean("loyalty_chain_enabled");
    }

    /**
     * One program per known type (UNKNOWN is no program), sorted by name, OTHER last.
     */
    public List<ChainLoyaltyProgram> getChainLoyaltyPrograms() {
        List<ChainLoyaltyProgram> programs = new ArrayList<>();
        for (ChainLoyaltyProgramType type : ChainLoyaltyProgramType.values()) {
            if (type != ChainLoyaltyProgramType.UNKNOWN && type != ChainLoyaltyProgramType.OTHER) {
                programs.add(new ChainLoyaltyProgram(type, displayName(type)));
            }
        }
        // OTHER is appended only after sorting, so it stays the final entry whatever the
        // comparator says.
        Collections.sort(programs, ChainLoyaltyProgram.companion);
        programs.add(new ChainLoyaltyProgram(ChainLoyaltyProgramType.OTHER, displayName(ChainLoyaltyProgramType.OTHER)));
        return programs;
    }

    private static String displayName(ChainLoyaltyProgramType type) {
        StringBuilder name = new StringBuilder();
        // Each underscore-separated word keeps its first character and has the rest lower-cased
        // with Locale.ROOT, so the label does not depend on the device language; ABC_DEF becomes
        // "Abc Def".
        for (String word : type.name().split("_")) {
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(word.charAt(0)).append(word.substring(1).toLowerCase(Locale.ROOT));
        }
        return name.toString();
    }
}
