// Stand-in for a consent SDK provider under the name app/ui/ResourceHelper uses.
package i3;

import com.google.android.gms.internal.ads.TripleHolder;

public interface d_2 {
    TripleHolder c();
}
