/*
 * Only forwards: starts the playlist screen and calls finish() right away, so this activity never
 * shows a layout and leaves the back stack.
 */
package com.zentatia.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: opens the playlist screen asking it to fetch the playlist (check=0).
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, Main2Activity.class);
        intent.putExtra("check", 0);
        startActivity(intent);
        finish();
    }
}
