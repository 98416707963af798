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
        ArrayList<ClipboardItem> arrayList = this.items;
        Intrinsics.checkNotNull(arrayList);
        return arrayList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int i) {
        ClipboardItem item;
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) recyclerHolder;
        ArrayList<ClipboardItem> arrayList = this.items;
        // With no list, the title is cleared and the click listener gets a null item.
        String content = null;
        if (arrayList != null) {
            item = arrayList.get(i);
        } else {
            item = null;
        }
        TextView textView = headerViewHolder.titleText;
        if (item != null) {
            content = item.content;
        }
        textView.setText(content);
        // A new listener on each bind replaces the one left from the row's previous item.
        headerViewHolder.container.setOnClickListener(new RelayClickListener(4, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Uses the parent's context because this adapter holds none.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558568, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        return new HeaderViewHolder(inflate);
    }
}
