package callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.IOException;

import app.dictionary.OperationListDialog;
import app.keyboard.actions.ShareOrCopyListener;
import app.keyboard.actions.ShareTextListener;
import app.keyboard.background.PrefsGridFragment;
import clipboard.PendingText;
import com.app.keyboard.R;
import com.app.keyboard.ui.activities.FancyTextActivity;
import com.app.keyboard.ui.activities.theme.ThemeActivity;

/**
 * Item-click and loading callbacks of one class; kind says what host is. Kind 2: the fancy
 * text list (FancyTextActivity), a tap offers the styled text to copy or share. Kind 3: the themes
 * grid (PrefsGridFragment): loadThemes loads the bundled themes, and a tap on a theme opens its
 * preview in ThemeActivity. Kind 4: an OperationListDialog, a tap goes to its listener.
 */
public final class PrefsLoadLambda implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object host;

    public PrefsLoadLambda(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    /**
     * Runs on the background context: lists the bundled theme pictures (assets/albums) into the
     * grid's names and items. Each item's text is the picture the cell shows.
     */
    public static void loadThemes(PrefsLoadLambda lambda) {
        PrefsGridFragment fragment = (PrefsGridFragment) lambda.host;
        String[] names;
        try {
            names = fragment.requireContext().getAssets().list("albums");
        } catch (IOException e) {
            names = new String[0];
        }
        fragment.setNames(names);
        fragment.getItems().clear();
        for (String name : names) {
            PendingText item = new PendingText();
            item.text = "file:///android_asset/albums/" + name;
            fragment.getItems().add(item);
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (this.kind) {
            case 2:
                FancyTextActivity activity = (FancyTextActivity) this.host;
                String text = ((TextView) view.findViewById(R.id.countText)).getText().toString();
                Dialog dialog = new Dialog(activity);
                dialog.setContentView(R.layout.dialog_fancy_text);
                ((TextView) dialog.findViewById(R.id.fancyText)).setText(text);
                dialog.findViewById(R.id.copyButton).setOnClickListener(new ShareOrCopyListener(this, text, dialog, 0));
                dialog.findViewById(R.id.whatsappButton).setOnClickListener(new ShareOrCopyListener(this, text, dialog, 1));
                dialog.findViewById(R.id.shareButton).setOnClickListener(new ShareTextListener(this, text));
                dialog.show();
                return;
            case 4:
                ((OperationListDialog) this.host).listener.onOperItemClick(parent, view, position, id);
                return;
            default:
                openTheme(position);
        }
    }

    private void openTheme(int position) {
        PrefsGridFragment fragment = (PrefsGridFragment) this.host;
        Intent intent = new Intent(fragment.requireContext(), ThemeActivity.class);
        intent.putExtra("folderName", fragment.getNames()[position]);
        intent.putExtra("folderPosition", position);
        // Bundled themes are not static: ThemeActivity asks before replacing a photo background.
        intent.putExtra("staticTheme", false);
        fragment.startActivity(intent);
    }
}
