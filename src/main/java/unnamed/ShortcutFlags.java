/*
 * Packs two flags into one int and reads them back. decode tests each bit on its own, so decode(3)
 * gives (true, true) and decode(2) gives (false, true). Marking the introduction as shown sets bit
 * 1 and keeps every other bit, so 1 becomes 3 and 3 stays 3.
 */
package unnamed;

import android.util.Pair;

/**
 * The shortcut introduction bits of a MyHRS profile's shortcut flags: bit 0 says the introduction
 * is enabled for the account, bit 1 that it has been shown.
 */
public final class ShortcutFlags {
    public static final int ENABLED = 1;
    public static final int SHOWN = 2;

    private ShortcutFlags() {
    }

    /**
     * @return (enabled, shown)
     */
    public static Pair<Boolean, Boolean> decode(int flags) {
        return new Pair<>((flags & ENABLED) != 0, (flags & SHOWN) != 0);
    }

    /**
     * @return the flags with the introduction marked as shown
     */
    public static int onIntroductionShown(int flags) {
        return flags | SHOWN;
    }
}
