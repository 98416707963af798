// Stand-in for play-services-base's default sign-in options under the name app/ui/ResourceHelper uses.
package o3;

public final class a_2 {
    public static final a_2 b = new a_2();
}
