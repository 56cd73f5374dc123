/*
 * Runs a hold-to-talk cycle around a SpeechRecognizerHelper: startRecord marks recording, presses
 * the button, notifies the start callback and starts the recognizer; the next finger up or cancel
 * stops it and restores defaultText, while reset cancels instead and release destroys the helper.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.iflytek.cloud.RecognizerListener;
import com.tg.live.util.SpeechRecognizerHelper;

/**
 * A hold-to-talk button: startRecord (called on a long press) starts speech recognition, lifting
 * the finger stops it. The recognized text goes to the recognition listener.
 */
public class AudioRecordButton extends AppCompatButton {

    public interface RecognitionListener {
        void onRecordStart();

        void onRecognized(String result);
    }

    public interface OnRecognitionListener {
        void onRecognized(String result);

        void onFailed();
    }

    private final SpeechRecognizerHelper recognizer;
    private RecognitionListener recognitionListener;
    private OnRecognitionListener onRecognitionListener;
    private String defaultText;
    /**
     * True between startRecord and the finger lift or reset; it gates the stop in onTouchEvent and
     * the text change in setDefaultText.
     */
    private boolean recording;

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        recognizer = new SpeechRecognizerHelper(context, new RecognizerListener() {
        }, 0);
    }

    public void setOnRecognitionListener(RecognitionListener listener) {
        this.recognitionListener = listener;
    }

    /**
     * The two overloads are chosen by argument type, so a bare null argument is ambiguous and does
     * not compile.
     */
    public void setOnRecognitionListener(OnRecognitionListener listener) {
        this.onRecognitionListener = listener;
    }

    public void setDefaultText(String text) {
        this.defaultText = text;
        // While recording, the new text is only stored; it shows when recording ends.
        if (!recording) {
            setText(text);
        }
    }

    public void startRecord() {
        recording = true;
        setPressed(true);
        if (recognitionListener != null) {
            recognitionListener.onRecordStart();
        }
        recognizer.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Only a release after startRecord stops the recognizer; the event still goes to super so
        // normal press and click handling runs.
        if (recording && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            recognizer.stop();
            recording = false;
            setText(defaultText);
        }
        return super.onTouchEvent(event);
    }

    /** Drops a running recognition and shows the default text again. */
    public void reset() {
        recognizer.cancel();
        recording = false;
        setPressed(false);
        setText(defaultText);
    }

    public void release() {
        recognizer.destroy();
    }
}
