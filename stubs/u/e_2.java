// Stand-in for a compiler-outlined helper under the name app/ui/ResourceHelper uses.
package u;

public final class e_2 {
    /** The header code of a heart-beat kind numbered from 1 (1 none, 2 SDK, 3 global, 4 both). */
    public static int c(int kind) {
        return kind - 1;
    }
}
