/*
 * Reads build constants by reflection from the app's generated BuildConfig class, which the
 * constructor loads once by name and which is shared through a lazily created singleton. Each
 * reflective getter looks up one public static field, reads it with a null receiver, and on any
 * failure prints the stack trace and returns a fallback. The fallbacks are true for the debug
 * flag, false for the other flags, 0, an empty string, null, or fixed strings for the app id and
 * platform. If the class fails to load, buildConfig stays null, so every reflective getter returns
 * its fallback.
 */
package com.valvitor.syvitro.crosscutting;

import java.lang.reflect.Field;

public class MyBuildConfig implements IMyBuildConfig {

    Class<?> buildConfig;

    private static MyBuildConfig instance = null;

    protected MyBuildConfig(){
        try {
            buildConfig = Class.forName("com.valvitor.syvitro.BuildConfig");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static IMyBuildConfig getInstance() {
        if (instance == null) {
            instance = new MyBuildConfig();
        }
        return instance;
    }

    public boolean isDebug() {
        // Defaults to true, so a missing or unreadable IS_DEBUG field is treated as a debug build.
        boolean isDebug = true;
        try {
            isDebug = buildConfig.getField("IS_DEBUG").getBoolean(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDebug;
    }

    public boolean showLogs() {
        // Always false; no build field is read.
        return false;
    }

    public boolean isBestJobs() {
        boolean isBestJobs = false;
        try {
            isBestJobs = buildConfig.getField("IS_BESTJOBS").getBoolean(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isBestJobs;
    }

    public boolean isDev() {
        boolean isDev = false;
        try {
            isDev = buildConfig.getField("IS_DEV").getBoolean(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDev;
    }

    public int getVersionCode() {
        int version = 0;
        try {
            version = buildConfig.getField("VERSION_CODE").getInt(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    public String getVersionName() {
        String name = "";
        try {
            // get(null) reads the static value; toString throws on a null value, and the catch
            // turns that into the empty-string fallback.
            name = buildConfig.getField("VERSION_NAME").get(null).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }


    public String getDefaultBaseUrl() {
        try {
            Field urlProtocol = buildConfig.getField("URL_PROTOCOL");
            Field urlPrefixHost = buildConfig.getField("URL_PREFIX_HOST");
            Field urlHost = buildConfig.getField("URL_HOST");

            // Joins the three values directly with no separators, and any missing field makes the
            // method return null instead.
            String fullURL =  urlProtocol.get(null).toString() +
                                urlPrefixHost.get(null).toString() +
                                urlHost.get(null).toString();

            return fullURL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public String getAppId() {
        String name = "12";
        try {
            name = buildConfig.getField("APP_ID").get(null).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    public String getPlatform() {
        String name = "1";
        try {
            name = buildConfig.getField("PLATFORM_NAME").get(null).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    public String getRsaCryptoPublicKey() {
        // Null is the fallback, so callers must handle a missing key.
        String rsaCryptoPublicKey = null;
        try {
            rsaCryptoPublicKey = buildConfig.getField("RSA_ENCRYPT_PUBLIC_KEY").get(null).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rsaCryptoPublicKey;
    }

}
