/*
 * Gives filter code the application Context by reading UStreamingContext.APP_CONTEXT on every
 * call, so it returns whatever that field holds at the moment.
 */
package com.lemon.faceu.openglfilter.common;

import android.content.Context;

import com.selvalio.ulive.UStreamingContext;

/**
 * 滤镜SDK全局上下文：随推流SDK使用，取UStreamingContext.init保存的应用Context
 */
public final class FilterCore {

    private FilterCore() {}

    public static Context getContext() {
        return UStreamingContext.APP_CONTEXT;
    }
}
