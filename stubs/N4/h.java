// Stand-in for kotlin.Unit under the name the code uses.
package N4;

public class h {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
