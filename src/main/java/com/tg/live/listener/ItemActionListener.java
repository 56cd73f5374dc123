/*
 * Click and delete callbacks for a list item, each given the item's position.
 */
package com.tg.live.listener;

public interface ItemActionListener {
    void onItemClick(int position);

    void onItemDelete(int position);
}
