/*
 * Callback that receives a result Bundle along with the request key it belongs to.
 */
package unnamed;

import android.os.Bundle;

public interface ResultListener {

    void onResult(String requestKey, Bundle result);
}
