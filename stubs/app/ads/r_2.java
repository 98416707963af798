// Stand-in for the Mobile Ads SDK's flag registry under the name StartActivity uses: every flag reads
// false, so initialisation runs on the calling thread.
package app.ads;

public final class r_2 {
    public static final r_2 d = new r_2();

    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(Object flag) {
            return Boolean.FALSE;
        }
    }
}
