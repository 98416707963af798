// Stand-in for the direct executor under the name app/ui/ResourceHelper uses.
package m;

import java.util.concurrent.Executor;

public final class a_2 implements Executor {
    public a_2(int kind) {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
