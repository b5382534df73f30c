/*
 * Pairs a picked local media item with a media type and an optional server id. An entry with no
 * media is the "add" placeholder, which the one-argument constructor builds. getPath returns the
 * media's path, or null for that placeholder.
 */
package com.dravator.basic.dao.model.response.strait;

import com.dravator.luck.picture.lib.entity.LocalMedia;

/**
 * Server data "selected media data"; field names are the JSON keys.
 */
public class SelectedMediaData {
    private String id;
    private LocalMedia media;
    private int mediaType;

    public SelectedMediaData(int mediaType) {
        this.mediaType = mediaType;
    }

    public SelectedMediaData(int mediaType, LocalMedia media) {
        this.mediaType = mediaType;
        this.media = media;
    }

    /**
     * The id is set only by this constructor. Entries built with the other two constructors return
     * null from getId.
     */
    public SelectedMediaData(int mediaType, LocalMedia media, String id) {
        this.mediaType = mediaType;
        this.media = media;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public LocalMedia getMedia() {
        return media;
    }

    public int getMediaType() {
        return mediaType;
    }

    /** The "add" placeholder entry carries no media. */
    public boolean isAddBtn() {
        return media == null;
    }

    public String getPath() {
        // Checks for the placeholder first, so it returns null there instead of calling getPath on
        // missing media.
        return media == null ? null : media.getPath();
    }
}
