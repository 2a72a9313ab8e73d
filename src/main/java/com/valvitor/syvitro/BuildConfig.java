package com.valvitor.syvitro;

/**
 * Automatically generated file. DO NOT MODIFY
 * 
 * This file is the constants contract for Android build-time configuration. It
 * is generated from your Gradle build configuration, but it is a regular Java
 * class that can be referenced in your application code.
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.valvitor.syvitro";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "syvitro";
  public static final int VERSION_CODE = 399;
  public static final String VERSION_NAME = "4.0.3";
  public static final String BASE_URL = "https://api.backend.example";
  public static final boolean IS_HERMES_ENABLED = (Boolean) true;
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = (Boolean) false;
  public static final boolean IS_DEBUG = DEBUG;
  public static final boolean IS_DEV = false;
  public static final boolean IS_BESTJOBS = false;
  public static final String URL_PROTOCOL = "https://";
  public static final String URL_PREFIX_HOST = "api.";
  public static final String URL_HOST = "backend.example";
  public static final String APP_ID = "12";
  public static final String PLATFORM_NAME = "1";
  public static final String RSA_ENCRYPT_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAzCpV6GYF7x/gaie9t31elDE4n7YQsTXTlalHFjaX3DxG7EG5vUGfo1BWezYUXOuQWKWX/nJZsHsFHxDBwDCZVNw0KyeFXOBlGR8TEvlpSs2ZeSoxljDtacwVu8hl3lO0N2frvHi76XRO019WxdsHeFd9OXMmcJNbywrHyQBDzpdwVNesDdc1NI61Eq0TGEDA2MX+SYfBVyanewbX9Y7k45l3z6rWkp6jGd05/rJExtRg0wwDp3EzhHAIqGRrETHx3KxGrlK/xWT2KMHDtwh/V7gf4MEjDQmcDDAdGvD5DASHMnLcJXXDJyCUyUXx3V4VtB+/mJR8Jx36WN+RaMV69QIDAQAB";
}
