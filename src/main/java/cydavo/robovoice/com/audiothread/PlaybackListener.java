/*
 * Callback for playback progress, reported as an int, and for completion.
 */
package cydavo.robovoice.com.audiothread;

public interface PlaybackListener {
    void onProgress(int i);
    void onCompletion();
}
