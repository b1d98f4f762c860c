/*
 * Builds a traceparent header as a name/value pair. The title is fixed, and the W3C subclass joins
 * the version, two trace-context parts and the trace id with dashes. The trace id is taken from
 * DistributedTracing once, at construction.
 */
package unnamed;

import com.newrelic.agent.android.distributedtracing.DistributedTracing;
import com.newrelic.agent.android.distributedtracing.TraceContext;

import java.util.Locale;

public abstract class TraceParent implements TextPair {

	public final TraceContext traceContext;
	public final String traceId;

	public TraceParent(final TraceContext traceContext) {
		this.traceContext = traceContext;
		this.traceId = DistributedTracing.e();
	}

	public static TraceParent create(final TraceContext traceContext) {
		return new W3CTraceParent(traceContext);
	}

	public String getTraceId() {
		return traceId;
	}

	public String getVersion() {
		// Always the two-digit hex text "00".
		return String.format(Locale.ROOT, "%02x", 0);
	}

	@Override
	public String getTitle() {
		return "traceparent";
	}

	public static class W3CTraceParent extends TraceParent {

		public W3CTraceParent(final TraceContext traceContext) {
			super(traceContext);
		}

		@Override
		public String getSubtitle() {
			// Parts are joined in the order version, b, trace id, g(), and Locale.ROOT keeps the
			// output the same on every device locale.
			return String.format(Locale.ROOT, "%s-%s-%s-%s", getVersion(), traceContext.b, traceId, traceContext.g());
		}
	}
}
