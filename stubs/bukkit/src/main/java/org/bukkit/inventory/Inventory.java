// Stand-in for Bukkit's Inventory; it also holds the title that Bukkit keeps on its view.
package org.bukkit.inventory;

public final class Inventory {
    private final ItemStack[] items;
    private final String title;
    private final Object holder;

    public Inventory(Object holder, int size, String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public Object getHolder() {
        return holder;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }
}
