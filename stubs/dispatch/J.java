// Stand-in for kotlinx.coroutines' ExecutorCoroutineDispatcher under the name app/scheduling uses.
package dispatch;

public abstract class J extends s_2 {
}
