// Stand-in for Bukkit's Bukkit: only the calls the plugin makes.
package org.bukkit;

import org.bukkit.inventory.Inventory;

public final class Bukkit {
    public static Inventory createInventory(Object owner, int size, String title) {
        return new Inventory(owner, size, title);
    }

    public static OfflinePlayer getOfflinePlayer(String name) {
        return () -> name;
    }
}
