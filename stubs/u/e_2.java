// Stand-in for compiler-outlined helpers under the name app/ui/ResourceHelper uses.
package u;

public final class e_2 {
    public static StringBuilder b(String start) {
        return new StringBuilder(start);
    }

    /** The header code of a heart-beat kind numbered from 1 (1 none, 2 SDK, 3 global, 4 both). */
    public static int c(int kind) {
        return kind - 1;
    }
}
