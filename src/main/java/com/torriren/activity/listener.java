/*
 * Handles Android speech-recognition callbacks for one listening session and turns the result into
 * text input. Progress callbacks only log, except that ready and end-of-speech update a status
 * label. On results, the first recognition candidate either replaces the EditText's text or is
 * appended to it, depending on MergeFlag. The dialog is then dismissed and the recognizer
 * destroyed. An error also dismisses and destroys without touching the text, so after a result or
 * an error the next session needs a fresh SpeechRecognizer and listener.
 */
package com.torriren.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

class listener implements RecognitionListener {
    private static final String TAG = "Service Ticket Activity";
    private Context mcontext;
    private EditText Edittext;
    private AlertDialog Alert_dialog;
    private SpeechRecognizer Speech_Recognizer;
    private Intent m_intent;
    private TextView textView_speack;
    private boolean MergeFlag;
 
    public listener(Context context, EditText Edittext, AlertDialog Alert_dialog, SpeechRecognizer speech_Recognizer, Intent m_intent, TextView textView_speack, boolean MergeFlag) {
        this.Edittext = Edittext;
        this.Alert_dialog = Alert_dialog;
        this.mcontext = context;
        this.Speech_Recognizer = speech_Recognizer;
        this.m_intent = m_intent;
        this.textView_speack = textView_speack;
        this.MergeFlag = MergeFlag;
    }
 
    public void onReadyForSpeech(Bundle params) {
        Log.d(TAG, "onReadyForSpeech");
        textView_speack.setText("Speak Now");
    }
 
    public void onBeginningOfSpeech() {
        Log.d(TAG, "onBeginningOfSpeech");
    }
 
    public void onRmsChanged(float rmsdB) {
        Log.d(TAG, "onRmsChanged");
    }
 
    public void onBufferReceived(byte[] buffer) {
        Log.d(TAG, "onBufferReceived");
    }
 
    public void onEndOfSpeech() {
        Log.d(TAG, "onEndofSpeech");
        textView_speack.setText("Ending the Speech.....");
    }
 
    /**
     * The error code is only logged; the EditText keeps whatever text it already had.
     */
    public void onError(int error) {
        Log.d(TAG, "error " + error);
        Speech_Recognizer.destroy();
        Alert_dialog.dismiss();
 
    }
 
    public void onResults(Bundle results) {
        textView_speack.setText("Retrived Successfully");
        String str = new String();
        Log.d(TAG, "onResults " + results);
        ArrayList data = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        for (int i = 0; i < data.size(); i++) {
            Log.d(TAG, "result " + data.get(i));
            str += data.get(i);
        }

        if(MergeFlag) {
            String str2 = Edittext.getText().toString();
 
            str2 = str2.trim();
 
            // Example: field text '  book a room ' trims to 'book a room', and candidate
            // 'tomorrow' gives 'book a room tomorrow'; an empty field yields ' tomorrow' with a
            // leading space.
            str2 += " " + data.get(0);
            Edittext.setText(str2);
        }else {
 
            // Only index 0, the recognizer's top-ranked candidate, goes into the field; the other
            // candidates are just logged above.
            Edittext.setText(String.valueOf(data.get(0)));
        }
 
        Alert_dialog.dismiss();
        Speech_Recognizer.destroy();
    }
 
    public void onPartialResults(Bundle partialResults) {
        Log.d(TAG, "onPartialResults");
    }
 
    public void onEvent(int eventType, Bundle params) {
        Log.d(TAG, "onEvent " + eventType);
    }
 
}
