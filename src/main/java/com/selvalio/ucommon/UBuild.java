/*
 * Holds the library name, its version string and a debug switch as compile-time constants.
 */
package com.selvalio.ucommon;

public class UBuild {

    public static final String NAME = "UCommon";
    public static final String VERSION = "2.0.0";
    public static final boolean DEBUG = false;
}
