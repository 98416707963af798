// Stand-in for an SDK result receiver under the name collect/ResultDispatchTask uses: delegate is the
// receiver that a result is handed to.
package app.ui;

import recording.ResultRecorder;

public abstract class ResultTarget {
    public Object delegate;

    public abstract void deliver(ResultRecorder result);
}
