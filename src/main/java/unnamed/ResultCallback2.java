package unnamed;

/**
 * Single-method callback that receives one result value of the given type.
 */
public interface ResultCallback2<ReturnValue> {

    /** Called with the result */
    void onResult(ReturnValue result);
}
