/*
 * Detects a shake from motion sensor samples and uses it to replace text in the field the keyboard
 * is editing. onSensorChanged compares the summed axes of each sample with those of the previous
 * one, and a jump above 15 counts as a strong change. A strong change at least 200 ms after the
 * previous one commits SimpleIME's pending shakeText. The detector keeps its own last-sample and
 * last-shake state, and it reads and clears the pending text fields on the running SimpleIME
 * instance, which must be set whenever events arrive.
 */
package app.ime;

import kotlin.jvm.internal.Intrinsics;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.inputmethod.ExtractedTextRequest;

import com.app.keyboard.services.SimpleIME;

public final class ShakeDetector implements SensorEventListener {

    /**
     * Timestamp of the last strong change, or of the first sample; the 200 ms gap is measured from
     * here.
     */
    public long lastShakeTime = 0L;
    public long lastSampleTime = 0L;
    public float lastX = 0.0F;
    public float lastY = 0.0F;
    public float lastZ = 0.0F;

    @Override
    public final void onAccuracyChanged(Sensor sensor,
                                        int accuracy) {
        Intrinsics.checkNotNullParameter(sensor,
                "sensor");
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        Intrinsics.checkNotNullParameter(sensorEvent, "sensorEvent");
        long timestamp = sensorEvent.timestamp;
        float x = sensorEvent.values[0];
        float y = sensorEvent.values[1];
        float z = sensorEvent.values[2];
        // The first event only records its values. A later event is compared only if its timestamp
        // is after the last one; otherwise it is ignored without updating any stored value.
        if (this.lastSampleTime == 0) {
            this.lastSampleTime = timestamp;
            lastShakeTime = timestamp;
            lastX = x;
            lastY = y;
            lastZ = z;
        } else if (timestamp - lastSampleTime > 0) {
            // Only the change in x+y+z is tested, so opposite moves can cancel. Going from (0,
            // 9.8, 0) to (12, 10, 5) changes the sum by 17.2 and counts, while +10 on x with -10
            // on y changes nothing.
            if (Float.compare(Math.abs((((((x + y) + z) - lastX) - lastY) - lastZ)),
                    15.0F) > 0) {
                // Skips replacement unless 200 ms (the timestamps are in nanoseconds) have passed
                // since the last strong change.
                if (timestamp - lastShakeTime >= 200000000L) {
                    SimpleIME ime =
                            SimpleIME.instance;
                    Intrinsics.checkNotNull(ime);
                    if (!ime.shakeText.isEmpty()) {
                        try {
                            CharSequence text = ime.getCurrentInputConnection()
                                    .getExtractedText(new ExtractedTextRequest(), 0).text;
                            // Stays empty unless the field text contains a space, and then holds
                            // the text before the cursor.
                            CharSequence textBeforeCursor = "";
                            if (text.toString().contains(" ")) {
                                textBeforeCursor = ime.getCurrentInputConnection().
                                        getTextBeforeCursor(text.length(), 0);
                            }
                            // Deletes as many characters before the cursor as the whole field
                            // holds, clearing everything up to the cursor.
                            ime.getCurrentInputConnection().deleteSurroundingText(text.toString().length(), 0);
                            // Keep the text up to the last space unless the whole text is replaced
                            String replacement = ime.shakeText;
                            if (!ime.replaceWholeText) {
                                if (textBeforeCursor != null) {
                                    String before = textBeforeCursor.toString();
                                    if (before.contains(" ")) {
                                        // "hello wrld" keeps "hello", giving "hello " plus the
                                        // shake text.
                                        replacement = before.substring(0, before.lastIndexOf(" "))
                                                + " " + ime.shakeText;
                                    }
                                }
                            }
                            // Cursor position 1 leaves the cursor after the inserted text.
                            ime.getCurrentInputConnection().commitText(replacement, 1);
                            // The pending state is cleared only after the commit, so one shake
                            // uses the text once. If any call above throws, the exception is
                            // dropped and the pending text stays for the next shake.
                            ime.replaceWholeText = false;
                            ime.shakeText = "";
                            ime.shakeTextPending = false;
                        } catch (Exception unused) {

                        }
                    }
                }
                // Every strong change moves the window, even a skipped one. Strong changes at 0,
                // 150 and 300 ms therefore never trigger, since each comes only 150 ms after the
                // previous one.
                lastShakeTime = timestamp;
            }
            lastX = x;
            lastY = y;
            lastZ = z;
            lastSampleTime = timestamp;
        }
        // Throws NullPointerException when SimpleIME.instance is null, so every event, the first
        // included, requires the instance to be set.
        Intrinsics.checkNotNull(SimpleIME.instance);
    }
}
