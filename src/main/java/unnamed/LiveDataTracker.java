/*
 * Holds a RoomDatabase and a set of LiveData objects compared by identity, so two LiveData that
 * are equal by equals still count as separate entries.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class LiveDataTracker {
   public final RoomDatabase database;
   public final Set<LiveData> observers = Collections.newSetFromMap(new IdentityHashMap<>());

   public LiveDataTracker(RoomDatabase database) {
      this.database = database;
   }
}
