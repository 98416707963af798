/*
 * Toggles one of two panels over the keyboard on a click, chosen by kind. Kind 0 updates the mode
 * icons and either inflates the theme panel into the options layout with a slide-in, or slides
 * that panel out and leaves the final hiding to HideAnimationListener when the animation ends. Any
 * other kind swaps the keyboard view for extraPanelView inside extraPanelContainer, or swaps back.
 * Both branches share the flags panelShown, extraPanelOpen and skipKeyboardAnimation on the
 * SimpleIME instance and the static AppSettings.themeChanged, and rebuild the keyboard through
 * resetKeyboard only when a theme change was flagged.
 */
package app.input;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.app.keyboard.R;
import com.app.keyboard.services.SimpleIME;
import app.ime.AppSettings;

public final class KeyboardModeClickListener implements View.OnClickListener {

    /**
     * 0 selects the theme panel branch; every other value selects the extra panel branch.
     */
    public final int kind;
    public final SimpleIME ime;
    public KeyboardModeClickListener(SimpleIME ime, int kind) {
        this.kind = kind;
        this.ime = ime;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Sets fixed images on five mode icons and clears the number, symbol and phone
                // panel flags, so no other mode stays marked as open.
                ime.keyboardIcon.setImageResource(2131230998);
                ime.numberIcon.setImageResource(2131231003);
                ime.symbolIcon.setImageResource(2131231125);
                ime.phoneIcon.setImageResource(2131231000);
                ime.statusIcon.setImageResource(2131231150);
                ime.numberPanelOpen = false;
                ime.symbolPanelOpen = false;
                ime.phonePanelOpen = false;
                if (!ime.themeIconActive) {
                    ime.themeIconActive = true;
                    ime.themeIcon.setImageResource(2131231006);
                } else {
                    ime.themeIconActive = false;
                    ime.themeIcon.setImageResource(2131231005);
                }

                // Either direction of the theme panel closes the extra panel: its flag is cleared,
                // its container hidden and emptied, and the preview bar hidden.
                ime.extraPanelOpen = false;
                AppSettings.panelSwitched = true;
                SimpleIME.previewBar.setVisibility(View.GONE);

                if (ime.extraPanelContainer.getVisibility() == View.VISIBLE) {
                    ime.extraPanelContainer.setVisibility(View.GONE);
                }

                ime.extraPanelContainer.removeAllViews();
                // panelShown is shared with the other branch, which sets it true when opening the
                // extra panel, so a click here right after that takes the closing path.
                if (!ime.panelShown) {
                    // Set here and again after the panel is added; while it stays true the closing
                    // path below does not slide the keyboard view back in, and the other branch
                    // clears it.
                    ime.skipKeyboardAnimation = true;
                    // Theme panel: each entry is handled by KeyboardClickListener with its own action code
                    View panel = ime.getLayoutInflater().inflate(2131558511, null);
                    panel.findViewById(2131361966).setOnClickListener(new KeyboardClickListener(ime, 6));
                    panel.findViewById(2131361973).setOnClickListener(new KeyboardClickListener(ime, 7));
                    panel.findViewById(2131361969).setOnClickListener(new KeyboardClickListener(ime, 8));
                    panel.findViewById(2131361968).setOnClickListener(new KeyboardClickListener(ime, 9));
                    panel.findViewById(2131361972).setOnClickListener(new KeyboardClickListener(ime, 10));
                    panel.findViewById(2131361967).setOnClickListener(new KeyboardClickListener(ime, 12));
                    panel.findViewById(2131361970).setOnClickListener(new KeyboardClickListener(ime, 13));
                    panel.findViewById(2131361971).setOnClickListener(new KeyboardClickListener(ime, 14));
                    if (ime.extraPanelContainer.getVisibility() == View.VISIBLE) {
                        ime.extraPanelContainer.setVisibility(View.GONE);
                    }

                    ime.extraPanelContainer.removeAllViews();
                    if (ime.overlayView.getVisibility() == View.VISIBLE) {
                        ime.overlayView.setVisibility(View.GONE);
                    }

                    ime.rootLayout.removeView(ime.floatingView);
                    ime.secondaryBar.setVisibility(View.GONE);
                    ime.optionsLayout.setVisibility(View.VISIBLE);
                    ime.optionsLayout.removeAllViews();
                    ime.optionsLayout.setGravity(Gravity.LEFT);
                    // The panel is 10 px taller than the keyboard it covers.
                    ime.optionsLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SimpleIME.keyboardView.getHeight() + 10));
                    // setAnimation attaches the slide-in to play when the layout next draws,
                    // unlike the startAnimation call that runs the slide-out at once.
                    ime.optionsLayout.setAnimation(AnimationUtils.loadAnimation(ime.getApplicationContext(), R.anim.slide_down_up_anim));
                    ime.optionsLayout.addView(panel);
                    ime.skipKeyboardAnimation = true;
                    ime.panelShown = true;
                } else {
                    // A theme picked while the panel was open rebuilds the keyboard before it
                    // shows again; themeChanged is cleared after the if/else for both paths.
                    if (AppSettings.themeChanged) {
                        ime.resetKeyboard();
                        SimpleIME.keyboardView.setKeyboard(ime.currentKeyboard);
                        SimpleIME.keyboardView.setAnimation(AnimationUtils.loadAnimation(ime.getApplicationContext(), R.anim.slide_down_up_anim));
                    }

                    // panelShown is cleared at once, while hiding and emptying the options layout
                    // waits for HideAnimationListener at the end of the slide-out.
                    ime.panelShown = false;
                    Animation animation = AnimationUtils.loadAnimation(ime.getApplicationContext(), R.anim.slide_up_down_anim);
                    animation.setAnimationListener(new HideAnimationListener(this));
                    ime.optionsLayout.startAnimation(animation);
                    // Both paths that open the theme panel set skipKeyboardAnimation true, so this
                    // slide only runs if the extra panel branch cleared it since.
                    if (!ime.skipKeyboardAnimation) {
                        SimpleIME.keyboardView.setAnimation(AnimationUtils.loadAnimation(ime.getApplicationContext(), R.anim.slide_down_up_anim));
                    }

                    SimpleIME.keyboardView.setVisibility(View.VISIBLE);
                    ime.rootLayout.removeView(ime.floatingView);
                    ime.secondaryBar.setVisibility(View.GONE);
                }

                AppSettings.themeChanged = false;
                break;
            default:
                // The container is emptied before the open/close test, so each click starts from
                // an empty container.
                ime.extraPanelContainer.removeView(ime.extraPanelView);
                ime.extraPanelContainer.removeAllViews();
                SimpleIME.previewBar.setVisibility(View.GONE);
                if (!ime.extraPanelOpen) {
                    ime.extraPanelOpen = true;
                    // Clearing skipKeyboardAnimation lets the theme branch slide the keyboard in
                    // when it next closes, and panelShown true sends the next theme click down its
                    // closing path.
                    ime.skipKeyboardAnimation = false;
                    ime.panelShown = true;
                    AppSettings.panelSwitched = true;
                    SimpleIME.keyboardView.setVisibility(View.GONE);
                    if (ime.overlayView.getVisibility() == View.VISIBLE) {
                        ime.overlayView.setVisibility(View.GONE);
                    }

                    ime.rootLayout.removeView(ime.floatingView);
                    ime.rootLayout.removeView(null);
                    ime.rootLayout.removeView(null);
                    ime.secondaryBar.setVisibility(View.GONE);
                    ime.optionsLayout.setVisibility(View.GONE);
                    ime.extraPanelContainer.setVisibility(View.VISIBLE);

                    try {
                        ViewGroup container = ime.extraPanelContainer;
                        if (container != null) {
                            container.removeView(ime.extraPanelView);
                            container.removeAllViews();
                        }
                    } catch (Exception ignore) {
                    }

                    if (ime.extraPanelContainer != null) {
                        // Height is the keyboard's height plus extraPanelHeightOffset; for
                        // example, a 600 px keyboard with an offset of 40 gives a 640 px
                        // container.
                        ime.extraPanelContainer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SimpleIME.keyboardView.getHeight() + ime.extraPanelHeightOffset));
                    }

                    if (ime.extraPanelView != null) {
                        if (ime.extraPanelContainer != null) {
                            ime.extraPanelContainer.setAnimation(AnimationUtils.loadAnimation(ime.getApplicationContext(), 17432576));
                            ime.extraPanelContainer.removeView(ime.extraPanelView);
                            ime.extraPanelContainer.removeAllViews();
                        }

                        try {
                            if (ime.extraPanelContainer != null) {
                                // Any exception from addView, such as the one it throws when the
                                // view already has a parent elsewhere, is ignored and leaves the
                                // container empty.
                                ime.extraPanelContainer.addView(ime.extraPanelView);
                            }
                        } catch (Exception ignore) {
                        }
                    }

                } else {
                    // Closing shows the keyboard view again and hides the options layout and
                    // container; unlike the theme branch it always slides the keyboard in, then
                    // rebuilds it only if a theme change was flagged.
                    ime.extraPanelOpen = false;
                    ime.panelShown = false;
                    ime.skipKeyboardAnimation = false;
                    if (ime.overlayView.getVisibility() == View.VISIBLE) {
                        ime.overlayView.setVisibility(View.GONE);
                    }

                    ime.rootLayout.removeView(ime.floatingView);
                    ime.rootLayout.removeView(null);
                    ime.rootLayout.removeView(null);
                    ime.secondaryBar.setVisibility(View.GONE);
                    ime.optionsLayout.setVisibility(View.GONE);
                    SimpleIME.keyboardView.setVisibility(View.VISIBLE);

                    try {
                        if (ime.extraPanelContainer != null) {
                            ime.extraPanelContainer.removeAllViews();
                        }
                    } catch (Exception ignored) {
                    }

                    if (ime.extraPanelContainer != null) {
                        ime.extraPanelContainer.setVisibility(View.GONE);
                    }

                    SimpleIME.keyboardView.setAnimation(AnimationUtils.loadAnimation(ime.getApplicationContext(), R.anim.slide_down_up_anim));
                    if (AppSettings.themeChanged) {
                        AppSettings.themeChanged = false;
                        ime.resetKeyboard();
                        SimpleIME.keyboardView.setKeyboard(ime.currentKeyboard);
                    }
                }
                break;
        }
    }
}
