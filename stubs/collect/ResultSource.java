// Stand-in for an SDK result source under the name collect/ResultDispatchTask uses.
package collect;

import recording.ResultRecorder;

public interface ResultSource {
    ResultRecorder create();
}
