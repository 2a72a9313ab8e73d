// Stand-in for React Native (not on Maven Central): the app context the modules live on; holds the current activity and the native modules.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.ArrayList;
import java.util.List;

public class ReactApplicationContext extends ContextWrapper {
    private final List<NativeModule> modules = new ArrayList<>();
    private Activity currentActivity;

    public ReactApplicationContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public void addNativeModules(List<NativeModule> list) {
        modules.addAll(list);
    }

    public <T extends NativeModule> T getNativeModule(Class<T> type) {
        for (NativeModule m : modules) if (type.isInstance(m)) return type.cast(m);
        return null;
    }
}
