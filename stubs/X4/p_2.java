// Stand-in for kotlin.jvm.functions.Function2 under the name the code uses.
package X4;

public interface p_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
    /** invoke */
    Object e(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return e(first, second);
    }
}
