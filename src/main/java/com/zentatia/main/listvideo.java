/*
 * Holds one id, set only by the constructor; with no setter, a row never changes.
 */
package com.zentatia.main;

/**
 * One row of the playlist: the id of its video.
 */
public class listvideo {
    private String video_id;

    public listvideo(String video_id) {
        this.video_id = video_id;
    }

    public String getVideo_id() {
        return this.video_id;
    }
}
