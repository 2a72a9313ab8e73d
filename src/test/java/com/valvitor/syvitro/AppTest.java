package com.valvitor.syvitro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.valvitor.syvitro.app.candidate.service.LoginService;
import com.valvitor.syvitro.app.services.CustomDialogService;
import com.valvitor.syvitro.app.services.portalConfiguration.PortalConfigurationService;
import com.valvitor.syvitro.backend.BackendServer;
import com.valvitor.syvitro.crosscutting.settings.SettingsService;
import com.valvitor.syvitro.data.dictionary.DictionaryRepository;
import com.valvitor.syvitro.data.dictionary.cache.DictionaryCacheDataSource;
import com.valvitor.syvitro.domain.configurations.DatabaseContentProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

/**
 * Runs the app under Robolectric against the backend replacement on a loopback port, which the app
 * reaches through its stored API host setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The seeded portal and candidate of the backend replacement. */
    protected static final int PORTAL = 37;
    protected static final String EMAIL = "ana.garcia@example.com", PASSWORD = "Clave1234";

    protected BackendServer backend;

    @Before
    public void startBackend() {
        // Android creates the manifest's providers when the process starts; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(DatabaseContentProvider.class, "com.valvitor.syvitro");
        backend = new BackendServer();
        backend.start();
        App.settingsService.storeParam(SettingsService.SETTING_API_HTTPHOST, backend.url());
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
        App.userSettingsAlreadyRetrieved = false;
        Field errorDialog = CustomDialogService.class.getDeclaredField("errorDialogVisible");
        errorDialog.setAccessible(true);
        errorDialog.set(null, null);
        Field lifecycleDispatcher = Class.forName("android.arch.lifecycle.LifecycleDispatcher").getDeclaredField("sInitialized");
        lifecycleDispatcher.setAccessible(true);
        ((java.util.concurrent.atomic.AtomicBoolean) lifecycleDispatcher.get(null)).set(false);
        forgetProcessState();
    }

    /** Lets delayed work on the main thread run (the app posts some actions with a delay). */
    protected static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Whether a text is shown anywhere in the activity (snackbars included). */
    protected static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    protected static boolean shows(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString()) && v.isShown()) return true;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Measures and lays a window's view out on a 720x1280 screen, as the device would before drawing it. */
    protected static android.view.View layOut(android.view.View screen) {
        screen.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        return screen;
    }

    protected static void type(Activity a, int field, String text) {
        ((android.widget.EditText) a.findViewById(field)).setText(text);
    }

    /** Runs the main looper until the condition holds (network answers come from other threads). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
        }
        assertTrue("condition not reached", condition.call());
    }

    /** The country chosen and its configuration loaded, as the pre-home screen does. */
    protected void choosePortal() throws Exception {
        PortalConfigurationService.getInstance(App.context).changePortal(PORTAL);
        waitFor(() -> App.settingsService.getPortalId() == PORTAL);
    }

    /** Logged in as the seeded candidate through the app's own authentication service. */
    protected void login() throws Exception {
        choosePortal();
        App.authenticationService.getAuthTokenAsync(EMAIL, PASSWORD, "127.0.0.1", 0);
        waitFor(LoginService::isLogged);
    }

    /** The texts of the shown TextViews under a view, in screen order. */
    protected static List<String> visibleTexts(android.view.View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) return texts;
        if (view instanceof android.widget.TextView) texts.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) texts.addAll(visibleTexts(((android.view.ViewGroup) view).getChildAt(i)));
        return texts;
    }

    /** The texts of the latest dialog shown, if it is still showing. */
    protected static List<String> dialogTexts() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? new ArrayList<>() : visibleTexts(dialog.getWindow().getDecorView());
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Each test gets a new App in the same class loader, as if the process restarted: drop the
     * singletons and bus subscriptions of the previous one.
     */
    private static void forgetProcessState() throws Exception {
        Field subscribers = de.greenrobot.event.EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        de.greenrobot.event.EventBus bus = de.greenrobot.event.EventBus.getDefault();
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(bus)).keySet())) bus.unregister(subscriber);
        Field cacheSource = DictionaryRepository.class.getDeclaredField("mDictionaryCacheSource");
        cacheSource.setAccessible(true);
        Field cache = DictionaryCacheDataSource.class.getDeclaredField("dictionaryCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(cacheSource.get(DictionaryRepository.INSTANCE))).clear();
        for (Field field : singletonFields()) {
            try {
                field.set(null, null);
            } catch (Throwable ignored) {
                // a class that can't be initialised holds no singleton
            }
        }
    }

    /** Each app class's non-final static field of its own type (its singleton), found once in target/classes. */
    private static List<Field> singletons;

    private static List<Field> singletonFields() throws Exception {
        if (singletons != null) return singletons;
        singletons = new ArrayList<>();
        Path classes = Paths.get("target/classes");
        List<Path> files;
        try (Stream<Path> walk = Files.walk(classes)) {
            files = new ArrayList<>();
            walk.filter(p -> p.toString().endsWith(".class")).forEach(files::add);
        }
        for (Path file : files) {
            String name = classes.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
            if (!name.startsWith("com.valvitor") && !name.startsWith("com.syvitro")) continue;
            try {
                Class<?> type = Class.forName(name, false, AppTest.class.getClassLoader());
                for (Field field : type.getDeclaredFields()) {
                    int mods = field.getModifiers();
                    if (Modifier.isStatic(mods) && !Modifier.isFinal(mods) && field.getType() == type) {
                        field.setAccessible(true);
                        singletons.add(field);
                    }
                }
            } catch (Throwable ignored) {
                // a class that can't be loaded holds no singleton
            }
        }
        return singletons;
    }
}
