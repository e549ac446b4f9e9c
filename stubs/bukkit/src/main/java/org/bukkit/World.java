// Stand-in for Bukkit's World: what happens in it is printed.
package org.bukkit;

import java.io.PrintStream;
import org.bukkit.inventory.ItemStack;

public final class World {
    public final PrintStream out;

    public World(PrintStream out) {
        this.out = out;
    }

    public void dropItem(Location location, ItemStack item) {
        out.println("[drop] " + item + " at " + location);
    }
}
