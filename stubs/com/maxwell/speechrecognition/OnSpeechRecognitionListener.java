// A small stand-in for the maxwell speech recognition library's listener, used by TextVoidTalk.
package com.maxwell.speechrecognition;

public interface OnSpeechRecognitionListener {
    void OnSpeechRecognitionStarted();

    void OnSpeechRecognitionStopped();

    void OnSpeechRecognitionError(int errorCode, String errorMessage);

    void OnSpeechRecognitionFinalResult(String finalSentence);

    void OnSpeechRecognitionCurrentResult(String currentWord);
}
