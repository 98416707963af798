package com.google.android.gms.internal.ads;

/**
 * Binding of MainActivity's content include: ad frame, DIY tab, fonts tab, languages tab, menu
 * action, settings tab, try-keyboard action, themes tab, DIY label, fragment container and help
 * action, in that order.
 */
public final class MainContentBinding {
    public final Object adContainer;
    public final Object diyTab;
    public final Object fontsTab;
    public final Object languagesTab;
    public final Object menuAction;
    public final Object settingsTab;
    public final Object tryKeyboard;
    public final Object themesTab;
    public final Object diyLabel;
    public final Object fragmentContainer;
    public final Object helpAction;

    public MainContentBinding(Object adContainer, Object diyTab, Object fontsTab, Object languagesTab,
                              Object menuAction, Object settingsTab, Object tryKeyboard, Object themesTab,
                              Object diyLabel, Object fragmentContainer, Object helpAction) {
        this.adContainer = adContainer;
        this.diyTab = diyTab;
        this.fontsTab = fontsTab;
        this.languagesTab = languagesTab;
        this.menuAction = menuAction;
        this.settingsTab = settingsTab;
        this.tryKeyboard = tryKeyboard;
        this.themesTab = themesTab;
        this.diyLabel = diyLabel;
        this.fragmentContainer = fragmentContainer;
        this.helpAction = helpAction;
    }
}
