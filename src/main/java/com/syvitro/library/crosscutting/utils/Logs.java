/*
 * Implements ILogs on android.util.Log and also forwards errors as events. Every e call writes to
 * logcat. Once initialize has stored a build configuration, it also posts an ExceptionCatchEvent
 * wrapping a PublisherException on the eventBus inherited from IEventEmitter. The configuration
 * sits in a static field, so initializing any instance, such as the one shared through ILoggable,
 * configures all of them. The i and w methods only write to logcat.
 */
package com.syvitro.library.crosscutting.utils;

import android.os.Build;
import android.util.Log;

import com.syvitro.library.crosscutting.IEventEmitter;
import com.syvitro.library.crosscutting.IMyBuildConfig;
import com.syvitro.library.crosscutting.events.ExceptionCatchEvent;
import com.syvitro.library.domain.exceptions.PublisherException;

class Logs implements ILogs, IEventEmitter {

    /**
     * Null until initialize runs; while it is null, errors are logged locally but no event is
     * posted.
     */
    static IMyBuildConfig BUILD_CONFIG;

    public Logs() {
    }

    @Override
    public void initialize(IMyBuildConfig buildConfig) {
        BUILD_CONFIG = buildConfig;
    }

    @Override
    public void e(String tag, String method, String message) {
        // Wrapping the message in a new Exception gives the log line and the event a stack trace
        // captured at this call.
        Exception ex = new Exception(message);
        e(tag, method, ex);
    }

    @Override
    public void e(String tag, String method, Exception ex) {
        Log.e(tag, method, ex);
        if(BUILD_CONFIG == null){
            Log.e(tag, "BuildConfig must be setted on ILoggable");
        }
        else{
            // The cause's message and stack trace travel separately in the event; without a cause
            // they become an empty string and null.
            Throwable cause = ex.getCause();
            eventBus.post(
                    new ExceptionCatchEvent(
                            new PublisherException(
                                    BUILD_CONFIG.getPlatform(),
                                    tag,
                                    method,
                                    getVersionMessage() + ex.getMessage(),
                                    ex.getStackTrace(),
                                    cause != null ? cause.getMessage() : "",
                                    cause != null ? cause.getStackTrace() : null
                            )
                    )
            );
        }
    }

    @Override
    public void e(String tag, String method, Throwable th) {
        // Same flow as the Exception overload, applied to any Throwable, including Errors.
        Log.e(tag, method, th);
        if(BUILD_CONFIG == null){
            Log.e(tag, "BuildConfig must be setted on ILoggable");
        }
        else{
            Throwable cause = th.getCause();
            eventBus.post(
                    new ExceptionCatchEvent(
                            new PublisherException(
                                    BUILD_CONFIG.getPlatform(),
                                    tag,
                                    method,
                                    getVersionMessage() + th.getMessage(),
                                    th.getStackTrace(),
                                    cause != null ? cause.getMessage() : "",
                                    cause != null ? cause.getStackTrace() : null
                            )
                    )
            );
        }
    }

    private String getVersionMessage() {
        // Prefix placed before the error message, in the form
        // V<versionName>_<versionCode>.SKD:<sdkInt>: plus a space; without a configuration it is
        // V?: plus a space.
        return BUILD_CONFIG != null ? "V" + BUILD_CONFIG.getVersionName() + "_" + BUILD_CONFIG.getVersionCode() + ".SKD:"+ Build.VERSION.SDK_INT+": " : "V?: ";
    }

    @Override
    public void i(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public void i(String tag, String method, String message){
        // The line reads method --> message under the given tag.
        Log.i(tag, method + " --> " + message);
    }

    @Override
    public void i(Class tag, String method, String message) {
        Log.i(tag.getSimpleName(), method + " --> " + message);
    }

    @Override
    public void i(String tag, String className, String method, String message){
        // Adds the class name in front, giving className::method --> message.
        Log.i(tag, className + "::" + method + " --> " + message);
    }

    @Override
    public void w(Class tag, String method, String message){
        Log.w(tag.getSimpleName(), method + " --> " + message);
    }
}
