package com.zentatia.main;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened by Main3Activity when it has no video to play.
 */
public class Main4Activity extends AppCompatActivity {
}
