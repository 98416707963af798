// Stand-in for play-services cloudmessaging's request under the name app/ui/ResourceHelper uses.
package Q2;

import android.os.Bundle;

public final class l_2 {
    public l_2(int id, int what, Bundle data, int flags) {
    }
}
