/*
 * Works out a customer key from several sources in a fixed priority, keeps it in CustomerKeyStore,
 * and exposes it through the ResettableValue methods. The constructor loads the stored key into
 * cachedValue. Only while the store's once-checked flag is unset, it also sets that flag and runs
 * resolveKey. resolveKey fills cachedValue step by step, each step acting only while the value is
 * still empty, and it always saves the result. commit reruns resolveKey, and reset empties both
 * cachedValue and the stored key.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;

public class CustomerKeyProvider implements ResettableValue {

    public CustomerKeyStore storage;

    public final Context context;
    public final CustomerGroupResolver primarySource;
    public final PreferenceStore2 secondarySource;

    /**
     * Working value of resolveKey; get and isValid read the store instead, which matches this
     * field after saveKey.
     */
    public String cachedValue = "";

    public CustomerKeyProvider(Context context,
                               CustomerKeyStore storage,
                               CustomerGroupResolver primarySource,
                               PreferenceStore2 secondarySource) {
        this.context = context;
        this.storage = storage;
        this.primarySource = primarySource;
        this.secondarySource = secondarySource;

        initialize();

        if (!storage.isAllTimeOnceChecked()) {
            storage.markAllTimeOnceChecked();
            resolveKey();
        }
    }

    @Override
    public void commit() {
        resolveKey();
    }

    /**
     * Returns the first non-empty token column value from the content provider. It returns an
     * empty string when there are no rows, when the provider refuses access, or when the query
     * fails with one of the caught exceptions. The cursor is closed in every case.
     */
    public final String readTokenFromProvider() {
        String value = "";

        Cursor cursor = null;
        try {

            Uri uri = Uri.parse("content://de.telekom.tsc.tokenprovider/token");
            cursor = context.getContentResolver().query(uri, null, null, null, null);

            if (!StringUtils3.isCursorEmpty(cursor)) {
                // read rows until a non-empty token is found
                while (StringUtils3.isNullOrEmpty(value) && cursor.moveToNext()) {
                    value = cursor.getString(cursor.getColumnIndexOrThrow("token"));
                }
            }

        } catch (SecurityException | IllegalStateException | IllegalArgumentException ignored) {
        } finally {

            StringUtils3.closeQuietly(cursor);
        }

        return value;
    }

    /**
     * Take an empty stored key with no usable default: if resources give "R" and the token gives
     * "T", the result is "R", because resources win when both are set. If resources give "" and
     * the token gives "T", the result is "T". The secondary fallback runs only when every step
     * left the value empty, and the key is saved even when it stays empty.
     */
    public final void resolveKey() {

        if (needsDefaultKey()) {
            cachedValue = FeatureFlags2.DEFAULT_CUSTOMER_KEY;
        }

        if (needsCustomerGroupKey()) {
            cachedValue = primarySource.getCustomerGroupId();
        }

        if (!hasCachedKey()) {
            cachedValue = readCustomerKeyFromResources();
        }

        // This is captured before the token step can overwrite cachedValue, so it still holds the
        // earlier result.
        String resourceValue = cachedValue;
        String tokenValue = readTokenFromProvider();

        if (!StringUtils3.isNullOrEmpty(tokenValue)) {
            cachedValue = tokenValue;
        }

        if (bothNonEmpty(tokenValue, resourceValue)) {
            // if token and resource values are present, favor resource
            cachedValue = resourceValue;
        }

        if (StringUtils3.isNullOrEmpty(cachedValue)) {
            cachedValue = secondarySource.loadFallbackKey();
        }

        saveKey();
    }

    /**
     * Reads the string resource b2bCustomerKey of the package b2b.hrs.android.lib. The value
     * "customerGroup" hands over to primarySource, and a missing package, resource or value gives
     * an empty string.
     */
    public final String readCustomerKeyFromResources() {
        String customerKey = "";
        try {
            PackageManager pm = context.getPackageManager();
            Resources resources = pm.getResourcesForApplication("b2b.hrs.android.lib");
            if (resources != null) {
                final String KEY = "b2bCustomerKey";
                final String defType = "string";
                final String defPackage = "b2b.hrs.android.lib";
                int resId = resources.getIdentifier(KEY, defType, defPackage);
                if (resId != 0) {
                    customerKey = resources.getString(resId);
                    if ("customerGroup".equals(customerKey)) {
                        customerKey = primarySource.getCustomerKey(resources);
                    } else if (StringUtils3.isNullOrEmpty(customerKey)) {
                        customerKey = "";
                    }
                }
            }
        } catch (Resources.NotFoundException | PackageManager.NameNotFoundException e) {
            customerKey = "";
        }
        return customerKey;
    }

    /**
     * Excludes "customerGroup" as the default, because needsCustomerGroupKey handles that case; at
     * most one of the two fills cachedValue.
     */
    public final boolean needsDefaultKey() {
        return StringUtils3.isNullOrEmpty(cachedValue) && !StringUtils3.isNullOrEmpty(FeatureFlags2.DEFAULT_CUSTOMER_KEY) && !"customerGroup".equals(FeatureFlags2.DEFAULT_CUSTOMER_KEY);
    }

    public final boolean needsCustomerGroupKey() {
        return StringUtils3.isNullOrEmpty(cachedValue) && "customerGroup".equals(FeatureFlags2.DEFAULT_CUSTOMER_KEY);
    }

    /**
     * The store must load before its key is read. secondarySource is initialized before any
     * resolveKey call can ask it for the fallback key.
     */
    public final void initialize() {
        storage.loadCustomerKey();
        secondarySource.initialize();
        cachedValue = storage.getCustomerKey();
    }

    @Override
    public String get() {
        return storage.getCustomerKey();
    }

    public boolean hasCachedKey() {
        return !StringUtils3.isNullOrEmpty(cachedValue);
    }

    public final boolean bothNonEmpty(String tokenValue, String resourceValue) {
        return !StringUtils3.isNullOrEmpty(tokenValue) && !StringUtils3.isNullOrEmpty(resourceValue);
    }

    @Override
    public boolean isValid() {
        return !StringUtils3.isNullOrEmpty(storage.getCustomerKey());
    }

    public final void saveKey() {
        storage.setCustomerKey(cachedValue);
        storage.saveCustomerKey();
    }

    @Override
    public void reset() {
        // Clears the stored key and cachedValue, so the next resolveKey runs every step.
        cachedValue = "";
        storage.setCustomerKey("");
        storage.saveCustomerKey();
    }
}
