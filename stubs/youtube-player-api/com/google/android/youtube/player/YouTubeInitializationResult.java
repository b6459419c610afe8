// Stand-in for the YouTube Android Player API: the reason of a failed initialization. The
// stand-in never fails, so it names none.
package com.google.android.youtube.player;

/**
 * The library's enum also offers isUserRecoverableError() and getErrorDialog(), absent here.
 */
public enum YouTubeInitializationResult {
}
