package cydavo.robovoice.com.robovoice;

/**
 * The recognition service TextVoidTalk can hold in mSpeechService. Nothing creates one:
 * recognition runs through SpeechRecognition, so finishRecognizing has nothing to finish.
 */
public class SpeechService {
    public void finishRecognizing() {
    }
}
