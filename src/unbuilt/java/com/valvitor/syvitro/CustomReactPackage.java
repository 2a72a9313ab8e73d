/*
 * Registers a React Native package that contributes nothing: it supplies no native modules and no
 * view managers, so adding it to the package list leaves the bridge unchanged.
 */
package com.valvitor.syvitro;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

public class CustomReactPackage implements ReactPackage {

  @Override
  public List<NativeModule> createNativeModules(@Nonnull ReactApplicationContext reactContext) {
    // No custom native modules are registered
    List<NativeModule> modules = Arrays.asList(new NativeModule[0]);

    // The list is backed by a zero-length array and is fixed-size, so callers cannot add modules
    // to it.
    return modules;
  }

  @Override
  @Nonnull
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    // This shared empty list is immutable.
    return Collections.emptyList();
  }

  @Nonnull
  public String getName() {
    return "CustomReactPackage";
  }
}
