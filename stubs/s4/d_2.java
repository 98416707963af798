// Stand-in for the consent SDK's request parameters under the name StartActivity uses.
package s4;

public final class d_2 {
    public d_2(int kind, boolean tagForUnderAgeOfConsent) {
    }
}
