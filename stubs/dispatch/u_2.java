// Stand-in for kotlinx.coroutines.CoroutineScope under the name the code uses.
package dispatch;

public interface u_2 extends kotlinx.coroutines.CoroutineScope {
}
