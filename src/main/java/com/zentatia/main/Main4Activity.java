package com.zentatia.main;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened by Main3Activity when its checking(1, 2, 3) is not 1; it has nothing of its own to show.
 */
public class Main4Activity extends AppCompatActivity {
}
