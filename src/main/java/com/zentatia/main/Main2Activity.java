/*
 * Shows a list of playlist videos and opens Main3Activity with the chosen video id and the full id
 * list. The list comes from the intent's array_video extra when check is 1, or from a Volley
 * request to the YouTube Data API playlistItems endpoint when check is 0; both paths fill
 * List_video and list_id in the same order. A banner ad and an interstitial are loaded in
 * onCreate. On a row click the interstitial is shown if it has loaded, and its dismiss or click
 * callback then starts the player; otherwise the player starts at once.
 */
package com.zentatia.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Main2Activity extends AppCompatActivity {
    /**
     * Holds the same video ids as list_id, in the same order. The adapter is built on this list
     * and a clicked row position indexes it, while list_id is what gets sent to the player.
     */
    ArrayList<listvideo> List_video;
    ListView _Listview;
    AdView adView;
    ArrayList<String> array_video;
    /**
     * Launch mode from the "check" intent extra: 1 rebuilds the list from array_video and 0
     * fetches the playlist. Any other value, including the default 3, leaves the list empty.
     */
    private int check;
    InterstitialAd interstitialAd;
    ImageView ivThumbnailPhoto;
    ArrayList<String> list_id;
    TableLayout tableLayout;
    TextView tvHasCamera;
    TextView tvHasCameraApp;
    /**
     * Id of the last clicked row. It is kept in a field because the interstitial callbacks run
     * later and read it from here.
     */
    private String video_id;
    // Set by the first interstitial callback that opens the player, so a click and the later
    // dismissal of the same ad open it only once.
    private boolean player_opened;
    RequestQueue requestQueue;
    private String playlist_id = "YOUR_PLAYLIST_ID";
    private String API_KEY = "YOUR_YOUTUBE_API_KEY";
    /**
     * Built at field initialization from playlist_id and API_KEY, which are declared above it and
     * so are already set. With maxResults=40 and one request, at most 40 items are listed.
     */
    private String url = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=40&playlistId=" + this.playlist_id + "&key=" + this.API_KEY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        LinearLayout layout = findViewById(R.id.layout_seconde);
        if (checking(2, 3, 4) == 0) {
            this.ivThumbnailPhoto = new ImageView(this);
            this.tvHasCamera = new TextView(this);
            this.tvHasCameraApp = new TextView(this);
            hasCamera();
            hasDefaultCameraApp("gogogog");
            setupToolbar();
            new HTTPAsyncTask().execute("https://google.com");
            this.tableLayout = new TableLayout(this);
        }
        Toast.makeText(this, "Welcome", Toast.LENGTH_SHORT).show();
        this.List_video = new ArrayList<>();
        this._Listview = new ListView(this);
        this.list_id = new ArrayList<>();
        // The ListView is created in code and appended to layout_seconde rather than inflated from
        // the layout.
        layout.addView(this._Listview);
        // Defaults to 3 when the extra is missing, which matches neither branch below.
        this.check = getIntent().getIntExtra("check", 3);
        if (this.check == 1) {
            // Returning from the player: rebuild the list from the passed video ids
            this.array_video = (ArrayList) getIntent().getSerializableExtra("array_video");
            for (int i = 0; i < this.array_video.size(); i++) {
                this.List_video.add(new listvideo(this.array_video.get(i)));
                this.list_id.add(this.array_video.get(i));
            }
            this._Listview.setAdapter(new ListVideoAdapter(this.List_video, R.layout.listvideo));
        }
        create_banner_fb_ads(layout);
        // Initializes the Audience Network SDK before the interstitial below is built and loaded.
        AudienceNetworkAds.initialize(this);
        this.interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // When an interstitial is shown, opening the player is left to these callbacks. They read
        // video_id, which the item click handler sets before calling show(), and only the first
        // of them opens it.
        this.interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (Main2Activity.this.player_opened) {
                    return;
                }
                Main2Activity.this.player_opened = true;
                // Main3Activity cues video_id and keeps array_video so it can send the list back
                // when the user presses back.
                Intent intent = new Intent(Main2Activity.this, Main3Activity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("array_video", Main2Activity.this.list_id);
                bundle.putString("video_id", Main2Activity.this.video_id);
                intent.putExtras(bundle);
                Main2Activity.this.startActivity(intent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            // Opens the player the same way as on dismissal, unless it is already open.
            @Override
            public void onAdClicked(Ad ad) {
                if (Main2Activity.this.player_opened) {
                    return;
                }
                Main2Activity.this.player_opened = true;
                Intent intent = new Intent(Main2Activity.this, Main3Activity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("array_video", Main2Activity.this.list_id);
                bundle.putString("video_id", Main2Activity.this.video_id);
                intent.putExtras(bundle);
                Main2Activity.this.startActivity(intent);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Loading is asynchronous, so isAdLoaded in the click handler stays false until it
        // finishes, and clicks before then open the player directly.
        this.interstitialAd.loadAd();
        if (this.check == 0) {
            // Kept in a field so onDestroy can stop it; it stays null in the other launch modes.
            this.requestQueue = Volley.newRequestQueue(this);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, this.url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // A response without "items" throws JSONException, which is caught and
                        // printed, so the list stays unchanged and no adapter is set.
                        JSONArray jsonArray = response.getJSONArray("items");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            JSONObject snippet = item.getJSONObject("snippet");
                            // Items whose snippet has no thumbnails are skipped, so a row position
                            // can differ from the item's index in the response. For example, if
                            // item 2 of 5 is skipped, row 2 holds item 3.
                            if (snippet.has("thumbnails")) {
                                snippet.getJSONObject("thumbnails");
                                // A kept item without resourceId.videoId throws and ends the loop.
                                // Ids added before it stay in both lists, but the adapter below is
                                // not set.
                                String videoId = snippet.getJSONObject("resourceId").getString("videoId");
                                Main2Activity.this.List_video.add(new listvideo(videoId));
                                Main2Activity.this.list_id.add(videoId);
                            }
                        }
                        // Set once after the loop; the adapter wraps the same List_video instance
                        // the loop filled.
                        Main2Activity.this._Listview.setAdapter(new ListVideoAdapter(Main2Activity.this.List_video, R.layout.listvideo));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                // Network and HTTP errors are ignored, leaving the list empty.
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            this.requestQueue.add(jsonObjectRequest);
        }
        this._Listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes List_video directly, which matches the rows because the
                // adapter's count is that list's size.
                Main2Activity.this.video_id = Main2Activity.this.List_video.get(position).getVideo_id();
                if (Main2Activity.this.interstitialAd != null && Main2Activity.this.interstitialAd.isAdLoaded()) {
                    // Cleared before each showing so that one callback of this showing can open
                    // the player.
                    Main2Activity.this.player_opened = false;
                    Main2Activity.this.interstitialAd.show();
                    return;
                }
                // With no loaded ad, this opens the player at once with the same extras that the
                // ad callbacks send.
                Intent intent = new Intent(Main2Activity.this, Main3Activity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("array_video", Main2Activity.this.list_id);
                bundle.putString("video_id", Main2Activity.this.video_id);
                intent.putExtras(bundle);
                Main2Activity.this.startActivity(intent);
            }
        });
    }

    /**
     * Adds a 50dp-high banner to banner_view2 with 20px left and bottom margins, then starts
     * loading it.
     */
    public void create_banner_fb_ads(LinearLayout linearLayout) {
        this.adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout bannerLayout = findViewById(R.id.banner_view2);
        layoutParams.setMargins(20, 0, 0, 20);
        bannerLayout.addView(this.adView, layoutParams);
        this.adView.loadAd();
    }

    /**
     * Each row shows the same resized icon. getItem and getItemId carry no data, so clicks are
     * resolved through List_video by position.
     */
    public class ListVideoAdapter extends BaseAdapter {
        ArrayList<listvideo> _list;
        int _layout;

        public ListVideoAdapter(ArrayList<listvideo> _list, int _layout) {
            this._list = _list;
            this._layout = _layout;
        }

        @Override
        public int getCount() {
            return this._list.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = (LayoutInflater) Main2Activity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View row = inflater.inflate(this._layout, null);
            ImageView image = row.findViewById(R.id.img_videoview);
            Bitmap icon = BitmapFactory.decodeResource(Main2Activity.this.getResources(), R.drawable.iconvideo);
            // The source icon is recycled inside resizeBitmap and is decoded again for each row.
            image.setImageBitmap(Main2Activity.this.resizeBitmap(icon, 300, 350));
            return row;
        }
    }

    @Override
    protected void onDestroy() {
        // Ad views and the request queue are released before super.onDestroy().
        if (this.requestQueue != null) {
            // Only present when the playlist was fetched, that is, when check was 0.
            this.requestQueue.stop();
        }
        if (this.adView != null) {
            this.adView.destroy();
        }
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        super.onDestroy();
    }

    // Scales the bitmap to the given size and recycles the source
    public Bitmap resizeBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        // The scale factor is target size over source size, per axis. For example, a 100x140
        // source resized to 300x350 gives factors of 3.0 and 2.5, so the aspect ratio is not kept.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        // Callers must not use bm after this returns.
        bm.recycle();
        return resizedBitmap;
    }

    private class HTTPAsyncTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            return "a";
        }

        @Override
        protected void onPostExecute(String s) {
            Toast.makeText(Main2Activity.this, "connect", Toast.LENGTH_LONG).show();
        }
    }

    private boolean hasDefaultCameraApp(String action) {
        return getPackageManager().queryIntentActivities(new Intent(action), PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    private boolean hasCamera() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    private void setupToolbar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public int checking(int a, int b, int c) {
        if (a + b + c > 0) {
            return 1;
        }
        return 0;
    }
}
