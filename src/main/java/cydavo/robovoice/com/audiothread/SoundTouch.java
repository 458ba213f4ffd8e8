/*
 * Wraps a native audio processor: set tempo, semitone pitch and rate, initialise with sample rate
 * and channels, then pass sample buffers through receiveSamplesFromJNI.
 */
package cydavo.robovoice.com.audiothread;

public class SoundTouch {
    public native void setTempoChangeTouchFromJNI(float tempo);
    public native void setPitchSemiTonesFromJNI(float pitch);
    public native void setRateChangeFromJNI(float rate);
    public native void initSoundTouchFromJNI(int sampleRate, int channels);
    public native void deallocTouchFromJNI();
    public native short[] receiveSamplesFromJNI( short[] buffer, int length, int reverse);
    static {
        // Loads native-lib when the class is first used, before any native call.
        System.loadLibrary("native-lib");
    }
    protected void finalize() throws Throwable {
        super.finalize();
        deallocTouchFromJNI();
    }
}
