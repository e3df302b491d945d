package br.com.draledor;

public final class BuildConfig {
    public static final String APPLICATION_ID = "br.com.draledor";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "full";
    public static final int VERSION_CODE = 5982;
    public static final String VERSION_NAME = "100.2";
}
