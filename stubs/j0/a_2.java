// Stand-in for the compiler's outlined throw helper under the name app/ui/ResourceHelper uses: the
// error for an entry where none may be.
package j0;

import java.util.Iterator;

public final class a_2 {
    public static Throwable j(Iterator<?> iterator) {
        return new IllegalStateException("unexpected entry " + iterator.next());
    }
}
