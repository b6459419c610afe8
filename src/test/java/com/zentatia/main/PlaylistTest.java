/*
 * Checks the fetch path against PlaylistItemsServer, pointed at a per-test temporary folder, so
 * each test decides which playlist file exists.
 */
package com.zentatia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import youtube.PlaylistItemsServer;

@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {
    @Rule
    public TemporaryFolder playlists = new TemporaryFolder();

    @Test
    public void launcherOpensTheListAskingItToFetch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), next.getComponent().getClassName());
        // 3 is the default, so a missing extra cannot pass as 0.
        assertEquals(0, next.getIntExtra("check", 3));
    }

    @Test
    public void listShowsTheVideosWithThumbnailsInOrder() throws Exception {
        // The private video is still served, only without thumbnails; the list shows 3 of the 4
        // items, so tapping row 2 opens third000004.
        Files.writeString(new File(this.playlists.getRoot(), "YOUR_PLAYLIST_ID.txt").toPath(),
                "first000001\nsecond00002\ngone0000003 private\nthird000004\n");
        // Repoints the already running server, if any, at this folder.
        PlaylistItemsServer.serve(this.playlists.getRoot());
        Main2Activity list = AppStart.launch();
        assertEquals(3, list._Listview.getAdapter().getCount());
        list._Listview.performItemClick(null, 2, 0);
        assertEquals("third000004", shadowOf(list).getNextStartedActivity().getStringExtra("video_id"));
    }

    @Test
    public void failedRequestLeavesTheListEmpty() throws Exception {
        // With no file in the folder the server answers 404, the adapter is never set, and
        // launch() waits its full 5 s.
        PlaylistItemsServer.serve(this.playlists.getRoot());
        Main2Activity list = AppStart.launch();
        assertNull(list._Listview.getAdapter());
    }
}
