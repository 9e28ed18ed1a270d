/*
 * Plain mutable id-and-title pair for a tab; the no-argument constructor leaves both null, while
 * the two-argument one sets both at once.
 */
package com.ralrelix.womenhouse.modle;

/**
 * 标签页
 */
public class MaterialTagModle {

    private String id;
    private String title;

    public MaterialTagModle() {
    }

    public MaterialTagModle(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
