/*
 * Decides once, in the constructor, whether the device counts as safe from a root check and an
 * emulator check, and exposes the result through isSafe. The static create goes through the shared
 * Factory. It builds a RootBeer for the context and an EmulatorCheck over a new SettingsSource,
 * and passes isDebug as false.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.scottyab.rootbeer.RootBeer;

public final class RootDetector {

    public final boolean safe;

    public RootDetector(RootBeer r,
                        EmulatorCheck e, boolean isDebug) {
        Intrinsics.checkNotNullParameter(r, "rootBeer");
        Intrinsics.checkNotNullParameter(e, "emulatorCheck");
        // Unsafe only when all three hold: isDebug is not set, no emulator is reported, and RootBeer
        // finds root.
        this.safe = !((!isDebug) && (!e.isEmulator()) && r.isRooted());
    }

    public final boolean isSafe() {
        return this.safe;
    }

    public static final RootDetector create(Context context) {
        return factory.create(context);
    }

    public static final Factory factory = new Factory();

    public static final class Factory {

        public Factory() {
        }

        public final RootDetector create(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            RootBeer rootBeer = new RootBeer(context);
            SettingsSource wrapper = new SettingsSource();
            EmulatorCheck emulatorCheck = new EmulatorCheck(wrapper);
            // With isDebug false, the result depends only on the emulator and root checks.
            boolean isDebug = false;
            return new RootDetector(rootBeer, emulatorCheck, isDebug);
        }
    }
}
