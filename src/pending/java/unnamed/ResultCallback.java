package unnamed;

import okhttp3.Callback;

/**
 * Callback for an asynchronous process; the type parameter is unused by both methods.
 */
public interface ResultCallback<T> {

   /**
    * Will be called when the process was successful.
    */
   void onSuccess(ResultData data);

   /**
    * Called instead of onSuccess when the process fails.
    */
   void onError(Throwable throwable);
}
