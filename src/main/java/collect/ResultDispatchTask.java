/*
 * When run, asks source for a new ResultRecorder and passes it to deliver on the ResultTarget
 * stored in target.delegate.
 */
package collect;

import app.ui.ResultTarget;

import recording.ResultRecorder;

public final class ResultDispatchTask implements Runnable {

    public final int kind;
    public final ResultTarget target;
    public final ResultSource source;

    public ResultDispatchTask(ResultTarget target, ResultSource source, int kind) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    @Override
    public final void run() {
        // Each run creates a fresh recorder. A delegate that is not a ResultTarget fails with
        // ClassCastException.
        ResultRecorder resultRecorder = source.create();
        ((ResultTarget) target.delegate).deliver(resultRecorder);
    }
}
