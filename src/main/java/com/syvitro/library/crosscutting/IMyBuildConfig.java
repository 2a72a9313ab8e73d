/*
 * Exposes build values: version code and name, platform, app id, debug and dev flags, base URL and
 * log switch.
 */
package com.syvitro.library.crosscutting;

public interface IMyBuildConfig {

    int getVersionCode();
    String getVersionName();
    String getPlatform();
    String getAppId();

    boolean isDebug();
    String getDefaultBaseUrl();
    boolean isDev();
    boolean showLogs();

}
