/*
 * Plain data holder for one video: id, title, duration, size and file path.
 */
package com.ralrelix.womenhouse.domain;

public class VideoEntity {
    public int ID;
    public String title;
    public int duration;
    public int size;
    public String filePath;
}
