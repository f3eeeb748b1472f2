/*
 * A local video file's name, path, size, thumbnail URI and length, all set once in the constructor
 * because there are no setters.
 */
package com.valtarel.ido.bean.reward;

/**
 * 本地视频
 */
public class BitmapEntity {
    private String name;
    private String path;
    private long size; // 字节
    private String uri_thumb;
    /**
     * For example, 90000 means 90 seconds.
     */
    private long duration; // 毫秒

    public BitmapEntity(String name, String path, long size, String uri_thumb, long duration) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.uri_thumb = uri_thumb;
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public String getUri_thumb() {
        return uri_thumb;
    }

    public long getDuration() {
        return duration;
    }
}
