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

/**
 * kind 0 toggles the theme panel, and any other kind toggles the extra panel. Both hide previewBar
 * and swap which container is visible.
 */
public final class KeyboardModeClickListener implements View.OnClickListener {

    public final int kind;
    public final SimpleIME ime;
    public KeyboardModeClickListener(SimpleIME ime, int kind) {
        this.kind = kind;
        this.ime = ime;
    }

    @Override
    public final void onClick(View view) {
        final SimpleIME tis = ime;
        switch (kind) {
            case 0:
                tis.keyboardIcon.setImageResource(2131230998);
                tis.numberIcon.setImageResource(2131231003);
                tis.symbolIcon.setImageResource(2131231125);
                tis.phoneIcon.setImageResource(2131231000);
                tis.statusIcon.setImageResource(2131231150);
                // Opening the theme panel closes the number, symbol and phone panels and resets
                // their icons.
                tis.numberPanelOpen = false;
                tis.symbolPanelOpen = false;
                tis.phonePanelOpen = false;
                if (!tis.themeIconActive) {
                    tis.themeIconActive = true;
                    tis.themeIcon.setImageResource(2131231006);
                } else {
                    tis.themeIconActive = false;
                    tis.themeIcon.setImageResource(2131231005);
                }

                tis.extraPanelOpen = false;
                AppSettings.panelSwitched = true;
                com.app.keyboard.services.SimpleIME.previewBar.setVisibility(View.GONE);

                if (tis.extraPanelContainer.getVisibility() == View.VISIBLE) {
                    tis.extraPanelContainer.setVisibility(View.GONE);
                }

                tis.extraPanelContainer.removeAllViews();
                // panelShown decides whether this tap shows or hides the theme panel.
                if (!tis.panelShown) {
                    tis.skipKeyboardAnimation = true;
                    // Theme panel: each entry is handled by KeyboardClickListener with its own action code
                    View panel = tis.getLayoutInflater().inflate(2131558511, null);
                    panel.findViewById(2131361966).setOnClickListener(new KeyboardClickListener(tis, 6));
                    panel.findViewById(2131361973).setOnClickListener(new KeyboardClickListener(tis, 7));
                    panel.findViewById(2131361969).setOnClickListener(new KeyboardClickListener(tis, 8));
                    panel.findViewById(2131361968).setOnClickListener(new KeyboardClickListener(tis, 9));
                    panel.findViewById(2131361972).setOnClickListener(new KeyboardClickListener(tis, 10));
                    panel.findViewById(2131361967).setOnClickListener(new KeyboardClickListener(tis, 12));
                    panel.findViewById(2131361970).setOnClickListener(new KeyboardClickListener(tis, 13));
                    panel.findViewById(2131361971).setOnClickListener(new KeyboardClickListener(tis, 14));
                    if (tis.extraPanelContainer.getVisibility() == View.VISIBLE) {
                        tis.extraPanelContainer.setVisibility(View.GONE);
                    }

                    tis.extraPanelContainer.removeAllViews();
                    if (tis.overlayView.getVisibility() == View.VISIBLE) {
                        tis.overlayView.setVisibility(View.GONE);
                    }

                    tis.rootLayout.removeView(tis.floatingView);
                    tis.secondaryBar.setVisibility(View.GONE);
                    tis.optionsLayout.setVisibility(View.VISIBLE);
                    tis.optionsLayout.removeAllViews();
                    tis.optionsLayout.setGravity(Gravity.LEFT);
                    // -1 is MATCH_PARENT. The panel is 10 px taller than the keyboard it covers.
                    tis.optionsLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, com.app.keyboard.services.SimpleIME.keyboardView.getHeight() + 10));
                    tis.optionsLayout.setAnimation(AnimationUtils.loadAnimation(tis.getApplicationContext(), R.anim.slide_down_up_anim));
                    tis.optionsLayout.addView(panel);
                    // skipKeyboardAnimation stays true, so the next hide of this panel shows the
                    // keyboard without its animation unless the extra panel path resets it.
                    tis.skipKeyboardAnimation = true;
                    tis.panelShown = true;
                } else {
                    // A theme picked in the panel is applied by rebuilding the keyboard before it
                    // is shown again.
                    if (AppSettings.themeChanged) {
                        tis.resetKeyboard();
                        com.app.keyboard.services.SimpleIME.keyboardView.setKeyboard(tis.currentKeyboard);
                        com.app.keyboard.services.SimpleIME.keyboardView.setAnimation(AnimationUtils.loadAnimation(tis.getApplicationContext(), R.anim.slide_down_up_anim));
                    }

                    // panelShown is cleared now, but the panel's views are removed by
                    // HideAnimationListener when the animation ends.
                    tis.panelShown = false;
                    Animation animation = AnimationUtils.loadAnimation(tis.getApplicationContext(), R.anim.slide_up_down_anim);
                    animation.setAnimationListener(new HideAnimationListener(this));
                    tis.optionsLayout.startAnimation(animation);
                    if (!tis.skipKeyboardAnimation) {
                        com.app.keyboard.services.SimpleIME.keyboardView.setAnimation(AnimationUtils.loadAnimation(tis.getApplicationContext(), R.anim.slide_down_up_anim));
                    }

                    com.app.keyboard.services.SimpleIME.keyboardView.setVisibility(View.VISIBLE);
                    tis.rootLayout.removeView(tis.floatingView);
                    tis.secondaryBar.setVisibility(View.GONE);
                }

                // Cleared on both paths, so a theme change is applied at most once.
                AppSettings.themeChanged = false;
                break;
            default:
                // extraPanelView must be detached before the addView below, because a view that
                // already has a parent cannot be added again (IllegalStateException).
                tis.extraPanelContainer.removeView(tis.extraPanelView);
                tis.extraPanelContainer.removeAllViews();
                com.app.keyboard.services.SimpleIME.previewBar.setVisibility(View.GONE);
                if (!tis.extraPanelOpen) {
                    tis.extraPanelOpen = true;
                    tis.skipKeyboardAnimation = false;
                    tis.panelShown = true;
                    AppSettings.panelSwitched = true;
                    com.app.keyboard.services.SimpleIME.keyboardView.setVisibility(View.GONE);
                    if (tis.overlayView.getVisibility() == View.VISIBLE) {
                        tis.overlayView.setVisibility(View.GONE);
                    }

                    tis.rootLayout.removeView(tis.floatingView);
                    tis.rootLayout.removeView(null);
                    tis.rootLayout.removeView(null);
                    tis.secondaryBar.setVisibility(View.GONE);
                    tis.optionsLayout.setVisibility(View.GONE);
                    tis.extraPanelContainer.setVisibility(View.VISIBLE);

                    try {
                        ViewGroup tmp = tis.extraPanelContainer;
                        if (tmp != null) {
                            tmp.removeView(tis.extraPanelView);
                            tmp.removeAllViews();
                        }
                    } catch (Exception ignore) {
                    }

                    if (tis.extraPanelContainer != null) {
                        // keyboardView was just set GONE, but getHeight still returns its last
                        // laid-out height because layout has not run again.
                        tis.extraPanelContainer.setLayoutParams(new RelativeLayout.LayoutParams(-1, com.app.keyboard.services.SimpleIME.keyboardView.getHeight() + tis.extraPanelHeightOffset));
                    }

                    if (tis.extraPanelView != null) {
                        if (tis.extraPanelContainer != null) {
                            tis.extraPanelContainer.setAnimation(AnimationUtils.loadAnimation(tis.getApplicationContext(), 17432576));
                            tis.extraPanelContainer.removeView(tis.extraPanelView);
                            tis.extraPanelContainer.removeAllViews();
                        }

                        try {
                            if (tis.extraPanelContainer != null) {
                                tis.extraPanelContainer.addView(tis.extraPanelView);
                            }
                        } catch (Exception ignore) {
                        }
                    }

                } else {
                    // Closing brings the keyboard back with its animation. A pending theme change
                    // is cleared before rebuilding here.
                    tis.extraPanelOpen = false;
                    tis.panelShown = false;
                    tis.skipKeyboardAnimation = false;
                    if (tis.overlayView.getVisibility() == View.VISIBLE) {
                        tis.overlayView.setVisibility(View.GONE);
                    }

                    tis.rootLayout.removeView(tis.floatingView);
                    tis.rootLayout.removeView(null);
                    tis.rootLayout.removeView(null);
                    tis.secondaryBar.setVisibility(View.GONE);
                    tis.optionsLayout.setVisibility(View.GONE);
                    com.app.keyboard.services.SimpleIME.keyboardView.setVisibility(View.VISIBLE);

                    try {
                        if (tis.extraPanelContainer != null) {
                            tis.extraPanelContainer.removeAllViews();
                        }
                    } catch (Exception ignored) {
                    }

                    if (tis.extraPanelContainer != null) {
                        tis.extraPanelContainer.setVisibility(View.GONE);
                    }

                    com.app.keyboard.services.SimpleIME.keyboardView.setAnimation(AnimationUtils.loadAnimation(tis.getApplicationContext(), R.anim.slide_down_up_anim));
                    if (AppSettings.themeChanged) {
                        AppSettings.themeChanged = false;
                        tis.resetKeyboard();
                        com.app.keyboard.services.SimpleIME.keyboardView.setKeyboard(tis.currentKeyboard);
                    }
                }
                break;
        }
    }
}
