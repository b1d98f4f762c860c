/*
 * Keeps a process-wide map of string parameters and an optional session. refreshUserId reads the
 * session profile's user id and stores it under "myHrsUserId" when it is positive. Call setSession
 * before init or refreshUserId, because both do nothing while the session is null.
 */
package unnamed;

import android.content.Context;

import com.garnolor.android.common.model.MyHrsProfile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ResetHelper {
   /**
    * ConcurrentHashMap allows concurrent access from several threads and rejects null keys and
    * values.
    */
   public static final Map<String, String> params = new ConcurrentHashMap<>();
   public static MyHrsSessionManager session;

   public static void init(Context context) {
      if (context != null) {
         refreshUserId();
      }

   }

   public static void refreshUserId() {
      if (session != null) {
         MyHrsProfile profile = session.getProfile();
         if (profile != null) {
            Integer id = StringUtils3.orDefault(profile.getUserId(), 0);
            // Only positive ids are stored. An id of 0 or less leaves any previously stored id in
            // place rather than clearing it.
            if (id > 0) {
               String userId = Integer.toString(id);
               putParam("myHrsUserId", userId);
            }
         }
      }

   }

   public static void setSession(MyHrsSessionManager session) {
      ResetHelper.session = session;
   }

   public static void putParam(String key, String value) {
      // Null values are dropped rather than passed to the map, which would reject them.
      if (value != null) {
         params.put(key, value);
      }

   }

   public static void removeParam(String key) {
      params.remove(key);
   }

   public static void removeUserId() {
      removeParam("myHrsUserId");
   }

   public static void clearParams() {
      params.clear();
   }
}
