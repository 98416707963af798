// Stand-in for the compiler's outlined string concatenation under the name
// collect/SingletonImmutableSet uses.
package text;

public final class StringUtil {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
