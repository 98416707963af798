// Stand-in for kotlin.text's startsWith under the name app/ui/ResourceHelper uses.
package f5;

public final class k_2 {
    public static boolean W(String text, String prefix) {
        return kotlin.text.StringsKt.startsWith(text, prefix, false);
    }
}
