/*
 * Stand-in for TUIKit's GeneralConfig (no registry serves TUIKit): the app keeps the defaults.
 */
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
}
