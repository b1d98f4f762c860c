/*
 * Implementers show feedback in place. The retry is a Kotlin no-argument function, so a Java
 * lambda passed as retry must return Unit.INSTANCE.
 */
package unnamed;

import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A booking-mask host that shows loading, messages and errors in place, with a retry action.
 */
public interface BookingMaskInfoHolder {

    void showInplaceError(HRSException exception, Function0<Unit> retry);

    void showInplaceMessage(String message, boolean showLoading);

    void dismissInplaceLoading();
}
