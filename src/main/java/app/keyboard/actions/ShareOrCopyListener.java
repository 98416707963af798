/*
 * Click handler for a dialog's actions on a piece of text from FancyTextActivity. Mode 0 copies
 * the text to the clipboard and shows a confirmation toast. Any other mode sends it as plain text
 * to the single app package set on the intent. Each path ends by dismissing the dialog.
 */
package app.keyboard.actions;

import callbacks.PrefsLoadLambda;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.app.keyboard.R;
import com.app.keyboard.ui.activities.FancyTextActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShareOrCopyListener implements View.OnClickListener {
    public final int mode;
    /**
     * Its host must be a FancyTextActivity, because onClick casts it in every mode.
     */
    public final PrefsLoadLambda holder;
    public final String text;
    public final Dialog dialog;

    /**
     * Both branches store the same fields and reject a null text, so mode matters only in onClick.
     */
    public ShareOrCopyListener(PrefsLoadLambda holder, String text, Dialog dialog, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                Intrinsics.checkNotNullParameter(text, "text");
                this.holder = holder;
                this.text = text;
                this.dialog = dialog;
                return;
            default:
                Intrinsics.checkNotNullParameter(text, "text");
                this.holder = holder;
                this.text = text;
                this.dialog = dialog;
                return;
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "view");
                Object systemService = ((FancyTextActivity) this.holder.host).getSystemService(Context.CLIPBOARD_SERVICE);
                ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText("Copied Text", this.text));
                Activity activity = (FancyTextActivity) this.holder.host;
                Toast.makeText(activity, activity.getString(R.string.text_copied_from_keyboard), Toast.LENGTH_SHORT).show();
                this.dialog.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "view");
                Activity activity2 = (FancyTextActivity) this.holder.host;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                // Limiting the intent to one package means no chooser appears; if that app is
                // absent, startActivity throws ActivityNotFoundException, which is caught below to
                // show a toast.
                intent.setPackage("com.whatsapp");
                intent.putExtra("android.intent.extra.TEXT", this.text);
                try {
                    activity2.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity2, "Whatsapp Have Not Been Installed.", Toast.LENGTH_SHORT).show();
                }
                // Runs whether the send started or failed, so the dialog closes in both cases.
                this.dialog.dismiss();
                return;
        }
    }
}
