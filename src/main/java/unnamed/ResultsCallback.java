/*
 * Callback that receives a batch of ResultItem results as an array.
 */
package unnamed;

public interface ResultsCallback {
    void onResults(ResultItem[] results);
}
