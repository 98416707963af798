// Stand-in for the Mobile Ads SDK's video controller binder (IVideoController) under the name
// app/ads/DelegatingAdListener uses.
package app.ads;

public interface ControllerBinder {
}
