/*
 * Callback that delivers one boolean selection change to its implementer.
 */
package unnamed;

import okhttp3.Callback;

public interface SelectionListener
{
    public void onSelected(boolean selected);
}
