/*
 * Callback that receives a single result value of the given type.
 */
package unnamed;

public interface ResultCallback4<Result> {
    void onResult(Result result);
}
