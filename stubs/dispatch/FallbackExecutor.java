// Stand-in for kotlinx.coroutines' DefaultExecutor under the name dispatch/MainDispatcherHelper uses.
package dispatch;

public final class FallbackExecutor {
    public static final FallbackExecutor INSTANCE = new FallbackExecutor();
}
