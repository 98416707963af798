package callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.IOException;

import app.keyboard.background.PrefsGridFragment;
import clipboard.PendingText;
import com.app.keyboard.ui.activities.theme.ThemeActivity;

/**
 * Item-click and loading lambdas merged under one name; kind says what host is. Kind 3: host is
 * the themes grid (PrefsGridFragment): clearCache loads the bundled themes, and a tap on a theme
 * opens its preview in ThemeActivity.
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
    public static void clearCache(PrefsLoadLambda lambda) {
        PrefsGridFragment fragment = (PrefsGridFragment) lambda.host;
        String[] names;
        try {
            names = fragment.E().getAssets().list("albums");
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
        PrefsGridFragment fragment = (PrefsGridFragment) this.host;
        Intent intent = new Intent(fragment.E(), ThemeActivity.class);
        intent.putExtra("folderName", fragment.getNames()[position]);
        intent.putExtra("folderPosition", position);
        // Bundled themes are not static: ThemeActivity asks before replacing a photo background.
        intent.putExtra("staticTheme", false);
        fragment.startActivity(intent);
    }
}
