// A small stand-in for the maxwell speech recognition library's permission listener, used by
// TextVoidTalk.
package com.maxwell.speechrecognition;

public interface OnSpeechRecognitionPermissionListener {
    void onPermissionGranted();

    void onPermissionDenied();
}
