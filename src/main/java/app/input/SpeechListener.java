package app.input;

import android.app.AlertDialog;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.view.WindowManager;
import android.widget.Toast;

import com.app.keyboard.services.SimpleIME;

import app.ime.AppSettings;

import java.util.ArrayList;

public final class SpeechListener implements RecognitionListener {
    public final SimpleIME ime;
    // Set by the one restart after an error before listening began
    public boolean restarted;

    public SpeechListener(SimpleIME ime) {
        this.ime = ime;
    }

    public final void onBeginningOfSpeech() {
    }

    public final void onBufferReceived(byte[] buffer) {
    }

    public final void onEndOfSpeech() {
    }

    @Override // android.speech.RecognitionListener
    public final void onError(int error) {
        SimpleIME simpleIME = this.ime;
        String message = AppSettings.unknownErrorMessage;
        // When not listening, the error only shows a toast and restarts recognition once with the
        // same intent; an error that persists (no recognizer, no permission) then stops it.
        if (simpleIME.isListening) {
            simpleIME.voiceInputView.setVisibility(0);
            simpleIME.voiceProgressView.setVisibility(8);
            if (error != 3) {
                switch (error) {
                    case 1:
                        message = AppSettings.networkTimeoutMessage;
                        break;
                    case 2:
                        message = AppSettings.networkErrorMessage;
                        break;
                    default:
                        switch (error) {
                            case 4:
                                message = AppSettings.serverErrorMessage;
                                break;
                            case 5:
                                message = AppSettings.clientErrorMessage;
                                break;
                            case 6:
                                message = AppSettings.speechTimeoutMessage;
                                break;
                            case 7:
                                message = AppSettings.noMatchMessage;
                                break;
                            case 8:
                                message = AppSettings.recognizerBusyMessage;
                                break;
                            case 9:
                                message = AppSettings.insufficientPermissionsMessage;
                                break;
                            default:
                                message = AppSettings.unknownErrorMessage;
                                break;
                        }
                }
                simpleIME.showVoiceError(message);
                simpleIME.isListening = false;
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(simpleIME);
                builder.setMessage("Please Enable Micro Permission");
                builder.setTitle("SettingActivity Permissions");
                builder.setPositiveButton("Go To SettingActivity", new DialogClickListener(simpleIME, 0));
                AlertDialog dialog = builder.create();
                // A service has no window of its own: the dialog is attached to the keyboard's.
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                params.token = SimpleIME.keyboardView.getWindowToken();
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
                dialog.getWindow().setAttributes(params);
                dialog.show();
            }
            // Once destroyed, the recognizer cannot be used again, so a new one is needed for the
            // next session.
            simpleIME.speechRecognizer.destroy();
            return;
        }
        Toast.makeText(simpleIME, "error", 0).show();
        if (!this.restarted) {
            this.restarted = true;
            simpleIME.speechRecognizer.startListening(simpleIME.speechIntent);
        }
    }

    public final void onEvent(int eventType, Bundle bundle) {
    }

    public final void onPartialResults(Bundle bundle) {
    }

    public final void onReadyForSpeech(Bundle bundle) {
        SimpleIME simpleIME = this.ime;
        // Each session allows 100 negative level callbacks before onRmsChanged reports a client
        // error.
        simpleIME.silenceCountdown = 100;
        simpleIME.speakingView.setVisibility(0);
        simpleIME.micView.setVisibility(8);
        simpleIME.isListening = true;
        this.restarted = false;
        SimpleIME.voiceStatusText.setText("Let's Speak");
    }

    public final void onResults(Bundle bundle) {
        SimpleIME simpleIME = this.ime;
        simpleIME.isListening = false;
        simpleIME.voiceInputView.setVisibility(0);
        ArrayList<String> stringArrayList = bundle.getStringArrayList("results_recognition");
        if (stringArrayList != null && !stringArrayList.isEmpty()) {
            // Only the first, top-ranked hypothesis is committed. A cursor position of 1 leaves
            // the cursor after the text.
            simpleIME.getCurrentInputConnection().commitText(stringArrayList.get(0), 1);
        }
        simpleIME.speechRecognizer.destroy();
    }

    public final void onRmsChanged(float rmsdB) {
        SimpleIME simpleIME = this.ime;
        simpleIME.isListening = true;
        // Negative levels count down towards a client error
        if (Float.compare(rmsdB, 0.0f) < 0) {
            // This counts down once per negative callback, not per unit of time.
            int remaining = simpleIME.silenceCountdown - 1;
            simpleIME.silenceCountdown = remaining;
            if (remaining <= 0) {
                onError(5);
            }
        }
        if (Float.compare(rmsdB, 0.0f) < 0) {
            // A negative level is shown as 3.0 so the meter still moves during silence.
            rmsdB = 3.0f;
        }
        if (rmsdB > 0.0f) {
            int previousLevel = SimpleIME.lastRmsLevel;
            // The scale is rmsdB × 1000, truncated. For example, 3.0 gives 3000. Anything above 10
            // dB exceeds 10000 and is ignored, and a repeated level is skipped too.
            int level = (int) ((rmsdB * 10000.0f) / ((float) 10));
            if (previousLevel != level && level <= 10000) {
                SimpleIME.lastRmsLevel = level;
                int currentLevel = simpleIME.currentRmsLevel;
                // A rising level cancels any pending fall animation and starts the rise. The
                // return skips the fall branch.
                if (level > currentLevel) {
                    simpleIME.fallHandler.removeCallbacks(simpleIME.fallRunnable);
                    simpleIME.currentRmsLevel = SimpleIME.lastRmsLevel;
                    simpleIME.riseHandler.post(simpleIME.riseRunnable);
                    return;
                }
                simpleIME.riseHandler.removeCallbacks(simpleIME.riseRunnable);
                simpleIME.currentRmsLevel = SimpleIME.lastRmsLevel;
                simpleIME.fallHandler.post(simpleIME.fallRunnable);
            }
        }
    }
}
