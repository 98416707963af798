/*
 * Receives the start and end of a PopupAnimator run through AnimationBridge.
 */
package app.dictionary;

public interface AnimationCallback {
  void onStart();

  void onEnd();
}
