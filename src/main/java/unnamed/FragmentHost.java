/*
 * An abstract host whose subclasses report whether they are active and look up views by id.
 * Fragment creation goes through Fragment.instantiate.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class FragmentHost {

    @Deprecated
    public Fragment instantiateFragment(Context context, String className, Bundle arguments) {
        return Fragment.instantiate(context, className, arguments);
    }

    public abstract boolean isHostActive();

    public abstract View findViewById(int id);

}
