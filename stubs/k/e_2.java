// Stand-in for the Mobile Ads SDK's ad request builder (merged under a kind) under the name the code
// uses.
package k;

public final class e_2 {
    public e_2(int kind) {
    }
}
