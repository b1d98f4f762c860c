/*
 * Builds sink and source helpers. createDefault returns a new DiscardingSink. The two adapters
 * null-check their receiver, then wrap it in a buffering object that takes the receiver as its
 * only argument.
 */
package unnamed;

public final class ConversionsKt {

    public static final ByteSink createDefault() {
        return new DiscardingSink();
    }

    public static final BufferedByteSink asSourceAdapter(ByteSink $this$asSourceAdapter) {
        NullChecks.checkParameterNotNull($this$asSourceAdapter, "<this>");
        return new BufferingByteSink($this$asSourceAdapter);
    }

    public static final BufferedSource asSinkAdapter(Source $this$asSinkAdapter) {
        NullChecks.checkParameterNotNull($this$asSinkAdapter, "<this>");
        return new BufferingSource($this$asSinkAdapter);
    }
}
