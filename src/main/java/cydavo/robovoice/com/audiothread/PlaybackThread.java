/*
 * Streams one fixed array of 16-bit mono samples to an AudioTrack on a background thread that
 * startPlayback spawns, and reports progress and completion through the listener. The volatile
 * mShouldContinue flag is the state shared between callers and that thread. startPlayback sets it,
 * stopPlayback clears it, and the play loop checks it before each block and clears it again when
 * it finishes, so playing() is false by the time onCompletion runs. Listener callbacks run on the
 * playback thread, not on the caller's thread.
 */
package cydavo.robovoice.com.audiothread;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Plays mono 16-bit samples through a streaming AudioTrack on its own thread. The listener gets
 * the position in samples after each written block, and onCompletion once playback ends, whether
 * it ran out of samples or was stopped.
 */
public class PlaybackThread {
    private final short[] mSamples;
    private final PlaybackListener mListener;
    private final int mSampleRate;
    /**
     * Volatile so that a change made by stopPlayback on another thread is seen by the play loop's
     * next check without other synchronisation.
     */
    private volatile boolean mShouldContinue = false;

    public PlaybackThread(short[] samples, PlaybackListener listener, int sampleRate) {
        mSamples = samples;
        mListener = listener;
        mSampleRate = sampleRate;
    }

    public boolean playing() {
        return mShouldContinue;
    }

    public void startPlayback() {
        // A call made while a playback is running does nothing, rather than starting a second
        // thread on the same samples.
        if (mShouldContinue) {
            return;
        }
        mShouldContinue = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                play();
            }
        }).start();
    }

    public void stopPlayback() {
        mShouldContinue = false;
    }

    private void play() {
        // The minimum buffer size in bytes is both the track's buffer and the largest chunk
        // written in each loop pass, so progress is reported about once per buffer.
        int bufferSize = AudioTrack.getMinBufferSize(mSampleRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack audioTrack = new AudioTrack.Builder()
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build())
                .setAudioFormat(new AudioFormat.Builder()
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setSampleRate(mSampleRate)
                        .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                        .build())
                .setBufferSizeInBytes(bufferSize)
                .setTransferMode(AudioTrack.MODE_STREAM)
                .build();

        // AudioTrack takes the 16-bit samples as little-endian bytes.
        byte[] bytes = new byte[mSamples.length * 2];
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(mSamples);

        audioTrack.play();
        int written = 0;
        // Each pass writes at most one buffer's worth. Example: 10,000 samples make 20,000 bytes;
        // with a 4,096-byte buffer the loop writes four full chunks and then 3,616 bytes, and
        // onProgress gets 2048, 4096, 6144, 8192 and 10000.
        while (mShouldContinue && written < bytes.length) {
            int result = audioTrack.write(bytes, written, Math.min(bufferSize, bytes.length - written));
            // A zero or negative result ends the loop instead of retrying forever; the track is
            // still stopped and released below.
            if (result <= 0) {
                break;
            }
            written += result;
            // written counts bytes, so halving it gives the number of samples handed to the track
            // so far.
            mListener.onProgress(written / 2);
        }
        if (mShouldContinue) {
            // Streaming mode: stop lets the data already written play out.
            audioTrack.stop();
        } else {
            // On a stop request, pause and then flush drop the queued audio, so the sound ends at
            // once instead of playing out.
            audioTrack.pause();
            audioTrack.flush();
        }
        audioTrack.release();
        // Cleared here as well, so a playback that ran to its end also reports playing() as false
        // when onCompletion is called.
        mShouldContinue = false;
        mListener.onCompletion();
    }
}
