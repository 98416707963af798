// Stand-in for kotlinx.coroutines' Delay under the name dispatch/MainDispatcherHelper uses: marks a
// dispatcher that can resume after a delay, as the main-thread dispatcher (MainHandler) can.
package dispatch;

public interface Delay {
}
