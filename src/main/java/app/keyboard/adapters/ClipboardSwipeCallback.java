package app.keyboard.adapters;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.dictionary.ContextRegistry;

/**
 * Swipe handling of the clipboard list: a row swiped left or right is deleted from the list and
 * from the saved items.
 */
public final class ClipboardSwipeCallback extends ItemTouchHelper.Callback {

    public final ItemAdapter adapter;

    public ClipboardSwipeCallback(ItemAdapter itemAdapter) {
        this.adapter = itemAdapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The list gets a new ItemAdapter each time the panel opens, so the row's own adapter is
        // the one to change.
        ItemAdapter itemAdapter = (ItemAdapter) viewHolder.getBindingAdapter();
        int position = viewHolder.getBindingAdapterPosition();
        itemAdapter.items.remove(position);
        itemAdapter.notifyItemRemoved(position);
        ContextRegistry.saveItems(itemAdapter.items);
    }
}
