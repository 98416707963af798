package app.keyboard.adapters;

import q0.r_2;

/**
 * Keeps its ItemAdapter and sets the inherited field a to -1.
 */
public final class ListObserver extends r_2 {

    public final ItemAdapter adapter;

    public ListObserver(ItemAdapter itemAdapter) {
        this.adapter = itemAdapter;
        this.a = -1;
    }
}
