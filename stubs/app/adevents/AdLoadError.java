// Stand-in for the Mobile Ads SDK's LoadAdError under the name the code uses.
package app.adevents;

public final class AdLoadError {
    public final int code;
    public final String message;

    public AdLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
