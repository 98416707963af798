// Stand-in for kotlin.jvm.internal.Intrinsics: the same helpers as checks.NullChecks under a second name.
package intrinsics;

public class NullChecks extends checks.NullChecks {
}
