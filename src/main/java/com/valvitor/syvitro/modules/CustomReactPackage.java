/*
 * Registers native modules with the React Native bridge. Each call to createNativeModules builds a
 * new settings module and a new toolbar module bound to the given context, and no view managers
 * are offered.
 */
package com.valvitor.syvitro.modules;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

import org.jetbrains.annotations.NotNull;

public class CustomReactPackage implements ReactPackage {

    @NotNull
    @Override
    public List<NativeModule> createNativeModules(@NotNull final ReactApplicationContext reactContext) {
        // Arrays.asList gives a fixed-size list, so the bridge cannot add modules to it or remove
        // them.
        return Arrays.asList(
                new SettingServiceModule(reactContext),
                new ToolbarModule(reactContext)
                );
    }

    @NotNull
    @Override
    public List<ViewManager> createViewManagers(@NotNull ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Nonnull
    public String getName() {
        return "CustomReactPackage";
    }
}
