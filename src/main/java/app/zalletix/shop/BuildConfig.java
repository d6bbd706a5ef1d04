package app.zalletix.shop;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "app.zalletix.a15452";
    public static final String FLAVOR = "selfPack";
    public static final String PLATFORM = "android";
    public static final int VERSION_CODE = 10207;
    public static final String VERSION_NAME = "1.2.7";
}
