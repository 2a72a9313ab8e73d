/*
 * Logging contract: e methods report errors, i methods information and w warnings, while
 * initialize supplies the build configuration that Logs needs before errors are forwarded as
 * events.
 */
package com.syvitro.library.crosscutting.utils;

import com.syvitro.library.crosscutting.IMyBuildConfig;

public interface ILogs {

    void initialize(IMyBuildConfig buildConfig);

    void e(String tag, String method, String message);

    void e(String tag, String method, Exception ex);

    void e(String tag, String method, Throwable th);

    void i(String tag, String message);

    void i(String tag, String method, String message);

    void i(Class tag, String method, String message);

    void i(String tag, String className, String method, String message);

    void w(Class tag, String method, String message);
}
