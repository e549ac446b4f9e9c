// Stand-in for Bukkit's SkullMeta.
package org.bukkit.inventory.meta;

import org.bukkit.OfflinePlayer;

public class SkullMeta extends ItemMeta {
    private OfflinePlayer owner;

    public boolean setOwningPlayer(OfflinePlayer owner) {
        this.owner = owner;
        return true;
    }

    /**
     * Bukkit's SkullMeta has no owner() method; only this stub adds it.
     */
    @Override
    public String owner() {
        return owner == null ? "" : " head " + owner.getName();
    }
}
