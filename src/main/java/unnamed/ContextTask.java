/*
 * A one-method callback that receives its Context only when run.
 */
package unnamed;

import android.content.Context;

/**
 * Work that runs with a Context, such as rescheduling after an app update or a boot.
 */
public interface ContextTask {

    void run(Context context);
}
