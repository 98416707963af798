/*
 * Drives the SimpleIME keyboard's voice-input views from the platform speech recognizer's
 * callbacks. onReadyForSpeech marks the session as listening and arms a silence countdown.
 * onRmsChanged uses up that countdown and moves the level meter through the keyboard's rise and
 * fall handlers. onResults commits the top transcript to the current input connection. onError
 * either reports the failure and tears the recognizer down, or, before listening has begun,
 * retries once. All state lives in fields of the keyboard service, which these callbacks read and
 * write directly.
 */
package app.input;

import android.app.AlertDialog;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.app.keyboard.services.SimpleIME;

import app.ime.AppSettings;

import java.util.ArrayList;

public final class SpeechListener implements RecognitionListener {
    /**
     * The keyboard service whose views, flags and recognizer every callback reads and writes.
     */
    public final SimpleIME ime;
    // Set by the one restart after an error before listening began
    public boolean restarted;

    public SpeechListener(SimpleIME ime) {
        this.ime = ime;
    }

    /**
     * Left empty, like the buffer, end-of-speech, event and partial-result callbacks; listening
     * state is driven only from the ready, level, result and error callbacks.
     */
    public final void onBeginningOfSpeech() {
    }

    public final void onBufferReceived(byte[] buffer) {
    }

    public final void onEndOfSpeech() {
    }

    @Override // android.speech.RecognitionListener
    public final void onError(int error) {
        // Fallback text for any code the switches below do not map; ERROR_AUDIO never uses it
        // because that case shows a dialog instead.
        String message = AppSettings.unknownErrorMessage;
        // When not listening, the error only shows a toast and restarts recognition once with the
        // same intent; an error that persists (no recognizer, no permission) then stops it.
        if (ime.isListening) {
            // Swaps the progress indicator back for the voice input view so the user can start
            // again.
            ime.voiceInputView.setVisibility(View.VISIBLE);
            ime.voiceProgressView.setVisibility(View.GONE);
            // ERROR_AUDIO is handled as a missing microphone permission and gets a dialog; every
            // other code becomes a message.
            if (error != SpeechRecognizer.ERROR_AUDIO) {
                // The two network codes are matched here and the rest in the nested switch;
                // between them each listed code maps to its own message, e.g. ERROR_NO_MATCH to
                // noMatchMessage.
                switch (error) {
                    case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                        message = AppSettings.networkTimeoutMessage;
                        break;
                    case SpeechRecognizer.ERROR_NETWORK:
                        message = AppSettings.networkErrorMessage;
                        break;
                    default:
                        switch (error) {
                            case SpeechRecognizer.ERROR_SERVER:
                                message = AppSettings.serverErrorMessage;
                                break;
                            case SpeechRecognizer.ERROR_CLIENT:
                                message = AppSettings.clientErrorMessage;
                                break;
                            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                                message = AppSettings.speechTimeoutMessage;
                                break;
                            case SpeechRecognizer.ERROR_NO_MATCH:
                                message = AppSettings.noMatchMessage;
                                break;
                            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                                message = AppSettings.recognizerBusyMessage;
                                break;
                            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                                message = AppSettings.insufficientPermissionsMessage;
                                break;
                            default:
                                message = AppSettings.unknownErrorMessage;
                                break;
                        }
                }
                ime.showVoiceError(message);
                // Only the message path clears the flag; after the permission dialog isListening
                // stays true.
                ime.isListening = false;
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(ime);
                builder.setMessage("Please Enable Micro Permission");
                builder.setTitle("SettingActivity Permissions");
                builder.setPositiveButton("Go To SettingActivity", new DialogClickListener(ime, 0));
                AlertDialog dialog = builder.create();
                // A service has no window of its own: the dialog is attached to the keyboard's.
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                params.token = SimpleIME.keyboardView.getWindowToken();
                // Showing a dialog from a service context needs a window token; borrowing the
                // keyboard view's token with this attached type lets show() place it over the
                // input window.
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
                dialog.getWindow().setAttributes(params);
                dialog.show();
            }
            // Destroyed on both paths, so a later voice session needs a new recognizer; a
            // destroyed SpeechRecognizer cannot be started again.
            ime.speechRecognizer.destroy();
            return;
        }
        Toast.makeText(ime, "error", Toast.LENGTH_SHORT).show();
        // onReadyForSpeech clears restarted, so each session gets one retry before it starts
        // listening.
        if (!this.restarted) {
            this.restarted = true;
            ime.speechRecognizer.startListening(ime.speechIntent);
        }
    }

    public final void onEvent(int eventType, Bundle bundle) {
    }

    public final void onPartialResults(Bundle bundle) {
    }

    public final void onReadyForSpeech(Bundle bundle) {
        // Re-arms the silence countdown: 100 negative level readings in this session, not
        // necessarily in a row, end it with a client error in onRmsChanged.
        ime.silenceCountdown = 100;
        // Shows the speaking animation in place of the microphone button.
        ime.speakingView.setVisibility(View.VISIBLE);
        ime.micView.setVisibility(View.GONE);
        ime.isListening = true;
        this.restarted = false;
        SimpleIME.voiceStatusText.setText("Let's Speak");
    }

    public final void onResults(Bundle bundle) {
        ime.isListening = false;
        ime.voiceInputView.setVisibility(View.VISIBLE);
        // "results_recognition" is the value of SpeechRecognizer.RESULTS_RECOGNITION; the list
        // holds candidate transcripts and only the first is used.
        ArrayList<String> stringArrayList = bundle.getStringArrayList("results_recognition");
        if (stringArrayList != null && !stringArrayList.isEmpty()) {
            // newCursorPosition 1 leaves the cursor just after the committed text; a null or empty
            // list commits nothing but the recognizer is still destroyed.
            ime.getCurrentInputConnection().commitText(stringArrayList.get(0), 1);
        }
        ime.speechRecognizer.destroy();
    }

    public final void onRmsChanged(float rmsdB) {
        // Any level reading counts as listening, which also sends a countdown error down the full
        // error path rather than the retry.
        ime.isListening = true;
        // Negative levels count down towards a client error
        if (Float.compare(rmsdB, 0.0f) < 0) {
            // For example, after 99 negative readings the count is 1; the next brings it to 0 and
            // raises the error, and the meter update below still runs afterwards.
            int remaining = ime.silenceCountdown - 1;
            ime.silenceCountdown = remaining;
            if (remaining <= 0) {
                onError(SpeechRecognizer.ERROR_CLIENT);
            }
        }
        if (Float.compare(rmsdB, 0.0f) < 0) {
            // A negative reading is drawn as a small fixed level instead of none, so the meter
            // keeps moving while the countdown runs.
            rmsdB = 3.0f;
        }
        if (rmsdB > 0.0f) {
            int previousLevel = SimpleIME.lastRmsLevel;
            // Scales dB by 1000: 3.0 gives 3000 and 7.5 gives 7500; readings above 10 dB exceed
            // 10000 and are ignored, as is an exact 0, which fails the test above.
            int level = (int) ((rmsdB * 10000.0f) / 10);
            // An unchanged level is skipped, so repeated readings don't post the animations again.
            if (previousLevel != level && level <= 10000) {
                SimpleIME.lastRmsLevel = level;
                int currentLevel = ime.currentRmsLevel;
                // A rising level cancels any pending fall and posts the rise runnable; a level at
                // or below the current one does the opposite. Both store the new level in
                // currentRmsLevel before posting.
                if (level > currentLevel) {
                    ime.fallHandler.removeCallbacks(ime.fallRunnable);
                    ime.currentRmsLevel = SimpleIME.lastRmsLevel;
                    ime.riseHandler.post(ime.riseRunnable);
                    return;
                }
                ime.riseHandler.removeCallbacks(ime.riseRunnable);
                ime.currentRmsLevel = SimpleIME.lastRmsLevel;
                ime.fallHandler.post(ime.fallRunnable);
            }
        }
    }
}
