// A small stand-in for the maxwell speech recognition library, used by TextVoidTalk: it runs
// android.speech.SpeechRecognizer in the given language and reports to the two listeners.
package com.maxwell.speechrecognition;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Wraps one android.speech.SpeechRecognizer, created on the first start that has RECORD_AUDIO and
 * reused after that, and relays its callbacks: readiness as started, end of speech and errors as
 * stopped (errors are reported first), and the first match of each result list as current or final
 * text. The permission listener must be set before startSpeechRecognition and the speech listener
 * before stopSpeechRecognition, and a stop can be heard twice, once from stopSpeechRecognition and
 * again from onEndOfSpeech.
 */
public class SpeechRecognition {
    private final Context mContext;
    private final String mLanguageCode;
    private OnSpeechRecognitionListener mListener;
    private OnSpeechRecognitionPermissionListener mPermissionListener;
    private SpeechRecognizer mRecognizer;

    public SpeechRecognition(Context context, String languageCode) {
        mContext = context;
        mLanguageCode = languageCode;
    }

    public void setSpeechRecognitionListener(OnSpeechRecognitionListener listener) {
        mListener = listener;
    }

    public void setSpeechRecognitionPermissionListener(OnSpeechRecognitionPermissionListener listener) {
        mPermissionListener = listener;
    }

    /**
     * Starts only with the RECORD_AUDIO permission; without it the permission listener hears
     * onPermissionDenied and nothing starts.
     */
    public void startSpeechRecognition() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            mPermissionListener.onPermissionDenied();
            return;
        }
        mPermissionListener.onPermissionGranted();
        if (mRecognizer == null) {
            mRecognizer = SpeechRecognizer.createSpeechRecognizer(mContext);
            mRecognizer.setRecognitionListener(new Listener());
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, mLanguageCode);
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, mContext.getPackageName());
        mRecognizer.startListening(intent);
    }

    /**
     * Stops listening; what was heard so far still arrives as the final result.
     */
    public void stopSpeechRecognition() {
        if (mRecognizer != null) {
            mRecognizer.stopListening();
        }
        mListener.OnSpeechRecognitionStopped();
    }

    private class Listener implements RecognitionListener {
        @Override
        public void onReadyForSpeech(Bundle params) {
            mListener.OnSpeechRecognitionStarted();
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
            mListener.OnSpeechRecognitionStopped();
        }

        @Override
        public void onError(int error) {
            mListener.OnSpeechRecognitionError(error, "SpeechRecognizer error " + error);
            // The recognizer has given up on this session, so it no longer listens either.
            mListener.OnSpeechRecognitionStopped();
        }

        @Override
        public void onResults(Bundle results) {
            ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (matches != null && !matches.isEmpty()) {
                mListener.OnSpeechRecognitionFinalResult(matches.get(0));
            }
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            ArrayList<String> matches = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (matches != null && !matches.isEmpty()) {
                mListener.OnSpeechRecognitionCurrentResult(matches.get(0));
            }
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}
