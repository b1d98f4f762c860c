package unnamed;

/**
 * Callback that receives progress values.
 */
public interface ProgressListener {
   /**
    * @param currentValue the current progress value
    */
   void onProgress(int currentValue);
}
