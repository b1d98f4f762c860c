/*
 * Helpers for instrumenting HTTP calls with New Relic transaction state. createInstrumentedCall
 * creates a state, copies tracked request headers onto it and, when distributed tracing is
 * enabled, adds tracing headers to the request before creating the call. The request and response
 * builder helpers only wrap the builders they are given.
 */
package unnamed;

import com.newrelic.agent.android.FeatureFlag;
import com.newrelic.agent.android.distributedtracing.DistributedTracing;
import com.newrelic.agent.android.instrumentation.TransactionState;

import java.util.HashMap;
import java.util.Map;

public class TracingHelper {
    public static final Logger3 logger = InstanceHolder.getInstance();

    public static void copyAttributes(TransactionState transactionState, HttpRequest httpRequest) {
        Map<String, String> map = new HashMap<>();
        // Only headers listed by TrackedHeaders and present on the request are copied, each under
        // the name from toAttributeName; absent headers are skipped.
        for (String headerName : TrackedHeaders.getInstance().getHeaderNames()) {
            if (httpRequest.getHeaders().get(headerName) != null) {
                map.put(TrackedHeaders.toAttributeName(headerName), httpRequest.getHeaders().get(headerName));
            }
        }
        transactionState.t(map);
    }

    public static HttpRequest buildRequest(HttpRequest.HttpRequestBuilder builder) {
        return new NewRelicClientHolder(builder).build();
    }

    public static HttpResponse.HttpResponseBuilder applyInterceptor(HttpResponse.HttpResponseBuilder builder, ResponseProcessor responseProcessor) {
        return new ResponseBuilderWrapper(builder).setProcessor(responseProcessor);
    }

    public static HttpResponse.HttpResponseBuilder wrapBuilder(HttpResponse.HttpResponseBuilder builder) {
        return new ResponseBuilderWrapper(builder);
    }

    public static InstrumentedCall createInstrumentedCall(HttpClient httpClient, HttpRequest httpRequest) {
        TransactionState transactionState = new TransactionState();
        copyAttributes(transactionState, httpRequest);
        if (FeatureFlag.featureEnabled(FeatureFlag.DistributedTracing)) {
            try {
                transactionState.v(DistributedTracing.g().i(transactionState));
                HttpRequest tracedRequest = TracingRequestBuilder.addTracingHeaders(transactionState, httpRequest);
                return new InstrumentedCallImpl(httpClient, tracedRequest, httpClient.newCall(tracedRequest), transactionState);
            } catch (Exception e) {
                logger.error(e.getMessage());
            }
        }
        return new InstrumentedCallImpl(httpClient, httpRequest, httpClient.newCall(httpRequest), transactionState);
    }
}
