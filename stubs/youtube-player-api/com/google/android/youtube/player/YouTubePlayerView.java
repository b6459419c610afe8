// Stand-in for the YouTube Android Player API: a view that plays nothing. initialize() reports
// success at once, and the player it hands over shows the id of the cued video as the view's text.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * developerKey is ignored; the library checks it and can report DEVELOPER_KEY_INVALID instead.
     */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void cueVideo(String videoId) {
                setText(videoId);
            }
        }, false);
    }
}
