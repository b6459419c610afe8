/*
 * Drives the app screen by screen: Robolectric records each started intent without starting it, so
 * each next screen is built here from its predecessor's intent. PlaylistItemsServer must be
 * serving before launch(), which PlaylistTest reuses.
 */
package com.zentatia.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import youtube.PlaylistItemsServer;

/**
 * The start, run by the README's start command: runs the app from its launcher under Robolectric,
 * with the YouTube Data API stand-in serving stubs/youtube-data-api/playlists (or the folder that
 * -Dplaylists names), and prints the list's rows. With -Dtap=N it taps row N, prints the video the
 * player cued, presses Back and prints the rebuilt list.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Starts the app and returns the playlist screen once its fetch is answered, or after 5 s. */
    static Main2Activity launch() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Main2Activity list = Robolectric.buildActivity(Main2Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Up to 100 polls of 50 ms, about 5 s; idling the main looper runs what the fetch posted
        // back, and the adapter stays null until an answer is applied, so a failed request waits
        // the full time.
        for (int i = 0; i < 100 && list._Listview.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    private static int print(String screen, Main2Activity list) {
        int rows = list._Listview.getAdapter() == null ? 0 : list._Listview.getAdapter().getCount();
        System.out.println(screen + ": " + rows + " rows");
        for (int i = 0; i < rows; i++) {
            // Assumes adapter row i matches List_video entry i.
            System.out.println("  row " + i + ": video " + list.List_video.get(i).getVideo_id());
        }
        return rows;
    }

    @Test
    public void start() throws Exception {
        PlaylistItemsServer.serve(new File(System.getProperty("playlists", "stubs/youtube-data-api/playlists")));
        Main2Activity list = launch();
        int rows = print("Playlist", list);
        int tap = Integer.parseInt(System.getProperty("tap", "-1"));
        // Tested before tap >= 0: with 3 rows, -Dtap=3 prints this; the default -1 taps nothing.
        if (tap >= rows) {
            System.out.println("No row " + tap + " to tap");
        } else if (tap >= 0) {
            // The view is null; only the position picks the video.
            list._Listview.performItemClick(null, tap, 0);
            Main3Activity player = Robolectric.buildActivity(Main3Activity.class, shadowOf(list).getNextStartedActivity()).setup().get();
            System.out.println("Player cued: video " + ((TextView) player.findViewById(R.id.youtube_view_video)).getText());
            // Back starts a new list screen, whose intent builds the list printed next.
            player.onBackPressed();
            print("Playlist after Back", Robolectric.buildActivity(Main2Activity.class, shadowOf(player).getNextStartedActivity()).setup().get());
        }
    }
}
