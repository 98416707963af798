package app.keyboard.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import clipboard.ClipboardItem;
import listeners.RelayClickListener;
import q0.C_2;
import q0.c0_2;
import Y4.h;

public final class ItemAdapter extends C_2 {
    public ArrayList<ClipboardItem> items;

    @Override
    public final int a() {
        // a() needs items to be non-null, while d() accepts a null list.
        ArrayList<ClipboardItem> arrayList = this.items;
        h.b(arrayList);
        return arrayList.size();
    }

    @Override
    public final void d(c0_2 recyclerHolder, int i) {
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
    public final c0_2 e(ViewGroup viewGroup) {
        h.e(viewGroup, "parent");
        // Uses the parent's context because this adapter holds none.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558568, viewGroup, false);
        h.b(inflate);
        return new HeaderViewHolder(inflate);
    }
}
