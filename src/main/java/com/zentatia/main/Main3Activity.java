/*
 * Plays one video chosen in Main2Activity. It reads video_id and array_video from the intent,
 * initializes the YouTube player view with the API key, and cues the id once initialization
 * succeeds. An interstitial is loaded at start, and a Handler clicks an unattached button three
 * seconds later; that button's listener shows the ad if it has loaded. Pressing back starts
 * Main2Activity with array_video and check 1, so it rebuilds its list without a request, and
 * finishes this activity.
 */
package com.zentatia.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.ArrayList;

public class Main3Activity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    /**
     * Set in onCreate before initialize and read later in onInitializationSuccess.
     */
    String video_id;
    ArrayList<String> array_video;
    /**
     * Never added to the layout; it exists only so the delayed runnable has a click listener to
     * trigger.
     */
    private Button btn;
    InterstitialAd interstitialAd;
    private String API_KEY = "YOUR_YOUTUBE_API_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
        ConstraintLayout layout = findViewById(R.id.layoutthird3);
        this.btn = new Button(this);
        AudienceNetworkAds.initialize(this);
        this.interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        this.interstitialAd.loadAd();
        Toast.makeText(this, "Watchnow", Toast.LENGTH_SHORT).show();
        if (checking(1, 2, 3) == 1) {
            this.video_id = getIntent().getStringExtra("video_id");
            this.array_video = (ArrayList) getIntent().getSerializableExtra("array_video");
            YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_view_video);
            youTubePlayerView.initialize(this.API_KEY, this);
            // Show the interstitial after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The listener is attached after postDelayed but before the 3000 ms delay
                    // ends, so it is in place when this click runs.
                    Main3Activity.this.btn.performClick();
                }
            }, 3000L);
        } else {
            startActivity(new Intent(this, Main4Activity.class));
        }
        this.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the ad has not loaded after 3 s, nothing is shown and nothing retries.
                if (Main3Activity.this.interstitialAd != null && Main3Activity.this.interstitialAd.isAdLoaded()) {
                    Main3Activity.this.interstitialAd.show();
                }
            }
        });
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // Cueing loads the video without starting playback.
        youTubePlayer.cueVideo(this.video_id);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
    }

    @Override
    protected void onDestroy() {
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, Main2Activity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("array_video", this.array_video);
        bundle.putInt("check", 1);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    public int checking(int a, int b, int c) {
        if (a + b + c > 0) {
            return 1;
        }
        return 0;
    }
}
