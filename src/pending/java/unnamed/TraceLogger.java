/*
 * Formats durations and writes trace lines at FINE level to the java.util.logging logger from
 * Tracing.Companion.getLogger.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.logging.Logger;

public final class TraceLogger {

    public static final String formatDuration(long nanoSeconds) {
        String formatted;
        long ms = 1000000;
        // Rounds half away from zero into the largest fitting unit, then right-aligns the result
        // to six characters. For example, 1,500,000 ns gives (1,500,000 + 500,000) / 1,000,000 =
        // 2, printed as "  2 ms", and -1,500 ns gives -2 µs. The cut-offs sit at 999,500 so that a
        // value never rounds up to 1000 of the smaller unit.
        if (nanoSeconds <= -999500000) {
            formatted = ((nanoSeconds - ms / 2 * 1000) / (ms * 1000)) + " s ";
        } else if (nanoSeconds <= -999500) {
            formatted = ((nanoSeconds - ms / 2) / ms) + " ms";
        } else if (nanoSeconds <= 0) {
            formatted = ((nanoSeconds - 500) / 1000) + " \u00b5s";
        } else if (nanoSeconds < 999500) {
            formatted = ((nanoSeconds + 500) / 1000) + " \u00b5s";
		} else if (nanoSeconds < 999500000) {
			formatted = ((nanoSeconds + ms / 2) / ms) + " ms";
		} else {
			// " s " carries a trailing space so every unit text takes three characters.
			formatted = ((nanoSeconds + ms / 2 * 1000) / (ms * 1000)) + " s ";
        }
        return String.format("%6s", formatted);
	}

    /**
     * Builds "<span name> <message left-aligned to 22 chars>: <record name>" and logs it at FINE
     * level.
     */
    public static final void logFine(LogRecord2 record, TraceSpan span, String message) {
        Logger logger = Tracing.Companion.getLogger();
        StringBuilder builder = new StringBuilder().append(span.getName());
        String padded = String.format("%-22s", message);
		Intrinsics.checkNotNullExpressionValue(padded, "format(format, *args)");
		logger.fine(builder.append(" ").append(padded).append(": ")
		.append(record.getName())
		.toString());
	}

	/**
	 * Passes its arguments straight to logFine.
	 */
	public static final void logMessage(LogRecord2 record, TraceSpan span, String message) {
		logFine(record, span, message);
    }
}
