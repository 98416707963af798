// Stand-in for the consent SDK's null check under the name app/ui/ResourceHelper uses.
package i3;

import java.util.Objects;

public final class v_2 {
    public static void c(Object value) {
        Objects.requireNonNull(value);
    }
}
