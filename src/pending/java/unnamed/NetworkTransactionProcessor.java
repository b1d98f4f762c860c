/*
 * Processes network measurements by replacing a transaction's URL with its sanitized form before
 * producing it.
 */
package unnamed;

import com.newrelic.agent.android.measurement.MeasurementType;

public class NetworkTransactionProcessor extends TransactionProcessor {
    public NetworkTransactionProcessor() {
        super(MeasurementType.Network);
    }

    public void sanitizeUrl(Transaction transaction) {
        String sanitizedUrl = StringSanitizer2.sanitize(transaction.getUrl());
        // A null result from the sanitizer means the transaction is not produced at all.
        if (sanitizedUrl != null) {
            transaction.setUrl(sanitizedUrl);
            super.produce(transaction);
        }
    }
}
