/*
 * Callback interface that hands a listener each buffer of short audio samples.
 */
package cydavo.robovoice.com.audiothread;

public interface  AudioDataReceivedListener {
    void onAudioDataReceived(short[] buffer);
}
