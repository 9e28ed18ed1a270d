package com.ralrelix.womenhouse.modle;

/**
 * 引导页需要的存储对象
 */

public class GuidenceModel {
}
