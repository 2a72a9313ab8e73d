// Stand-in for ActiveAndroid (not on Maven Central): small working replacement over android.database.sqlite
package com.activeandroid;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Configuration {
    private final Context context;
    private final List<Class<? extends Model>> modelClasses;

    private Configuration(Builder b) {
        context = b.context;
        modelClasses = b.modelClasses;
    }

    public Context getContext() { return context; }

    /**
     * Only classes added to the builder are registered; given none, ActiveAndroid scans the app
     * for models.
     */
    public List<Class<? extends Model>> getModelClasses() { return modelClasses; }

    public static class Builder {
        private final Context context;
        private final List<Class<? extends Model>> modelClasses = new ArrayList<>();

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder addModelClass(Class<? extends Model> type) {
            modelClasses.add(type);
            return this;
        }

        public Configuration create() { return new Configuration(this); }
    }
}
