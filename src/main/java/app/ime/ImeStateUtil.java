/*
 * Converts a serializable list to a string and back, for keeping keyboard state as plain text.
 * serialize writes the list with Java object serialization and spells each byte as two letters
 * from 'a' to 'p', high nibble first. deserialize reverses both steps, so
 * deserialize(serialize(list)) yields an equal list. Both methods wrap any failure in an
 * IOException and rethrow it unchecked through sneakyThrow. The class also holds static
 * shake-detection state shared by the keyboard: one ShakeDetector instance plus the sensor and
 * enable settings that go with it.
 */
package app.ime;

import kotlin.jvm.internal.Intrinsics;

import android.hardware.SensorManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public abstract class ImeStateUtil {

    /**
     * Created once when the class loads, so every user of ImeStateUtil shares this detector and
     * its last-sample state.
     */
    public static final ShakeDetector shakeDetector = new ShakeDetector();
    public static boolean shakeEnabled;
    public static Boolean shakeEnabledFlag;
    public static SensorManager sensorManager;

    /**
     * Returns null for a null or empty string, so the empty result of serialize(null) comes back
     * as null. "ek" gives ('e'-'a')<<4 = 64 plus ('k'-'a') = 10, which is 74 (0x4A). "km" gives
     * 10<<4 = 160, which narrows to -96; adding 12 gives -84, the byte 0xAC. An odd length runs
     * past the last byte slot and ends in the IOException, as do bad letters or a bad stream.
     */
    public static Object deserialize(String str) {
        if (str != null) {
            if (str.length() != 0) {
                try {
                    byte[] bytes = new byte[(str.length() / 2)];
                    for (int i = 0; i < str.length(); i += 2) {
                        int byteIndex = i / 2;
                        bytes[byteIndex] = (byte) ((str.charAt(i) - 'a') << 4);
                        bytes[byteIndex] = (byte) (bytes[byteIndex] + (str.charAt(i + 1) - 'a'));
                    }
                    return new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject();
                } catch (Exception e) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Deserialization error: ");
                    stringBuilder.append(e.getMessage());
                    String message = stringBuilder.toString();
                    StringBuilder detailedMessage = new StringBuilder();
                    detailedMessage.append(message);
                    detailedMessage.append(" [");
                    detailedMessage.append(e.getMessage());
                    detailedMessage.append(']');
                    // The message carries the cause's message twice, as "Deserialization error: M
                    // [M]". The stack trace and cause are copied so the rethrown error still leads
                    // back to the original failure.
                    IOException exception = new IOException(detailedMessage.toString());
                    exception.setStackTrace(e.getStackTrace());
                    exception.initCause(e);
                    // sneakyThrow lets the checked IOException leave a method that declares none;
                    // the throw keyword only satisfies the compiler, since sneakyThrow never
                    // returns.
                    throw sneakyThrow(exception);
                }
            }
        }
        return null;
    }

    public static String serialize(ArrayList arrayList) {
        if (arrayList == null) {
            return "";
        }

        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(arrayList);
            // Closing flushes the object stream's buffered bytes into the array stream before
            // toByteArray reads them.
            objectOutputStream.close();
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
            StringBuffer stringBuffer = new StringBuffer();
            // Each signed byte is masked to two nibbles first: -84 (0xAC) gives 10 and 12, written
            // as "km". The text is therefore always twice the byte count and uses only 'a' to 'p'.
            for (byte b : byteArray) {
                stringBuffer.append((char) (((b >> 4) & 15) + 97));
                stringBuffer.append((char) ((b & 15) + 97));
            }
            String encoded = stringBuffer.toString();
            Intrinsics.checkNotNullExpressionValue(encoded, "toString(...)");
            return encoded;
        } catch (Exception e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Serialization error: ");
            stringBuilder.append(e.getMessage());
            String message = stringBuilder.toString();
            StringBuilder detailedMessage = new StringBuilder();
            detailedMessage.append(message);
            detailedMessage.append(" [");
            detailedMessage.append(e.getMessage());
            detailedMessage.append(']');
            IOException exception = new IOException(detailedMessage.toString());
            exception.setStackTrace(e.getStackTrace());
            exception.initCause(e);

            throw sneakyThrow(exception);
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
