// Stand-in for a runtime id source under the name util/ProcessInfo uses: the id of this process.
package runtime;

import android.os.Process;

public final class IdSource {
    public static int current() {
        return Process.myPid();
    }
}
