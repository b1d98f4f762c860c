/*
 * Callback contract that lets a caller adjust a GlideBuilder, with a Context available.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

@Deprecated
public interface GlideConfigurator {

    void applyOptions(Context context, GlideBuilder builder);

}
