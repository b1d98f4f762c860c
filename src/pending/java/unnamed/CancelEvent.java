/*
 * Event that reports a database error to one listener registration. fire passes the stored error
 * to that registration's onError. toString gives the path's text followed by ":CANCEL".
 */
package unnamed;

import com.google.firebase.database.core.view.Event;

public class CancelEvent implements Event {

  public final DataEventRegistration registration;
  public final SnapshotPath path;
  public final DatabaseError error;

  public CancelEvent(DataEventRegistration registration, DatabaseError error, SnapshotPath path) {
    this.registration = registration;
    this.path = path;
    this.error = error;
  }

  @Override
  public void fire() {
    this.registration.onError(this.error);
  }

  public SnapshotPath getPath() {
    return this.path;
  }

  @Override
  public String toString() {
    return getPath() + ":CANCEL";
  }
}
