/*
 * Gson type token that keeps ChinaUpdateModel available so responses can be parsed into it.
 */
package com.garnolor.android.common.update;

import com.google.gson.reflect.TypeToken;

public final class ChinaUpdateModelType extends TypeToken<ChinaUpdateRemoteAccess.ChinaUpdateModel> {
}
