/*
 * Checks the hand-offs around the player without the network: the list is filled from an
 * array_video extra with check 1, and the player is opened straight from an intent like the one a
 * row tap produces. The shared ids list is what each screen should pass on unchanged.
 */
package com.zentatia.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private final ArrayList<String> ids = new ArrayList<>(Arrays.asList("aaaaaaaaaaa", "bbbbbbbbbbb", "ccccccccccc"));

    private Main3Activity player() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main3Activity.class);
        intent.putExtra("video_id", "bbbbbbbbbbb");
        intent.putExtra("array_video", this.ids);
        return Robolectric.buildActivity(Main3Activity.class, intent).setup().get();
    }

    @Test
    public void tapOnRowOpensPlayerWithItsVideoAndTheList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main2Activity.class);
        intent.putExtra("check", 1);
        intent.putExtra("array_video", this.ids);
        Main2Activity list = Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
        ListView rows = list._Listview;
        // Uses a real row view at position 1, so the middle id is expected.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(Main3Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("bbbbbbbbbbb", next.getStringExtra("video_id"));
        assertEquals(this.ids, next.getStringArrayListExtra("array_video"));
    }

    @Test
    public void playerCuesTheVideo() {
        TextView view = player().findViewById(R.id.youtube_view_video);
        // The stub YouTubePlayerView shows the cued id as its text, so this proves cueVideo got
        // the video from the intent.
        assertEquals("bbbbbbbbbbb", view.getText().toString());
    }

    @Test
    public void backFromPlayerRebuildsTheList() {
        Main3Activity player = player();
        player.onBackPressed();
        Intent back = shadowOf(player).getNextStartedActivity();
        // Back must ask for check 1, the mode that rebuilds from array_video; 0 is the default
        // here, so a missing extra fails.
        assertEquals(1, back.getIntExtra("check", 0));
        Main2Activity list = Robolectric.buildActivity(Main2Activity.class, back).setup().get();
        // All three ids come back, in order, from the extras the player forwarded.
        assertEquals(3, list._Listview.getAdapter().getCount());
        assertEquals("ccccccccccc", list.List_video.get(2).getVideo_id());
    }
}
