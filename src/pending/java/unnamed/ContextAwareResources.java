/*
 * Resources wrapper that holds its Context weakly and sends getDrawable through ResourceManager
 * while the context is alive, falling back to getDrawableDirect once the context has been
 * collected.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

public class ContextAwareResources extends ResourcesWrapper{
    /**
     * Static, so one value is shared by every instance.
     */
    public static boolean vectorEnabled;

    public final WeakReference<Context> contextRef;

    public static boolean isVectorEnabled() {
        return vectorEnabled;
    }

    public static void setVectorEnabled(boolean vectorEnabled) {
        ContextAwareResources.vectorEnabled = vectorEnabled;
    }

    public static boolean shouldUseVectorResources(){
        isVectorEnabled();
        return false;
    }

    public ContextAwareResources(Context context, Resources resources){
        super(resources);
        // The weak reference lets the context be garbage-collected while this wrapper is still
        // held.
        contextRef = new WeakReference<>(context);
    }

    @Override
    public Drawable getDrawable(int id)
            throws NotFoundException {
        Context context = contextRef.get();
        if(context != null){
            return ResourceManager.get().loadDrawable(context, this, id);
        }
        // Without a live context, fall back to the plain resource lookup
        return getDrawableDirect(id);
    }
}
