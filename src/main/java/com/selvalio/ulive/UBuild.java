/*
 * Holds constants for the SDK name, version string and debug switch; the private constructor
 * prevents instances.
 */
package com.selvalio.ulive;

/**
 * <p>
 * ULive SDK构建相关接口
 * </p>
 */
@SuppressWarnings("unused")
public final class UBuild {

    public static final String NAME = "ULive";
    public static final String VERSION = "2.0.0";

    public static final boolean DEBUG = false;

    private UBuild() {

    }
}
