// Stand-in for React Native (not on Maven Central): builds a ReactInstanceManager from the application and packages.
package com.facebook.react;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManagerBuilder {
    private final List<ReactPackage> packages = new ArrayList<>();
    private Application application;

    public ReactInstanceManagerBuilder setApplication(Application application) {
        this.application = application;
        return this;
    }

    public ReactInstanceManagerBuilder addPackage(ReactPackage reactPackage) {
        packages.add(reactPackage);
        return this;
    }

    public ReactInstanceManager build() {
        return new ReactInstanceManager(application, packages);
    }
}
