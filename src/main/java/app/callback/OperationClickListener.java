package app.callback;

import android.widget.AdapterView;
import android.view.View;

/**
 * Receives a tap on a row of an OperationListDialog.
 */
public interface OperationClickListener {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
