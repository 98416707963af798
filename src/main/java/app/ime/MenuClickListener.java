/*
 * Handles clicks on the main screen's menu entries, choosing the entry by the action code fixed at
 * construction. Codes 0 to 2 open a store or web page in a viewing app, code 3 opens a send dialog
 * holding a recommendation message, and any other code closes the navigation drawer. Each case
 * reads the DatabaseCallback holder. Its context must be a MainActivity, and for the drawer case
 * its binding must be a QuadHolder whose first item is the DrawerLayout.
 */
package app.ime;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.app.keyboard.MainActivity;
import com.google.android.gms.internal.ads.QuadHolder;

import kotlin.text.StringsKt;
import data.DatabaseCallback;

public final class MenuClickListener
        implements View.OnClickListener {
    /**
     * Supplies the activity context for the page and share cases, and the view binding for the
     * drawer case.
     */
    public final DatabaseCallback menuHolder;
    public final int action;

    public MenuClickListener(DatabaseCallback menuHolder, int action) {
        super();
        this.action = action;
        this.menuHolder = menuHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.menuHolder.context;
                try {
                    // Builds the store listing address from the running app's package name, so the
                    // link follows whatever package the app is installed under.
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + mainActivity.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mainActivity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(mainActivity, "Impossible to find an application for the market", Toast.LENGTH_LONG).show();
                    return;
                }
            case 1:
                MainActivity mainActivity2 = (MainActivity) this.menuHolder.context;
                try {
                    Uri uri = Uri.parse("https://sites.google.com/view/example-developer");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mainActivity2.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(mainActivity2, "Impossible to find an application for the market", Toast.LENGTH_LONG).show();
                    return;
                }
            case 2:
                MainActivity mainActivity3 = (MainActivity) this.menuHolder.context;
                try {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mainActivity3.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(mainActivity3, "Impossible to find an application for the market", Toast.LENGTH_LONG).show();
                    return;
                }
            case 3:
                MainActivity mainActivity4 = (MainActivity) this.menuHolder.context;
                // ACTION_SEND with a plain-text type offers the message to apps that accept shared
                // text; NEW_DOCUMENT and NEW_TASK start the receiving app in a separate task.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                // trimIndent drops only the blank first and last lines. Because the message line
                // has no indent, nothing else is cut, so the whitespace-only lines before the
                // message and after the link stay in the text.
                intent.putExtra(Intent.EXTRA_TEXT, StringsKt.trimIndent("\n            \nLet me recommend you an awesome application\n\nhttps://play.google.com/store/apps/details?id=" + mainActivity4.getPackageName() + "\n            \n            \n            "));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainActivity4.startActivity(intent);
                return;
            default:
                // Any action value outside 0 to 3 lands here, so a stray code closes the drawer
                // rather than failing.
                DrawerLayout drawerView = (DrawerLayout) ((QuadHolder) this.menuHolder.binding).first;
                // A missing drawer at that gravity (START) throws rather than being ignored.
                drawerView.closeDrawer(Gravity.START);
        }
    }
}
