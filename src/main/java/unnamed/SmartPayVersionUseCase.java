/*
 * Feeds the three SmartPayState flags (enabled, booking toggled, digital invoice toggled) into
 * variantCode and converts that code with parseVariant. The number is returned as its decimal
 * string, e.g. 2 becomes "2".
 */
package unnamed;

import kotlin.Unit;

/**
 * The smart pay version a booking of the current user would carry (1 or 2), or 0 while smart pay
 * is off for the user or not toggled in the preferences.
 */
public final class SmartPayVersionUseCase implements UseCase<Unit, String> {
    public final SmartPayState smartPay;

    public SmartPayVersionUseCase(SmartPayState smartPay) {
        this.smartPay = smartPay;
    }

    @Override
    public String execute(Unit param) {
        return String.valueOf(SmartPayState.parseVariant(smartPay.variantCode(smartPay.isSmartPayEnabled(),
                smartPay.isBookingToggled(), smartPay.isDigitalInvoiceToggled())));
    }
}
