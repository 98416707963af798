// Stand-in for kotlinx.coroutines' scheduler TaskContext under the name app/scheduling uses: u is the
// task mode, 1 for blocking tasks.
package H0;

public final class k_2 {
    public final int u;

    public k_2(int mode) {
        u = mode;
    }
}
