// Stand-in for Bukkit's InventoryClickEvent; its view is the clicked player's open inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event {
    private final HumanEntity who;
    private final int rawSlot;
    private final boolean leftClick;
    private boolean cancelled;

    public InventoryClickEvent(HumanEntity who, int rawSlot, boolean leftClick) {
        this.who = who;
        this.rawSlot = rawSlot;
        this.leftClick = leftClick;
    }

    /**
     * Returns the open Inventory, not an InventoryView; the title is read from that inventory
     * here.
     */
    public Inventory getView() {
        return who.getOpenInventory();
    }

    /** The top inventory of the view. */
    public Inventory getInventory() {
        return who.getOpenInventory();
    }

    public HumanEntity getWhoClicked() {
        return who;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public boolean isLeftClick() {
        return leftClick;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
