// Stand-in for Bukkit's HumanEntity: a named entity with an open inventory; an opened menu is printed.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class HumanEntity {
    private final String name;
    private final Location location;
    private Inventory open;

    public HumanEntity(String name, Location location) {
        this.name = name;
        this.location = location;
        closeInventory();
    }

    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    /** The open view; a player's own inventory when no menu is open. */
    public Inventory getOpenInventory() {
        return open;
    }

    public void openInventory(Inventory inventory) {
        open = inventory;
        getWorld().out.println("[menu " + name + "] " + inventory.getTitle());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) getWorld().out.println("[menu " + name + "] " + slot + " " + item.getItemMeta());
        }
    }

    public void closeInventory() {
        open = new Inventory(this, 41, "Crafting");
    }
}
