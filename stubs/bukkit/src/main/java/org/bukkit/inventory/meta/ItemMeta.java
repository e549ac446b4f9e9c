// Stand-in for Bukkit's ItemMeta: name, lore and flags.
package org.bukkit.inventory.meta;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {
    private String displayName;
    private List<String> lore = List.of();
    private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

    public void setDisplayName(String name) {
        displayName = name;
    }

    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    public void addItemFlags(ItemFlag... itemFlags) {
        flags.addAll(List.of(itemFlags));
    }

    /** " head <name>" for an owned head, else nothing. */
    public String owner() {
        return "";
    }

    /** The name and its "Current:" line, as the host prints a menu. */
    @Override
    public String toString() {
        return displayName + lore.stream().filter(l -> l.contains("Current:")).map(l -> " " + l).findFirst().orElse("");
    }
}
