package com.valvitor.syvitro.modules;

import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.crosscutting.utils.ToolBarCreator;

import org.jetbrains.annotations.NotNull;

/**
 * Bridge module that sets the toolbar title and navigation icon of the current activity.
 */
public class ToolbarModule extends ReactContextBaseJavaModule {
    private AppCompatActivity mActivity;
    private String title;
    /**
     * The back action uses whichever activity was saved by the most recent setup that changed the
     * title.
     */
    private View.OnClickListener listener = v -> mActivity.onBackPressed();

    /**
     * @param reactContext The {@link ReactApplicationContext} of the application.
     */
    ToolbarModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NotNull
    @Override
    public String getName() {
        return "Toolbar";
    }

    @ReactMethod
    public void setupToolbar(@NonNull final String newTitle, Promise callback) {
        setupToolbar(newTitle, null, callback);
    }

    @ReactMethod
    public void setupNestedToolbar(@NonNull final String newTitle, Promise callback) {
        setupToolbar(newTitle, R.drawable.ic_ico_toolbar_back, callback);
    }

    public void setupToolbar(@NonNull final String newTitle, final Integer icon, Promise callback) {
        // Calls with the same title as the last one do nothing and never settle the promise. The
        // cache ignores the icon and activity changes, so the same title on a new screen is
        // skipped.
        if(title == null || !title.equals(newTitle)) {
            title = newTitle;
            // This cast throws if the current activity is not an AppCompatActivity. It also gives
            // null when no activity exists, and the next call then fails with a
            // NullPointerException before the try, so the promise is left unsettled.
            mActivity = (AppCompatActivity) getCurrentActivity();
            try {
                Toolbar toolbar = (Toolbar) mActivity.findViewById(R.id.toolbar);
                // Views may only be changed on the UI thread. The promise is resolved before this
                // work runs, so an error in the build step is not reported to JavaScript.
                mActivity.runOnUiThread(() -> {
                    ToolBarCreator.ToolBarBuilder toolbarBuilder = new ToolBarCreator.ToolBarBuilder(mActivity, toolbar)
                            .title(newTitle);
                    toolbarBuilder.build();
                    if (icon != null) {
                        // The nested screens get a back icon that calls onBackPressed; top-level
                        // screens show the menu icon.
                        toolbar.setNavigationIcon(icon);
                        toolbar.setNavigationOnClickListener(listener);
                    } else {
                        toolbar.setNavigationIcon(R.drawable.ic_menu);
                    }
                });
                callback.resolve(null);
            } catch (Exception e) {
                callback.reject(e);
            }
        }
    }
}
