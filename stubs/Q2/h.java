// Stand-in for play-services' direct executor under the name app/ui/ResourceHelper uses.
package Q2;

import java.util.concurrent.Executor;

public final class h {
    public static final Executor v = Runnable::run;
}
