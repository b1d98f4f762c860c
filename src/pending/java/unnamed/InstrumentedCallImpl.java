/*
 * Wraps an HTTP call so each execution is recorded against a TransactionState. execute records an
 * IOException through recordFailure before rethrowing. Otherwise it attaches request and response
 * data through TracingRequestBuilder. enqueue hands the delegate a CallbackExtension holding the
 * same state, and the remaining call methods forward to the delegate.
 */
package unnamed;

import okhttp3.Callback;
import com.newrelic.agent.android.api.common.TransactionData;

import com.newrelic.agent.android.instrumentation.TransactionState;

import java.io.IOException;

public class InstrumentedCallImpl implements InstrumentedCall {
    public static final AgentLogger LOGGER = InstanceHolder.getInstance();
    public HttpClient client;
    public HttpRequest originalRequest;
    public InstrumentedCall delegate;
    public TransactionState transactionState;

    public InstrumentedCallImpl(HttpClient client, HttpRequest originalRequest, InstrumentedCall delegate, TransactionState transactionState) {
        this.client = client;
        this.originalRequest = originalRequest;
        this.delegate = delegate;
        this.transactionState = transactionState;
    }

    /**
     * Only when the state's g() returns false are the response's request and the response passed
     * to TracingRequestBuilder, and the returned response replaces the input. Otherwise the input
     * comes back unchanged.
     */
    public final HttpResponse attachTransaction(HttpResponse response) {
        if (!this.getTransactionState().g()) {
            if (response.getRequest() != null) {
                TracingRequestBuilder.attachRequest(this.transactionState, response.getRequest());
            }

            response = TracingRequestBuilder.attachResponse(this.getTransactionState(), response);
        }

        return response;
    }

    /**
     * ErrorReporter always receives the exception. A Transaction carrying exception.toString() is
     * dispatched only when g() is false and state.a() returns non-null data.
     */
    public void recordFailure(Exception exception) {
        TransactionState state = this.getTransactionState();
        ErrorReporter.report(state, exception);
        if (!state.g()) {
            TransactionData data = state.a();
            if (data != null) {
                data.setErrorMessage(exception.toString());
                TransactionDispatcher.dispatch(new Transaction(data));
            }
        }

    }

    /**
     * Creates the state on first use, but attaches originalRequest again on every call, including
     * the calls made inside attachTransaction and recordFailure.
     */
    public TransactionState getTransactionState() {
        if (this.transactionState == null) {
            this.transactionState = new TransactionState();
        }

        TracingRequestBuilder.attachRequest(this.transactionState, this.originalRequest);
        return this.transactionState;
    }

    @Override
    public void cancel() {
        this.delegate.cancel();
    }

    @Override
    public HttpResponse execute() throws IOException {
        // Called for its side effect, so the state exists and carries the original request before
        // the delegate runs.
        this.getTransactionState();

        HttpResponse response;
        try {
            response = this.delegate.execute();
        } catch (IOException exception) {
            this.recordFailure(exception);
            throw exception;
        }

        return this.attachTransaction(response);
    }

    @Override
    public HttpRequest request() {
        return this.delegate.request();
    }

    @Override
    public boolean isExecuted() {
        return this.delegate.isExecuted();
    }

    @Override
    public void enqueue(Callback callback) {
        this.getTransactionState();
        // The wrapper receives this.transactionState directly, which the preceding call guarantees
        // is non-null.
        this.delegate.enqueue(new CallbackExtension(callback, this.transactionState, this));
    }

    @Override
    public InstrumentedCall clone() {
        // Returns the delegate's own clone.
        return this.delegate.clone();
    }
}
