/*
 * Shows clipboard items in a recycler list. Each row inflates into a HeaderViewHolder, its title
 * gets the item's content, and a tap on its container goes to a RelayClickListener of kind 4
 * carrying that item. The items list is a public field that must be set before the list asks for a
 * count.
 */
package app.keyboard.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import clipboard.ClipboardItem;
import listeners.RelayClickListener;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<ClipboardItem> items;

    @Override
    public final int getItemCount() {
        // getItemCount() needs items to be non-null, while onBindViewHolder() accepts a null list.
        ArrayList<ClipboardItem> items = this.items;
        Intrinsics.checkNotNull(items);
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int position) {
        ClipboardItem item;
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) recyclerHolder;
        ArrayList<ClipboardItem> items = this.items;
        String content = null;
        if (items != null) {
            item = items.get(position);
        } else {
            item = null;
        }
        TextView textView = headerViewHolder.titleText;
        if (item != null) {
            content = item.content;
        }
        textView.setText(content);
        // A new listener is made on each bind, so a recycled row relays the item now at its
        // position.
        headerViewHolder.container.setOnClickListener(new RelayClickListener(4, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the row itself; the parent supplies
        // only the layout parameters.
        View row = LayoutInflater.from(parent.getContext()).inflate(2131558568, parent, false);
        Intrinsics.checkNotNull(row);
        return new HeaderViewHolder(row);
    }
}
