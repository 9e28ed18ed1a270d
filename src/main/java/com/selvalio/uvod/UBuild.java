/*
 * Compile-time constants that give this player build a name, a version string, and a debug flag
 * set to false.
 */
package com.selvalio.uvod;

public final class UBuild {

    private UBuild() {}

    public static final String NAME = "UVod";

    public static final String VERSION = "2.0.0";

    public static final boolean DEBUG = false;
}
