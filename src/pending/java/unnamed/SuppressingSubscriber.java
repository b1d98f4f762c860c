package unnamed;

/**
 * Job whose parent link does not propagate child failures upward.
 */
public final class SuppressingSubscriber extends ParentedJob {
  public SuppressingSubscriber(CoroutineJob parent) {
    super(parent);
  }

  // A failing child does not cancel this job.
  @Override
  public boolean childCancelled(Throwable th) {
    return false;
  }
}
