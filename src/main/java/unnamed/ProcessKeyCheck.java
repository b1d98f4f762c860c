/*
 * Answers, for a process key, whether the logged-in user has no matching reservation in the local
 * content provider. It queries reservation rows that have that key and is_non_myhrs equal to 0,
 * checks only whether a first row exists, and closes the cursor on both the normal and the
 * exceptional path.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.ContentResolver;
import android.database.Cursor;

import com.garnolor.android.common.myhrs.MyHrsContentProvider;

public final class ProcessKeyCheck implements UseCase<String,Boolean> {
    public final MyHrsSessionManager accountManager;
    public final ContentResolver resolver;

    public ProcessKeyCheck(final MyHrsSessionManager manager, final ContentResolver contentResolver) {
        super();
        Intrinsics.checkNotNullParameter(manager, "myHrsAccountManager");
        Intrinsics.checkNotNullParameter(contentResolver, "resolver");
        accountManager = manager;
        resolver = contentResolver;
    }

    public final Cursor queryByProcessKey(String processKey) {
        // The caller owns the returned cursor and must close it.
        ContentQueryBuilder contentQuery = ContentQueryBuilder.newBuilder().select("*").where("process_key").equalTo(processKey).and().where("is_non_myhrs").equalTo(0).build();
        return contentQuery.query(resolver, MyHrsContentProvider.RESERVATIONS_URI);
    }

    @Override
    public Boolean execute(final String processKey) {
        boolean noEntryFound = false;
        // A logged-out user or a null key skips the query and returns false. Otherwise a null
        // cursor, or one with no first row, returns true.
        if (accountManager.isLoggedIn() && processKey != null) {
            Cursor cursor = queryByProcessKey(processKey);
            Boolean hasEntry = null;
            if (cursor != null) {
                try {
                    hasEntry = cursor.moveToFirst();
                } catch (Throwable e) {
                    kotlin.io.CloseableKt.closeFinally(cursor, e);
                    throw e;
                }
                kotlin.io.CloseableKt.closeFinally(cursor, null);
            }
            if (!Intrinsics.areEqual(hasEntry, Boolean.TRUE)) {
                noEntryFound = true;
            }
        }
        return noEntryFound;
    }
}
