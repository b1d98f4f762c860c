package unnamed;

import android.content.Context;

/**
 * Deprecated. Implementations receive the app Context together with the builder argument.
 */
@Deprecated
public interface GlideConfigurator {

    void applyOptions(Context context, com.bumptech.glide.b builder);

}
