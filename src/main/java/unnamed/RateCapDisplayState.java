/*
 * Closed set of three display states for the rate cap reason. The private constructor limits
 * subclasses to the nested ones. None and FreeText are single shared instances, to compare by
 * identity or instanceof. Only SpinnerReasons carries data, the reasons to offer.
 */
package unnamed;

import com.garnolor.android.common.soapcore.baseclasses.HRSReasons;

/**
 * How a booking above the corporate rate cap asks for its reason: not at all, as free text, or
 * as one of the reasons the corporate configuration lists.
 */
public abstract class RateCapDisplayState {

    private RateCapDisplayState() {
    }

    public static final class None extends RateCapDisplayState {
        public static final None INSTANCE = new None();

        private None() {
        }
    }

    public static final class FreeText extends RateCapDisplayState {
        public static final FreeText INSTANCE = new FreeText();

        private FreeText() {
        }
    }

    public static final class SpinnerReasons extends RateCapDisplayState {
        private final HRSReasons reasons;

        public SpinnerReasons(HRSReasons reasons) {
            this.reasons = reasons;
        }

        public HRSReasons getReasons() {
            return reasons;
        }
    }
}
