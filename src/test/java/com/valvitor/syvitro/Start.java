/*
 * Runs the whole app under Robolectric as one JUnit test, from its launcher screen to the screen
 * where it comes to rest, against the backend replacement. It starts the backend, resolves the
 * launcher activity, and then follows each activity the app starts until no new one comes.
 * settle() drives the main looper between steps and returns the next started intent, and open()
 * builds that activity from the class its intent names. At the resting screen, layout() sizes the
 * decor view to 720 by 1280, printTexts() prints the visible texts, and the screen is drawn into
 * target/start.png.
 */
package com.valvitor.syvitro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valvitor.syvitro.app.activities.PreHomeActivity;
import com.valvitor.syvitro.backend.BackendServer;
import com.valvitor.syvitro.crosscutting.settings.SettingsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/** The start command: the app from its launcher against the backend replacement, as Android would run it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        // The backend has to be running before its url() is stored as the API host.
        BackendServer backend = new BackendServer();
        backend.start();
        // Android creates the manifest's providers when the process starts; Robolectric leaves it to the caller.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Each provider is created from its own ProviderInfo, so it gets the authority the
        // manifest declares; Class.forName throws if a declared class cannot be loaded.
        for (ProviderInfo p : pm.getPackageInfo(BuildConfig.APPLICATION_ID, PackageManager.GET_PROVIDERS).providers)
            Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(p.name)).create(p);
        // This is stored before any activity starts, so the app's first request already goes to
        // the replacement.
        App.settingsService.storeParam(SettingsService.SETTING_API_HTTPHOST, backend.url());

        // setPackage limits the query to this app; get(0) takes the first launcher activity found
        // and throws if none resolves.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(BuildConfig.APPLICATION_ID);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // open() reads the class from the component, so the implicit launcher intent is made
        // explicit here.
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        ActivityController<? extends Activity> current = open(launcher);
        // portalPicked allows the country list to be clicked only once; a second quiet spell on
        // PreHomeActivity ends the loop.
        for (boolean portalPicked = false; ; ) {
            Intent next = settle();
            // The country screen waits for the user, so if it goes quiet without a choice, its
            // first row is clicked.
            if (next == null && !portalPicked && current.get() instanceof PreHomeActivity) {
                ListView list = current.get().findViewById(R.id.portal_listview);
                // A ListView creates its row views only during layout; without this call,
                // getChildAt(0) would return null.
                layout(current.get());
                list.getChildAt(0).performClick();
                portalPicked = true;
                next = settle();
            }
            if (next == null) break;
            // The order follows Android: the old activity pauses, the new one is created and
            // resumed, and then the old one stops. An activity that finished itself is destroyed;
            // any other stays stopped in the back stack.
            current.pause();
            ActivityController<? extends Activity> opened = open(next);
            current.stop();
            if (current.get().isFinishing()) current.destroy();
            current = opened;
        }

        Activity shown = current.get();
        System.out.println("Activity reached: " + shown.getClass().getName());
        View root = layout(shown);
        printTexts(root);
        // The bitmap has the same size as layout() uses, so the drawing fills it exactly.
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path is resolved against the working directory, and the target directory
        // must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
        backend.stop();
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> open(Intent intent) throws Exception {
        // getComponent() is null for an implicit intent, so every intent passed here has to name
        // its class.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Runs the main looper and its clock (network answers come from other threads) until the app starts an activity or goes quiet. */
    private static Intent settle() throws Exception {
        // After at most 30 rounds the app counts as quiet: that is 6 seconds of looper clock (30 ×
        // 200 ms) and 1.5 seconds of real sleep.
        for (int quiet = 0; quiet < 30; quiet++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // getNextStartedActivity removes the intent it returns, so each start is handed back
            // only once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            // The real sleep gives background threads time to post their network answers to the
            // looper.
            Thread.sleep(50);
        }
        return null;
    }

    private static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // EXACTLY fixes the root at 720 by 1280, whatever sizes its views ask for.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return root;
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any of its ancestors is not visible, so a hidden
        // subtree is skipped as a whole.
        if (!view.isShown()) return;
        // Buttons and edit fields are TextViews too, so their labels and contents are printed as
        // well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
    }
}
