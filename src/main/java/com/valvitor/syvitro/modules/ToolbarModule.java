package com.valvitor.syvitro.modules;

import android.app.Activity;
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

import java.lang.ref.WeakReference;

/**
 * Bridge module that sets the toolbar title and navigation icon of the current activity.
 */
public class ToolbarModule extends ReactContextBaseJavaModule {
    private String title;
    private Integer lastIcon;
    private WeakReference<Activity> lastActivity = new WeakReference<>(null);
    /**
     * The back action uses whichever activity is current when the icon is tapped.
     */
    private View.OnClickListener listener = v -> getCurrentActivity().onBackPressed();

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
        // This cast throws before the try if the current activity is not an AppCompatActivity, so
        // the promise is left unsettled. It gives null when no activity exists, and a call that
        // changes the toolbar then fails inside the try and rejects the promise.
        final AppCompatActivity mActivity = (AppCompatActivity) getCurrentActivity();
        // Calls that repeat the last title, icon and activity only resolve the promise.
        if(title == null || !title.equals(newTitle) || lastActivity.get() != mActivity
                || (icon == null ? lastIcon != null : !icon.equals(lastIcon))) {
            title = newTitle;
            lastIcon = icon;
            lastActivity = new WeakReference<>(mActivity);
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
        } else {
            callback.resolve(null);
        }
    }
}
