/*
 * Wraps an HTTP callback so each outcome is recorded against a transaction state before the
 * wrapped callback sees it. Responses are instrumented while the transaction is still open, and
 * failures are recorded, end an open transaction and queue its data with the error text. The
 * delegate is then called with the stored call context in place of the call it was given.
 */
package unnamed;

import okhttp3.Callback;
import com.newrelic.agent.android.api.common.TransactionData;
import com.newrelic.agent.android.instrumentation.TransactionStateUtil;

import com.newrelic.agent.android.instrumentation.TransactionState;

import java.io.IOException;

public class CallbackExtension implements Callback {

    public static final Logger3 logger = InstanceHolder.getInstance();

    public Callback delegate;

    public InstrumentedCall callbackContext;

    public TransactionState transactionState;

    public CallbackExtension(Callback delegate, TransactionState transactionState,
                             InstrumentedCall callbackContext) {
        this.delegate = delegate;
        this.transactionState = transactionState;
        this.callbackContext = callbackContext;
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) throws IOException {
        delegate.onResponse(callbackContext, checkResponse(response));
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        reportException(e);
        delegate.onFailure(callbackContext, e);
    }

    /**
     * Once the transaction is complete the response passes through unchanged.
     */
    public final HttpResponse checkResponse(HttpResponse r) {
        if (!getTransactionState().isComplete()) {
            logger.debug("CallbackExtension.checkResponse() - transaction is not complete.  Inspecting and instrumenting response.");
            r = TracingRequestBuilder.instrumentResponse(getTransactionState(), r);
        }
        return r;
    }

    /**
     * Runs before the delegate's onFailure, so the failure is recorded whatever the delegate does.
     */
    public void reportException(Exception e) {
        final TransactionState transactionState = getTransactionState();

        TransactionStateUtil.recordException(transactionState, e);

        // The completion check keeps a transaction from being ended twice, and when end() returns
        // null nothing is queued.
        if (!transactionState.isComplete()) {
            // Instrumented call fail.
            final TransactionData transactionData = transactionState.end();
            if (transactionData != null) {
                transactionData.setErrorMessage(e.toString());
                TransactionQueue.enqueue(new Transaction(transactionData));
            }
        }
    }

    public TransactionState getTransactionState() {
        return transactionState;
    }

}
