// Stand-in for Firebase's heart-beat store under the name app/ui/ResourceHelper uses: a heart beat is
// sent at most once a day (UTC), the day kept under "last-used-date" in a.
package s4;

import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class g_2 {
    public final SharedPreferences a;

    public g_2(SharedPreferences preferences) {
        a = preferences;
    }

    /** True unless a heart beat was already sent on the day of millis. */
    public boolean g(long millis) {
        return !d(millis).equals(a.getString("last-used-date", null));
    }

    public String d(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /** Notes the day of a sent heart beat; the stand-in keeps only the last day, already saved. */
    public void f(String date) {
    }
}
