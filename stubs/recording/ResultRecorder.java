// Stand-in for an SDK result type under the name collect/ResultDispatchTask uses.
package recording;

public interface ResultRecorder {
}
