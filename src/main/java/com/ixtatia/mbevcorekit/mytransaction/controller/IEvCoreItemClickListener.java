package com.ixtatia.mbevcorekit.mytransaction.controller;

/**
 * Interface which gets called when an item is clicked from the list of transactions.
 */
public interface IEvCoreItemClickListener {
    /**
     * Called when the item at the given position is clicked.
     *
     * @param position Index of item clicked.
     */
    void onItemClick(int position);
}
