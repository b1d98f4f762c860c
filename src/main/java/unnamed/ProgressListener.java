package unnamed;

import okhttp3.Callback;

/**
 * Callback that receives progress values.
 */
public interface ProgressListener {
   /**
    * @param currentValue the current progress value
    */
   void onProgress(int currentValue);
}
