/*
 * Click handler that shares the given text as plain text through the system chooser titled "Share
 * Via", started from the FancyTextActivity held by the PrefsLoadLambda.
 */
package app.keyboard.actions;

import callbacks.PrefsLoadLambda;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.keyboard.ui.activities.FancyTextActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShareTextListener implements View.OnClickListener {
    public final PrefsLoadLambda holder;
    public final String text;

    public ShareTextListener(PrefsLoadLambda holder, String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.holder = holder;
        this.text = text;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Activity activity = (FancyTextActivity) this.holder.host;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", this.text);
        // No package is set, so the chooser lists every app that accepts a plain-text send.
        activity.startActivity(Intent.createChooser(intent, "Share Via"));
    }
}
