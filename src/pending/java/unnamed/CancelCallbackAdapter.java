/*
 * Adapter that forwards each onCancel and onFinish it receives as a CancelableCallbackStub to the
 * wrapped GoogleMap.CancelableCallback, one call per event.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;

public final class CancelCallbackAdapter extends CancelableCallbackStub
{
    public final GoogleMap.CancelableCallback callback;

    public CancelCallbackAdapter(GoogleMap.CancelableCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void onCancel()
    {
        this.callback.onCancel();
    }

    @Override
    public final void onFinish()
    {
        this.callback.onFinish();
    }
}
