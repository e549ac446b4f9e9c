// Stand-in for Bukkit's Material: the materials the plugin names and its default custom-items.
package org.bukkit;

public enum Material {
    PLAYER_HEAD, SKELETON_SKULL, DIAMOND, EMERALD, GOLD_INGOT, IRON_INGOT, AMETHYST_SHARD, NETHERITE_INGOT,
    CHEST, HOPPER, DROPPER, LIME_WOOL, RED_WOOL, BOOK, BARRIER
}
