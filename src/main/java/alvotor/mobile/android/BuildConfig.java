package alvotor.mobile.android;

/**
 * Build constants of the app (the kind of class the Android build generates).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "alvotor.mobile.android";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 66;
    public static final String VERSION_NAME = "1.8.0";
}
