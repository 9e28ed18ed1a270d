/*
 * Stand-in for TUIKit's CustomFaceConfig (no registry serves TUIKit): the app adds no faces.
 */
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
}
