/*
 * The steps run in a fixed order: build the intent, create the providers sorted by initOrder, call
 * StandInServer.runStartedServices, run the activity loop, then print and draw. Providers and
 * services must exist before the first activity's setup() runs its onCreate.
 */
package com.garnolor.cn.android;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

import unnamed.StandInServer;

/**
 * The README's start command: starts the activity that the manifest marks as launcher (or the one
 * that takes the deep link given as -Dlink=...), as Android would, after the Application, the
 * providers and the services that the start asks for; follows the activities it starts, prints the
 * texts the last one shows and writes a PNG of it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The empty default means no link was given; any nonempty value is parsed as a URI and
        // takes the ACTION_VIEW branch.
        String link = System.getProperty("link", "");
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = link.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(packageName);
        // Android creates the manifest's providers, highest initOrder first, before any activity; Robolectric doesn't.
        ProviderInfo[] providers = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers;
        // Descending order: a provider with initOrder 5 is created before one with 0, and equal
        // orders keep manifest order because Arrays.sort on objects is stable.
        Arrays.sort(providers, (a, b) -> b.initOrder - a.initOrder);
        for (ProviderInfo provider : providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        // Android runs the services that the start asked for (the push SDK's); Robolectric doesn't.
        StandInServer.runStartedServices(RuntimeEnvironment.getApplication());
        Activity activity = null;
        // Each hop resolves the current intent to an activity class, sets it up and takes the
        // intent it started. The loop stops after four activities, when none was started, or when
        // nothing resolves. activity is left as the last one set up.
        for (int hop = 0; intent != null && hop < 4; hop++) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                break;
            }
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            // Each frame advances the main looper clock by 16 ms and sleeps the same real time, so
            // both posted work and answers from other threads get their turn; 60 frames advance
            // the clock by 960 ms.
            for (int frame = 0; frame < 60; frame++) { // two seconds of frames: the screen's server answers arrive
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                Thread.sleep(16);
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // Null only when the first intent did not resolve, since a later miss keeps the previous
        // activity.
        if (activity == null) {
            throw new IllegalStateException("no activity takes " + (link.isEmpty() ? "the launcher intent" : link));
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, so drawing the root gives the whole
        // screen; PNG is lossless and ignores the quality argument 100.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start-screen.png");
    }

    /**
     * A view that is not VISIBLE is skipped with its whole subtree; nonempty TextView texts print
     * depth-first, indented by two spaces, so button labels appear too.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
