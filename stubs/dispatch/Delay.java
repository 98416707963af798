// Stand-in for kotlinx.coroutines' Delay (a dispatcher that can resume after a delay) under the name
// dispatch/MainDispatcherHelper uses.
package dispatch;

public interface Delay {
}
