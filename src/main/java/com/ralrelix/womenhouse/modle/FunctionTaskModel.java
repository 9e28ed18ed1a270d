/*
 * Declares two private string fields, uuid and projectId, with no accessors or constructors.
 */
package com.ralrelix.womenhouse.modle;

public class FunctionTaskModel {
    private String uuid;
    private String projectId;
}
