// Stand-in for the Mobile Ads SDK's ad request under the name the code uses.
package q2;

public final class e_2 {
    public e_2(k.e_2 builder) {
    }
}
