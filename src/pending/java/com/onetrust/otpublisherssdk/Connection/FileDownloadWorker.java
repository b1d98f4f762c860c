/*
 * Downloads every URL in a JSON array, given as worker input, relative to a base URL, then copies
 * each staged download to a path under the app files directory that mirrors the URL path.
 * FileDownloader fills a url-to-local-path map during the download loop; the copy loop then walks
 * that map, so a failed download (the map set to null) skips copying entirely. Only when every
 * entry is copied does the worker stamp the download timestamp and status in the SDK preferences
 * and set the banner flags. Every outcome is reported through sendDownloadStatus, and doWork has a
 * single return shared by success and failure.
 */
package com.onetrust.otpublisherssdk.Connection;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.onetrust.otpublisherssdk.DownloadCompleteStatus;
import com.onetrust.otpublisherssdk.DownloadStatus;
import com.onetrust.otpublisherssdk.Logger.OTLogger;
import com.onetrust.otpublisherssdk.OneTrustDataDownloadListenerSetter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import unnamed.MessageBuilder;
import unnamed.FileDownloader;
import unnamed.DownloadStatusHolder;
import unnamed.DownloadService;
import unnamed.UrlUtils;

public class FileDownloadWorker extends Worker {
    /**
     * Kept from the constructor and used for the files directory, the SDK preferences and the
     * FileDownloader.
     */
    public Context context;

    public FileDownloadWorker(Context context, WorkerParameters params) {
        super(context, params);
        this.context = context;
    }

    /**
     * Canonical paths resolve ".." segments and symlinks before the prefix test. The appended
     * separator stops a sibling from matching: base "/data/files" does not contain
     * "/data/files2/x". The base directory itself also fails the test. An IOException counts as
     * outside.
     */
    private static boolean isWithinDirectory(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Stores the status as lastStatus in the DownloadStatusHolder singleton before notifying the
     * listener singleton. doWork passes status 4 on success and 3 on interruption.
     */
    public final void sendDownloadStatus(DownloadCompleteStatus downloadCompleteStatus, int status) {
        DownloadStatusHolder holder = DownloadStatusHolder.getInstance();
        final DownloadStatus statusInfo = new DownloadStatus(downloadCompleteStatus, status);
        holder.log("setDownloadStatus :  ", statusInfo);
        holder.lastStatus = statusInfo;
        OneTrustDataDownloadListenerSetter.getInstance().sendCallback(downloadCompleteStatus);
    }

    @Override
    public ListenableWorker.Result doWork() {
        OTLogger.e("FDWorker", "do file download work");
        // Get data from the input
        String baseUrl = getInputData().getString("ot_work_manager_base_url");
        String endPoint = getInputData().getString("ot_work_manager_file_end_point");

        // Get FileDownloader class instance to download files
        FileDownloader downloadFileHelper = new FileDownloader(context);

        // Filled by the helper with url to staged local path; setting it to null is how this
        // method marks the whole download as failed.
        HashMap<String, String> downloadedFiles =
                new HashMap<String, String>();
        // Create the download service
        DownloadService downloadService = downloadFileHelper.baseUrl(baseUrl).create(DownloadService.class);

        try {
            JSONArray urls = new JSONArray(endPoint);
            // perform download request against each url in the list
            for (int i = 0; i < urls.length(); i++) {
                // toString lets non-string array entries through as their text form.
                String urlToDownload = urls.get(i).toString();
                OTLogger.a("NetworkCall", "DownloadURl = " + urlToDownload);
                boolean isImage;
                // The extension test is case-insensitive, so ".../Logo.PNG" is downloaded as an
                // image; a null or empty entry falls to the non-image path.
                if (urlToDownload != null && !UrlUtils.isEmpty(urlToDownload)) {
                    String lowerCaseUrl = urlToDownload.toLowerCase();
                    isImage = lowerCaseUrl.endsWith(".png") || lowerCaseUrl.endsWith(".jpeg")
                            || lowerCaseUrl.endsWith(".jpg") || lowerCaseUrl.endsWith(".gif");
                } else {
                    isImage = false;
                }
                // If url ends with an image extension download it as an image, else as a plain file.
                // A true result from the helper means the download failed.
                if (isImage) {
                    OTLogger.a("NetworkCall", "Download image, Url = " + urlToDownload);
                    // On failure, entries already downloaded are discarded along with the map and
                    // the remaining URLs are not tried.
                    if (downloadFileHelper.downloadImage(downloadedFiles, downloadService, urlToDownload)) {
                        downloadedFiles = null;
                        break;
                    }
                } else {
                    OTLogger.a("NetworkCall", "Download non image file, Url = " + urlToDownload);
                    if (downloadFileHelper.downloadFile(downloadedFiles, downloadService, urlToDownload)) {
                        downloadedFiles = null;
                        break;
                    }
                }
            }
        } catch (Exception jse) {
            OTLogger.c("NetworkCall", "error while evaluating URLArray" + jse.getMessage());
            downloadedFiles = null;
        }

        boolean filesDownloaded = false;
        if (downloadedFiles != null) {
            OTLogger.e("FDWorker", "Download fiels success, file copies started.");

            boolean areAllFilesCopied = true;
            // An empty map, from an empty URL array, skips this loop, leaves areAllFilesCopied
            // true and is treated as a full success.
            for (Map.Entry<String, String> entry : downloadedFiles.entrySet()) {
                boolean filecopied;
                File source, dest;

                OTLogger.a("FDWorker", "Copy file - " + entry.getKey());
                context.getSharedPreferences("com.onetrust.otpublisherssdk.Internal.preference", Context.MODE_PRIVATE);
                String url = entry.getKey();
                // Build the destination file below the app files directory from the url path
                try {
                    String path = new URI(url).getPath();
                    String name = new File(path).getName();
                    String dirPath = path.replace("/" + name, "").replace("/", "//");
                    File destDir = new File(context.getFilesDir() + dirPath);
                    if (name.endsWith(".json")) {
                        name = name.replace(".json", ".js");
                    }
                    // A URL ending in "location" with no extension, such as ".../location", is
                    // stored as "location.js".
                    if (name.endsWith("location")) {
                        name = name + ".js";
                        OTLogger.a("offlineDPath", "location url: " + url);
                    }
                    dest = new File(destDir + "//" + name);
                    // mkdirs runs only after the containment check, so no directories are created
                    // outside the files directory; a rejected path leaves dest null and is counted
                    // as a copy failure.
                    if (isWithinDirectory(context.getFilesDir(), dest)) {
                        destDir.mkdirs();
                    } else {
                        OTLogger.c("offlineDPath", "Dest file path outside files directory, url: " + url);
                        dest = null;
                    }
                } catch (URISyntaxException use) {
                    OTLogger.c("offlineDPath", "Getting dest file pathe failed = " + use.getMessage());
                    dest = null;
                }
                source = new File(entry.getValue());

                // A staged source that no longer exists fails the entry the same way as a bad
                // destination.
                if (dest != null && source.exists()) {
                    OTLogger.a("offlineDPath", "Copy file to- " + dest);
                    FileInputStream inputStream = null;
                    FileOutputStream outputStream = null;
                    FileChannel inputChannel = null;
                    FileChannel outputChannel = null;
                    boolean copySucceeded = false;
                    try {
                        inputStream = new FileInputStream(source);
                        inputChannel = inputStream.getChannel();
                        outputStream = new FileOutputStream(dest);
                        outputChannel = outputStream.getChannel();
                        if (outputChannel != null && inputChannel != null) {
                            // Copies size() bytes starting at position 0 into the destination
                            // stream, which FileOutputStream has already truncated if the file
                            // existed.
                            outputChannel.transferFrom(inputChannel, 0L, inputChannel.size());
                        }
                        copySucceeded = true;
                    } catch (Exception copyException) {
                        OTLogger.c("offlineDPath", "Error on copy files. url - " + source);
                    } finally {
                        if (inputChannel != null) {
                            try {
                                inputChannel.close();
                            } catch (IOException ioe) {
                                MessageBuilder.logError(ioe, MessageBuilder.from("Error on closing FileOutputStream message = "),
                                        "offlineDPath");
                            }
                        }
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException ioe) {
                                MessageBuilder.logError(ioe, MessageBuilder.from("Error on closing FileInputStream message = "),
                                        "offlineDPath");
                            }
                        }
                        if (outputChannel != null) {
                            try {
                                outputChannel.close();
                            } catch (IOException ioe) {
                                MessageBuilder.logError(ioe, MessageBuilder.from("Error on closing FileOutputStream message = "),
                                        "offlineDPath");
                            }
                        }
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException ioe) {
                                MessageBuilder.logError(ioe, MessageBuilder.from("Error on closing FileInputStream message = "),
                                        "offlineDPath");
                            }
                        }
                    }
                    filecopied = copySucceeded;
                } else {
                    filecopied = false;
                }
                // The first failed copy stops the loop; files copied before it stay in place, but
                // the success markers below are not written.
                if (!filecopied) {
                    // If any of the file fail to be copied
                    // make the final decision to false.
                    areAllFilesCopied = false;
                    break;
                }
            }

            SharedPreferences sharedPref =
                    context.getSharedPreferences("com.onetrust.otpublisherssdk.Internal.preference", Context.MODE_PRIVATE);
            SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();


            // OT_FILE_DOWNLOADED_STATUS is only ever set to 1 here, after a complete copy; the
            // failure branch reads it to decide whether an earlier cache exists.
            if (areAllFilesCopied) {
                long timeStamp = System.currentTimeMillis();
                OTLogger.e("FDWorker", "Resetting last downloaded timestamp. timestamp = " + timeStamp);
                sharedPrefEditor.putLong("LAST_DOWNLOADED_TIMESTAMP", timeStamp).apply();

                // this will be only changed once we have downloaded files.
                sharedPrefEditor.putLong("OT_FILE_DOWNLOADED_STATUS", 1).apply();
                filesDownloaded = true;
            }
        }

        SharedPreferences sharedPref =
                context.getSharedPreferences("com.onetrust.otpublisherssdk.Internal.preference", Context.MODE_PRIVATE);

        // If downloads are successful only then will the process continue
        if (filesDownloaded) {
            // Get should show banner flag from last PC data downloaded
            boolean isBannerRequired =
                    sharedPref.getBoolean("SHOULD_SHOW_BANNER", false);
            OTLogger.e("FDWorker", "Evaluated show banner value - " + isBannerRequired);

            if (isBannerRequired) {
                OTLogger.e("FDWorker", "Set App should show banner true.");
                sharedPref.edit().putInt("APP_SHOULD_SHOW_BANNER", 1).apply();
            } else {
                OTLogger.e("FDWorker", "Set App should show banner false.");
                sharedPref.edit().putInt("APP_SHOULD_SHOW_BANNER", 0).apply();

                // If the file download is successful and banner shouldn't be shown to user
                // we will set the banner shown status to false - if not already set
                if (sharedPref.getInt("OT_BANNER_SHOWN_TO_USER", -1) == -1) {
                    OTLogger.e("FDWorker", "Set is banner shown to false.");
                    sharedPref.edit().putInt("OT_BANNER_SHOWN_TO_USER", 0).apply();
                }
            }
            OTLogger.e("FDWorker", "Download Status: Download Successful.");
            // Success is reported with code 1 and status 4.
            sendDownloadStatus(new DownloadCompleteStatus(1, "Download Status: Download Successful."), 4);

        } else {
            // If the download failed, report whether previously downloaded files exist.
            long isFilePresent = sharedPref.getLong("OT_FILE_DOWNLOADED_STATUS", -1);
            OTLogger.a("FDWorker", "File download status = " + isFilePresent);

            // Both failure cases report status 3; the first argument, 1 when a cache exists and -1
            // when it does not, tells them apart.
            if (isFilePresent > 0) {
                OTLogger.e("FDWorker", "Download Status: Download Interrupted. Cache Exists.");
                sendDownloadStatus(new DownloadCompleteStatus(1, "Download Status: Download Interrupted. Cache Exists."), 3);
            } else {
                OTLogger.e("FDWorker", "Download Status: Download Interrupted. Cache doesn't Exist");
                sendDownloadStatus(new DownloadCompleteStatus(-1, "Download Status: Download Interrupted. Cache doesn't Exist"), 3);
            }
        }
        // The same result is returned on every path; success or failure reaches callers only
        // through the status callback.
        return ListenableWorker.Result.c();
    }
}
