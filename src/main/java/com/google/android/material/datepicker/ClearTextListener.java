package com.google.android.material.datepicker;

import android.view.View;

import com.app.keyboard.ui.activities.FancyTextActivity;

/**
 * The fancy-text screen's clear icon: empties the text field, which puts the sample text back in
 * the list.
 */
public final class ClearTextListener implements View.OnClickListener {
    public final int kind;
    public final FancyTextActivity activity;

    public ClearTextListener(int kind, FancyTextActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.textInput.setText("");
    }
}
