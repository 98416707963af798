// Stand-in for kotlin.Unit under the name the code uses (kotlin.Unit is final, so this is its own single value).
package runtime;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }
}
