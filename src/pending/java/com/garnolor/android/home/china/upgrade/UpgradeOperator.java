/*
 * Runs an in-app APK upgrade for a host fragment. startDownload stores the fragment and URL,
 * registers a progress receiver once, and either re-offers an APK it already holds or requests
 * storage and notification permissions. Once they are granted, it asks the presenter to download
 * and shows a progress dialog. Progress broadcasts update a notification and that dialog, and a
 * stored APK triggers an install dialog. The three dialogs are told apart by tag in
 * onPositiveButtonClick, which leads either to installing the file or to opening the app store.
 * release undoes the receiver, notification, host reference and file, and the next startDownload
 * begins again from scratch.
 */
package com.garnolor.android.home.china.upgrade;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.common.components.dialogs.SimpleHorizontalProgressDialog;
import com.garnolor.cn.android.R;

import java.io.File;
import java.util.Arrays;

import unnamed.ApkInstaller;
import unnamed.FileStorage;
import unnamed.Lifecycle2;
import unnamed.LogTags;
import unnamed.Logger;
import unnamed.NotificationHelper2;
import unnamed.PermissionRequest;
import unnamed.UpgradePresenter;

public final class UpgradeOperator implements FileStorage, SimpleDialogFragment.ButtonClickListener {
    public static final Companion companion = new Companion();
    public final Context context;
    /**
     * The downloaded APK. A non-null value makes startDownload skip the permission request and
     * download, and release deletes the file.
     */
    public File apkFile;
    public final UpgradePresenter presenter;
    public ApkInstaller apkInstaller;
    /**
     * Lets storeFile open the install dialog. openMarket clears it so a download that finishes
     * later stays silent, and startDownload sets it again.
     */
    public boolean showInstallDialogOnDownload;
    public NotificationManager notificationManager;
    public Notification.Builder notificationBuilder;
    public Fragment hostFragment;
    public BroadcastReceiver downloadReceiver;
    /**
     * True between the first progress broadcast and one that reaches 100 percent; the receiver
     * creates a new notification builder only on the false-to-true change.
     */
    public boolean downloading;
    /**
     * Whole percent of the last progress broadcast; it can go beyond 100 when the broadcast
     * reports more bytes read than the total.
     */
    public int downloadProgress;
    public SimpleHorizontalProgressDialog progressDialog;
    public String downloadUrl;

    public UpgradeOperator(UpgradePresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
        this.showInstallDialogOnDownload = true;
        this.apkInstaller = new ApkInstaller();
    }

    // Accessors used by the anonymous receiver and permission callback
    public static final Notification.Builder getNotificationBuilder(UpgradeOperator operator) {
        return operator.notificationBuilder;
    }

    public static final Fragment getHostFragment(UpgradeOperator operator) {
        return operator.hostFragment;
    }

    public static final NotificationManager getNotificationManager(UpgradeOperator operator) {
        return operator.notificationManager;
    }

    public static final int getDownloadProgress(UpgradeOperator operator) {
        return operator.downloadProgress;
    }

    public static final SimpleHorizontalProgressDialog getProgressDialog(UpgradeOperator operator) {
        return operator.progressDialog;
    }

    public static final String getDownloadUrl(UpgradeOperator operator) {
        return operator.downloadUrl;
    }

    public static final boolean isDownloading(UpgradeOperator operator) {
        return operator.downloading;
    }

    public static final void setNotificationBuilder(UpgradeOperator operator, Notification.Builder builder) {
        operator.notificationBuilder = builder;
    }

    public static final void setDownloading(UpgradeOperator operator, boolean downloading) {
        operator.downloading = downloading;
    }

    public static final void setDownloadProgress(UpgradeOperator operator, int progress) {
        operator.downloadProgress = progress;
    }

    /**
     * Ignores null. Otherwise it keeps the file and shows the install dialog, unless openMarket
     * has turned that off since the last startDownload.
     */
    @Override
    public void storeFile(File file) {
        if (file != null) {
            this.apkFile = file;
            if (this.showInstallDialogOnDownload) {
                this.showInstallDialog();
            }
        }

    }

    /**
     * Shows the message as a toast on the host fragment's context; it is dropped once release has
     * cleared the fragment.
     */
    @Override
    public void storeText(String msg) {
        Fragment fragment = this.hostFragment;
        if (fragment != null) {
            Toast.makeText(fragment.getContext(), msg, 1).show();
        }

    }

    public final UpgradePresenter getPresenter() {
        return this.presenter;
    }

    /**
     * Opens the store details page for this app's package. The package name is read from the host
     * fragment's activity.
     */
    public final void openMarket() {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setFlags(268435456);
        try {
            Fragment fragment = this.hostFragment;
            String packageName = null;
            if (fragment != null) {
                Context activity = fragment.getActivity();
                if (activity != null) {
                    packageName = activity.getPackageName();
                }
            }
            intent.setData(Uri.parse("market://details?id=" + packageName));
            fragment = this.hostFragment;
            if (fragment != null) {
                fragment.startActivity(intent);
            }

            // These three steps run only when startActivity returns normally. When no app handles
            // the intent, the catch below shows a toast, and the progress dialog, the notification
            // and the install prompt stay as they were.
            this.showInstallDialogOnDownload = false;
            SimpleHorizontalProgressDialog dialog = this.progressDialog;
            if (dialog != null) {
                dialog.dismiss();
            }

            NotificationHelper2.instance.cancelNotification(this.context, this.notificationManager);
        } catch (ActivityNotFoundException e) {
            Logger.error(LogTags.tagFor(this), e.toString());
            Fragment fragment = this.hostFragment;
            if (fragment != null) {
                Toast.makeText(fragment.getContext(), fragment.getString(R.string.market_not_found_update_message), 1).show();
            }
        } catch (Exception e) {
            Logger.error(LogTags.tagFor(this), e.toString());
        }

    }

    /**
     * Shows the go-to-store dialog unless a SimpleDialogFragment with the same tag is already
     * attached, which prevents stacked copies on repeated taps.
     */
    public final void showAppStoreDialog() {
        Fragment fragment = this.hostFragment;
        if (fragment != null) {
            FragmentManager fm = fragment.getFragmentManager();
            Fragment existingDialog;
            if (fm != null) {
                existingDialog = fm.findFragmentByTag("dialog_tag_app_store");
            } else {
                existingDialog = null;
            }

            if (!(existingDialog instanceof SimpleDialogFragment)) {
                SimpleDialogFragment dialog = ((SimpleDialogFragment.Builder) new SimpleDialogFragment.Builder()
                        .setTitle(fragment.getString(R.string.Dialog_Error_Application_Outdated_Title_New))
                        .setMessage(fragment.getString(R.string.upgrade_message_go_store)).setPositiveButtonText(fragment.getString(R.string.Dialog_Button_Yes))
                        .setNegativeButtonText(fragment.getString(R.string.Dialog_cancelButton))).build();
                dialog.setTargetFragment(fragment, 0);
                FragmentManager dialogFragmentManager = fragment.getFragmentManager();
                if (dialogFragmentManager != null) {
                    dialog.show(dialogFragmentManager, "dialog_tag_app_store");
                }
            }
        }

    }

    @Override
    public void onNegativeButtonClick(SimpleDialogFragment fragment) {
        fragment.dismiss();
    }

    /**
     * The tag names which dialog was confirmed. Install dismisses the dialog and installs only if
     * the APK file still exists on disk. Progress leaves the progress dialog open and offers the
     * store dialog on top. App store dismisses the dialog and opens the market.
     */
    @Override
    public void onPositiveButtonClick(SimpleDialogFragment fragment) {
        String tag = fragment.getTag();
        if (tag != null) {
            // The case constants are compared against the tag's hashCode, and each branch then
            // confirms with equals, so an unrelated tag that shares a hash falls through to break.
            switch (tag.hashCode()) {
                case -1333264001:
                    if (tag.equals("dialog_tag_install")) {
                        fragment.dismiss();
                        File file = this.apkFile;
                        if (file != null && file.exists()) {
                            this.apkInstaller.installApk(fragment.getActivity(), file);
                        }
                    }
                    break;
                case 298166205:
                    if (tag.equals("dlg_progress_dialog_frgmt")) {
                        this.showAppStoreDialog();
                    }
                    break;
                case 447048743:
                    if (tag.equals("dialog_tag_app_store")) {
                        fragment.dismiss();
                        this.openMarket();
                    }
            }
        }

    }

    public final void initNotificationManager() {
        // A non-NotificationManager result leaves the manager null; the notify and cancel paths
        // all tolerate that.
        Object systemService = this.context.getSystemService("notification");
        this.notificationManager = systemService instanceof NotificationManager ? (NotificationManager) systemService : null;
        // Runs on every startDownload, but registerDownloadReceiver does nothing once a receiver
        // exists, so the receiver is registered only once.
        this.registerDownloadReceiver();
    }

    public final void notifyInstallProgress(int resultCode) {
        this.apkInstaller.onActivityResult(resultCode);
    }

    /**
     * Must be paired with a later startDownload for reuse: it clears the host fragment and deletes
     * the APK, so the next start requests permissions and downloads again.
     */
    public final void release() {
        NotificationHelper2.instance.cancelNotification(this.context, this.notificationManager);
        BroadcastReceiver receiver = this.downloadReceiver;
        if (receiver != null) {
            try {
                this.context.unregisterReceiver(receiver);
                // The field is cleared only after a successful unregister. If unregister throws,
                // the old receiver stays in the field and registerDownloadReceiver will not
                // register another one.
                this.downloadReceiver = null;
            } catch (Exception e) {
                Logger.error(LogTags.tagFor(this), e.toString());
            }
        }

        this.hostFragment = null;
        File file = this.apkFile;
        if (file != null) {
            file.delete();
        }

        this.apkFile = null;
    }

    /**
     * Call order matters: hostFragment and downloadUrl must be set before the receiver and the
     * permission callback read them.
     */
    public final void startDownload(Fragment fragment, String uri) {
        this.hostFragment = fragment;
        this.downloadUrl = uri;
        this.initNotificationManager();
        // Turns the install prompt back on after openMarket may have turned it off, so a held or
        // newly downloaded APK is offered again.
        this.showInstallDialogOnDownload = true;
        File file = this.apkFile;
        // A held APK is offered at once through storeFile; the null check below then skips the
        // permission request and the download.
        if (file != null) {
            this.storeFile(file);
        }

        if (this.apkFile == null) {
            PermissionRequest.Builder builder;
            // From API 33 the request covers MANAGE_EXTERNAL_STORAGE, READ_MEDIA_IMAGES and
            // POST_NOTIFICATIONS. Below that it asks for the legacy external storage read and
            // write permissions.
            if (Build.VERSION.SDK_INT >= 33) {
                builder = new PermissionRequest.Builder().from(fragment).permissions("android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES", "android.permission.POST_NOTIFICATIONS");
            } else {
                builder = new PermissionRequest.Builder().from(fragment).permissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
            }

            // onStart starts the download with this operator as the FileStorage and opens the
            // progress dialog. onStop only shows the no-permission text, and nothing is
            // downloaded.
            Lifecycle2 callback = new Lifecycle2() {
                @Override
                public void onStart() {
                    UpgradeOperator.this.getPresenter().download(UpgradeOperator.getDownloadUrl(UpgradeOperator.this), UpgradeOperator.this);
                    UpgradeOperator.this.showProgressDialog();
                }

                @Override
                public void onStop() {
                    String message = fragment.getString(R.string.no_permisson);
                    UpgradeOperator.this.storeText(message);
                }
            };
            PermissionRequest request = builder.requestCode(10016).rationaleResId(R.string.permission_save_sd_tip).callback(callback).build();
            // If build returns null, no permission request is made and nothing else happens.
            if (request != null) {
                request.request();
            }
        }

    }

    public final void registerDownloadReceiver() {
        if (this.downloadReceiver == null) {
            this.downloadReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Only the download-progress action is handled; other intents are ignored.
                    if ("com.garnolor.cn.app.upgrade.downloadprogress".equals(intent.getAction())) {
                        // Missing extras default to 0. With total 0 and bytesRead 0 the division
                        // yields NaN, which casts to 0, so the event counts as progress. With
                        // total 0 and bytesRead above 0 it yields infinity, which casts to
                        // Integer.MAX_VALUE and ends the download.
                        double total = (double) intent.getLongExtra("total", 0L);
                        double bytesRead = (double) intent.getLongExtra("totalBytesRead", 0L);
                        // The first broadcast of a download creates the notification builder and
                        // resets progress before the percentage is computed below.
                        if (!UpgradeOperator.isDownloading(UpgradeOperator.this)) {
                            UpgradeOperator operator = UpgradeOperator.this;
                            UpgradeOperator.setNotificationBuilder(operator, NotificationHelper2.instance.createProgressNotification(context, UpgradeOperator.getNotificationManager(operator)));
                            UpgradeOperator.setDownloading(UpgradeOperator.this, true);
                            UpgradeOperator.setDownloadProgress(UpgradeOperator.this, 0);
                        }

                        // Truncates toward zero. For example, 500,000 of 2,000,000 bytes gives
                        // 0.25 times 100, which is 25, and 1,999,999 of 2,000,000 gives 99.
                        UpgradeOperator.setDownloadProgress(UpgradeOperator.this, (int) (bytesRead / total * 100));
                        // Below 100 the notification and dialog are updated. At 100 or more the
                        // notification is cancelled and downloading is cleared, so the next
                        // download builds a new notification. The progress dialog is left for
                        // showInstallDialog to dismiss.
                        if (UpgradeOperator.getDownloadProgress(UpgradeOperator.this) < 100) {
                            Notification.Builder builder = UpgradeOperator.getNotificationBuilder(UpgradeOperator.this);
                            if (builder != null) {
                                builder.setContentText(UpgradeOperator.getDownloadProgress(UpgradeOperator.this) + "%");
                            }

                            Notification.Builder progressBuilder = UpgradeOperator.getNotificationBuilder(UpgradeOperator.this);
                            if (progressBuilder != null) {
                                progressBuilder.setProgress(100, UpgradeOperator.getDownloadProgress(UpgradeOperator.this), false);
                            }

                            NotificationManager manager = UpgradeOperator.getNotificationManager(UpgradeOperator.this);
                            if (manager != null) {
                                Notification.Builder notifyBuilder = UpgradeOperator.getNotificationBuilder(UpgradeOperator.this);
                                Notification notification;
                                if (notifyBuilder != null) {
                                    notification = notifyBuilder.build();
                                } else {
                                    notification = null;
                                }

                                // A fixed id, so each update replaces the same notification
                                // instead of adding a new one.
                                manager.notify(99, notification);
                            }

                            Fragment fragment = UpgradeOperator.getHostFragment(UpgradeOperator.this);
                            String format;
                            // Falls back to "%s%%" when no host fragment is attached, which
                            // formats progress 25 as "25%".
                            if (fragment == null || (format = fragment.getString(R.string.upgrade_downloaded)) == null) {
                                format = "%s%%";
                            }

                            String message = String.format(format, Arrays.copyOf(new Object[]{UpgradeOperator.getDownloadProgress(UpgradeOperator.this)}, 1));
                            SimpleHorizontalProgressDialog dialog = UpgradeOperator.getProgressDialog(UpgradeOperator.this);
                            if (dialog != null) {
                                dialog.onProgress(UpgradeOperator.getDownloadProgress(UpgradeOperator.this), message);
                            }
                        } else {
                            NotificationHelper2.instance.cancelNotification(context, UpgradeOperator.getNotificationManager(UpgradeOperator.this));
                            UpgradeOperator.setDownloading(UpgradeOperator.this, false);
                        }
                    }

                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.garnolor.cn.app.upgrade.downloadprogress");
            // The overload that takes a flags argument exists only from API 26, so older releases
            // use the two-argument form.
            if (Build.VERSION.SDK_INT >= 26) {
                this.context.registerReceiver(this.downloadReceiver, filter, 2);
            } else {
                this.context.registerReceiver(this.downloadReceiver, filter);
            }
        }

    }


    /**
     * Dismisses the progress dialog first so only the install dialog remains. A copy already
     * attached under dialog_tag_install is not shown again.
     */
    public final void showInstallDialog() {
        SimpleHorizontalProgressDialog progress = this.progressDialog;
        if (progress != null) {
            progress.dismiss();
        }

        Fragment fragment = this.hostFragment;
        if (fragment != null) {
            FragmentManager fm = fragment.getFragmentManager();
            Fragment existingDialog;
            if (fm != null) {
                existingDialog = fm.findFragmentByTag("dialog_tag_install");
            } else {
                existingDialog = null;
            }

            if (!(existingDialog instanceof SimpleDialogFragment)) {
                SimpleDialogFragment dialog = ((SimpleDialogFragment.Builder) new SimpleDialogFragment.Builder()
                        .setTitle(fragment.getString(R.string.Dialog_Error_Application_Outdated_Title_New))
                        .setMessage(fragment.getString(R.string.upgrade_install_apk))
                        .setPositiveButtonText(fragment.getString(R.string.Dialog_Error_Application_Outdated_Update_New))
                        .setNegativeButtonText(fragment.getString(R.string.Dialog_Error_Application_Outdated_Ignore_New))).build();
                // Not cancelable, so the user must pick install or ignore. Ignore goes to
                // onNegativeButtonClick, which only dismisses and keeps the APK, so the next
                // startDownload offers it again.
                dialog.setCancelable(false);
                dialog.setTargetFragment(fragment, 0);
                FragmentManager dialogFragmentManager = fragment.getFragmentManager();
                if (dialogFragmentManager != null) {
                    dialog.show(dialogFragmentManager, "dialog_tag_install");
                }
            }
        }

    }

    public void showProgressDialog() {
        SimpleHorizontalProgressDialog currentDialog = this.progressDialog;
        // Nothing is done while the held dialog is still added to a fragment manager.
        if (currentDialog == null || !currentDialog.isAdded()) {
            Fragment fragment = this.hostFragment;
            FragmentManager fragmentManager;
            Fragment existingDialog;
            if (fragment != null && (fragmentManager = fragment.getFragmentManager()) != null) {
                existingDialog = fragmentManager.findFragmentByTag("dlg_progress_dialog_frgmt");
            } else {
                existingDialog = null;
            }

            // Reuses a progress dialog already attached under this tag, for example after the host
            // was recreated, instead of building a second one.
            this.progressDialog = existingDialog instanceof SimpleHorizontalProgressDialog
                    ? (SimpleHorizontalProgressDialog) existingDialog : null;
            if (this.progressDialog == null) {
                SimpleDialogFragment.AbstractBuilder builder = new SimpleHorizontalProgressDialog.Builder()
                        .setLoadingMessage("")
                        .setCanceledOnTouchOutside(false)
                        .setCancelable2(false);
                SimpleDialogFragment.AbstractBuilder buttonBuilder = (SimpleHorizontalProgressDialog.Builder) builder
                        .setPositiveButtonText(this.hostFragment != null ? this.hostFragment.getString(R.string.upgrade_go_store) : null);
                SimpleHorizontalProgressDialog dialog = ((SimpleHorizontalProgressDialog.Builder) buttonBuilder
                        .setTitle(this.hostFragment != null ? this.hostFragment.getString(R.string.ModalActivityIndicator_Loading) : null))
                        .setIndeterminate()
                        .build();
                this.progressDialog = dialog;
                if (dialog != null) {
                    dialog.setTargetFragment(this.hostFragment, 0);
                }

                // Without a host fragment the dialog is still built and kept in progressDialog,
                // with a null title and button text, but it is never shown.
                Fragment host = this.hostFragment;
                if (host != null) {
                    FragmentManager hostFragmentManager = host.getFragmentManager();
                    if (hostFragmentManager != null) {
                        SimpleHorizontalProgressDialog shownDialog = this.progressDialog;
                        if (shownDialog != null) {
                            shownDialog.show(hostFragmentManager, "dlg_progress_dialog_frgmt");
                        }
                    }
                }
            }
        }

    }

    /**
     * Has no members; companion is its only instance.
     */
    public static final class Companion {
        public Companion() {
        }
    }
}
