/*
 * Looks up SmeStatus constants by their enum name string, using a static map filled once when the
 * class loads.
 */
package unnamed;

import com.garnolor.android.common.model.MyHrsProfile.SmeStatus;

import java.util.HashMap;
import java.util.Map;

import static com.garnolor.android.common.model.MyHrsProfile.SmeStatus.*;

public final class SmeStatusMapper {

    /**
     * Each key is exactly the constant's name(), so lookups are case-sensitive, and only the
     * thirteen constants put below can be found.
     */
    public static final Map<String, SmeStatus> STATUS_BY_NAME = new HashMap<>();

    static {
        STATUS_BY_NAME.put(REQUESTED_BY_FORM.name(), REQUESTED_BY_FORM);
        STATUS_BY_NAME.put(REQUEST_AUTOMATICALLY_SUBMITTED.name(), REQUEST_AUTOMATICALLY_SUBMITTED);
        STATUS_BY_NAME.put(VALIDATION_IN_PROGRESS.name(), VALIDATION_IN_PROGRESS);
        STATUS_BY_NAME.put(SME_AGREED_WAITING_FOR_CONFIRMATION.name(), SME_AGREED_WAITING_FOR_CONFIRMATION);
        STATUS_BY_NAME.put(SME_AGREED_CONFIRMATION_TIMEOUT.name(), SME_AGREED_CONFIRMATION_TIMEOUT);
        STATUS_BY_NAME.put(SME_COMPLETED.name(), SME_COMPLETED);
        STATUS_BY_NAME.put(REQUEST_CANCELED.name(), REQUEST_CANCELED);
        STATUS_BY_NAME.put(NO_SME_REQUEST_REJECTED.name(), NO_SME_REQUEST_REJECTED);
        STATUS_BY_NAME.put(NO_SME_CI_CLIENT.name(), NO_SME_CI_CLIENT);
        STATUS_BY_NAME.put(VALIDATION_IN_PROGR_CI_POTENTIAL_CHK.name(), VALIDATION_IN_PROGR_CI_POTENTIAL_CHK);
        STATUS_BY_NAME.put(SME_TEMPORARILY_REGISTERED.name(), SME_TEMPORARILY_REGISTERED);
        STATUS_BY_NAME.put(SME_DATA_COMMITED.name(), SME_DATA_COMMITED);
        STATUS_BY_NAME.put(SME_INTERESTED_WITHOUT_VATNUMBER.name(), SME_INTERESTED_WITHOUT_VATNUMBER);
    }

    /**
     * Returns null for null, unknown or differently cased names instead of throwing as
     * SmeStatus.valueOf does; e.g. "SME_COMPLETED" gives SME_COMPLETED, but "sme_completed" gives
     * null.
     */
    public static SmeStatus fromName(String name) {
        return STATUS_BY_NAME.get(name);
    }
}
