package com.dortavex.app;

/**
 * Name, version and vendor of the application, shown on the About screen
 */
public class ConfigValue {

    /**
     * Compile-time constants are copied into callers, so changes need those recompiled.
     */
    public static final String AppNAme = "Paintings";
    public static final String AppVer = "Version 1.0.0";
    public static final String VenderName = "Dortavex";
}
