/*
 * Installs an APK by launching the system package installer. On Android O and later, when the app
 * may not request installs, it first opens the unknown-sources settings screen. installApk chooses
 * the path. On the permission path it stores the file and context in fields, so that
 * onActivityResult, fed request code 1001 by the host, can resume the install after the user
 * returns. startInstallIntent builds the VIEW intent with a FileProvider content URI on N and
 * later, or a file URI before N, and grants read access to the activities that can handle it. A
 * failure to make the file readable, or a denied permission, is logged through Logger rather than
 * thrown.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

public final class ApkInstaller {
    public File apkFile;
    public Context context;
    /**
     * A null context makes the call do nothing, while apkPath must be non-null. Below O no
     * permission check is made and the install intent starts at once.
     */
    public final void installApk(Context context, File apkPath) {
        Intrinsics.checkNotNullParameter(apkPath, "apkPath");
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.getPackageManager().canRequestPackageInstalls()) {
            // These fields are never cleared, so a later matching result reuses the most recently
            // stored file and context.
            this.apkFile = apkPath;
            this.context = context;
            requestInstallPermission(context);
            return;
        }
        startInstallIntent(context, apkPath);
    }

    public final void requestInstallPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            // Only an Activity can receive a result for request code 1001. Any other context is
            // started with NEW_TASK, no result comes back, and onActivityResult is not prompted by
            // this launch.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 1001);
                return;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * The host must forward its result here. Any code other than 1001 is ignored, as is every call
     * below O or before installApk has stored a file.
     */
    public final void onActivityResult(int requestCode) {
        if (requestCode == 1001) {
            Context context = this.context;
            if (context == null) {
                return;
            }
            File file = this.apkFile;
            if (file == null) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (context.getPackageManager().canRequestPackageInstalls()) {
                    startInstallIntent(context, file);
                } else {
                    Logger.logError(getTag(), "Install permission denied");
                }
            }
        }
    }

    public final void startInstallIntent(Context context, File file) {
        try {
            // Makes the file readable by all users so the installer can open it when given a plain
            // file URI. A false return or a SecurityException is logged and the install still goes
            // ahead.
            if (!file.setReadable(true, false)) {
                Logger.logError(getTag(), "Unable to make package file readable");
            }
        } catch (SecurityException e) {
            Logger.logError(getTag(), e.toString());
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The authority is the package name plus ".fileprovider". It must match a FileProvider
        // declared in the manifest, or getUriForFile throws IllegalArgumentException.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> queryIntentActivities = packageManager != null ? packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY) : null;
        if (queryIntentActivities != null) {
            // The flag value 1 passed to grantUriPermission is
            // Intent.FLAG_GRANT_READ_URI_PERMISSION.
            for (ResolveInfo resolveInfo : queryIntentActivities) {
                // Grants read access on the URI to every activity that could handle the
                // intent.
                context.grantUriPermission(resolveInfo.activityInfo.packageName, uri, 1);
            }
        }
        context.startActivity(intent);
    }

    public final String getTag() {
        String simpleName = ApkInstaller.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "ChinaCommonUtil::class.java.simpleName");
        return simpleName;
    }
}
