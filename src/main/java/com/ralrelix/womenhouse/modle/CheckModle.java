/*
 * A member entry that can be ticked in a list. id, name, memName and memPhone are read-only, while
 * check is the one field with a setter and stays false until setCheck is called.
 */
package com.ralrelix.womenhouse.modle;

/**
 * 可勾选的成员
 */
public class CheckModle {

    private String id;
    private String name;
    private String memName;
    private String memPhone;
    private boolean check;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMemName() {
        return memName;
    }

    public String getMemPhone() {
        return memPhone;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
