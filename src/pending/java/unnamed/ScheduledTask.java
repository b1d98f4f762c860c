/*
 * Read-only view of a task's duration, timestamp, path, MIME type, state and name, plus a reset.
 */
package unnamed;

public interface ScheduledTask {

    void reset();

    long getDuration();

    long getTimestamp();

    String getPath();

    String getMimeType();

    TaskState getState();

    String getName();
}
