/*
 * Shows a long toast after a favorite is added or removed, with the name as the format argument. A
 * null context or a null name shows nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.garnolor.cn.android.R;

public final class FavoriteToastHelper {
    public static final FavoriteToastHelper INSTANCE = new FavoriteToastHelper();


    public static final void showFavoriteToast(Context context, String name, boolean newState, boolean origState) {

        if (context == null || name == null) {
            return;
        }

        // newState picks the add or the remove pair of strings, and origState picks success over
        // failure within that pair: newState true with origState false gives
        // MyHRS_Favorite_AddFailed.
        if (newState) {
            String text;
            int strId = origState ? R.string.MyHRS_Favorite_AddedSuccessfully : R.string.MyHRS_Favorite_AddFailed;
            String param = TextUtils.isEmpty(name) ? "" : name;
            text = context.getString(strId, param);
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        } else {
            String text;
            int strId = origState ? R.string.MyHRS_Favorite_RemovedSuccessfully : R.string.MyHRS_Favorite_RemoveFailed;
            String param = TextUtils.isEmpty(name) ? "" : name;
            text = context.getString(strId, param);
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }
}
