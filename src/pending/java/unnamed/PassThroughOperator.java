package unnamed;

/**
 * An operator whose input and output types match; it only forwards its flow.
 */
public final class PassThroughOperator<T> extends AbstractOperator<T, T> {
  public PassThroughOperator(SourceFlow<T> flow) {
    super(flow);
  }
}
