/*
 * Models the UI state of a profile save as a fixed set of singleton subclasses and maps a
 * SaveChangesInMyHrsProfileTask.Result to one of them in Companion.fromStatus. The subclasses are
 * used through their shared INSTANCE values, so results can be compared by identity. The mapping
 * follows the result's type, except that Failure is split by an error-code check and Success by
 * its boolean value.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.garnolor.android.myhrs.account.personaldetails.shared.usecases.SaveChangesInMyHrsProfileTask.Result;
import com.garnolor.android.myhrs.account.personaldetails.shared.usecases.SaveChangesInMyHrsProfileTask.Result.Failure;
import com.garnolor.android.myhrs.account.personaldetails.shared.usecases.SaveChangesInMyHrsProfileTask.Result.Incomplete;
import com.garnolor.android.myhrs.account.personaldetails.shared.usecases.SaveChangesInMyHrsProfileTask.Result.Invalid;
import com.garnolor.android.myhrs.account.personaldetails.shared.usecases.SaveChangesInMyHrsProfileTask.Result.Loading;
import com.garnolor.android.myhrs.account.personaldetails.shared.usecases.SaveChangesInMyHrsProfileTask.Result.Success;

import kotlin.NoWhenBranchMatchedException;

public abstract class SaveUiState {
    /**
     * The DefaultConstructorMarker constructors only forward to the no-argument ones; the callers
     * here always pass null.
     */
    public static final Companion Companion = new Companion(null);

    public SaveUiState() {
    }

    public SaveUiState(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Loading maps to Saved, Incomplete to Failed and Invalid to Saving. Failure maps to
         * Cancelled if its error carries code 509076, otherwise Unknown. Success maps to Pending
         * if its value is true, otherwise Unknown.
         */
        public final SaveUiState fromStatus(Result status) {
            SaveUiState saveUiState;
            if (status instanceof Loading) {
                saveUiState = Saved.INSTANCE;
            } else if (status instanceof Incomplete) {
                saveUiState = Failed.INSTANCE;
            } else if (status instanceof Invalid) {
                saveUiState = Saving.INSTANCE;
            } else if (status instanceof Failure) {
                // Only this one code separates Cancelled from Unknown; the actual matching is done
                // by ErrorCodeMatcher.
                if (ErrorCodeMatcher.INSTANCE.hasErrorCode(((Failure) status).getError(), 509076)) {
                    saveUiState = Cancelled.INSTANCE;
                } else {
                    saveUiState = Unknown.INSTANCE;
                }
            } else if (status instanceof Success) {
                if (((Success) status).getValue()) {
                    saveUiState = Pending.INSTANCE;
                } else {
                    saveUiState = Unknown.INSTANCE;
                }
            } else {
                // A Result of any other type, and also null, because instanceof is false for null,
                // ends here with NoWhenBranchMatchedException.
                throw new NoWhenBranchMatchedException();
            }
            return saveUiState;
        }
    }

    /**
     * The constructors are public, so other instances could exist, but fromStatus only ever
     * returns the INSTANCE values.
     */
    public static final class Saved extends SaveUiState {
        public static final Saved INSTANCE = new Saved();

        public Saved() {
            super(null);
        }
    }

    public static final class Saving extends SaveUiState {
        public static final Saving INSTANCE = new Saving();

        public Saving() {
            super(null);
        }
    }

    public static final class Failed extends SaveUiState {
        public static final Failed INSTANCE = new Failed();

        public Failed() {
            super(null);
        }
    }

    public static final class Unknown extends SaveUiState {
        public static final Unknown INSTANCE = new Unknown();

        public Unknown() {
            super(null);
        }
    }

    public static final class Cancelled extends SaveUiState {
        public static final Cancelled INSTANCE = new Cancelled();

        public Cancelled() {
            super(null);
        }
    }

    public static final class Pending extends SaveUiState {
        public static final Pending INSTANCE = new Pending();

        public Pending() {
            super(null);
        }
    }
}
