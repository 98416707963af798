// Stand-in for kotlin.Unit under the name the code uses (kotlin.Unit is final, so this is its own single value).
package core;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }
}
