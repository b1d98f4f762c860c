/*
 * Wraps an Android Resources object in a final field, set once by the constructor.
 */
package unnamed;

import android.content.res.Resources;

/**
 * Holds the app's resources for the hotline helper.
 */
public class ResourcesProvider {

    public final Resources resources;

    public ResourcesProvider(Resources resources) {
        this.resources = resources;
    }
}
