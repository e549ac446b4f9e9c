/*
 * Builds loot and drops it where a player died: a random number of rolls, each giving a player
 * head, a configured material or one to three diamonds, plus an optional head of the killer. The
 * head-owner and material lists are cached by reload, which the constructor calls, while every
 * other setting is read from the config on each call.
 */
package de.jalrorix.deathdroprandom.managers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.Plugin;

public class DropManager {
    
    private Plugin plugin;
    private Random random = new Random();
    private List<String> customHeads = new ArrayList<>();
    private List<String> customItems = new ArrayList<>();
    
    public DropManager(Plugin plugin) {
        this.plugin = plugin;
        reload();
    }
    
    /**
     * Clearing first makes a reload replace the lists rather than append to them, and a missing or
     * non-list key leaves that list empty.
     */
    public void reload() {
        customHeads.clear();
        customItems.clear();
        
        if (plugin.getConfig().isList("drops.custom-heads")) {
            customHeads.addAll(plugin.getConfig().getStringList("drops.custom-heads"));
        }
        if (plugin.getConfig().isList("drops.custom-items")) {
            customItems.addAll(plugin.getConfig().getStringList("drops.custom-items"));
        }
    }
    
    public void dropRandomItems(Player dead, Player killer) {
        if (!plugin.getConfig().getBoolean("drops.enabled", true)) return;
        
        int slots = getRandomSlots();
        
        for (int i = 0; i < slots; i++) {
            ItemStack item = getRandomDrop();
            if (item != null) {
                dead.getWorld().dropItem(dead.getLocation(), item);
            }
        }
    }
    
    private int getRandomSlots() {
        if (plugin.getConfig().getBoolean("drops.random-slot-count", true)) {
            int min = plugin.getConfig().getInt("drops.min-slots", 1);
            int max = Math.max(plugin.getConfig().getInt("drops.max-slots", 6), min); // Schutz: max >= min
            // The range is inclusive: with the defaults 1 and 6, nextInt(6) gives 0 to 5, so there
            // are 1 to 6 rolls.
            return min + random.nextInt(max - min + 1);
        } else {
            return plugin.getConfig().getInt("drops.fixed-slots", 2);
        }
    }
    
    private ItemStack getRandomDrop() {
        // One roll from 0 to 99 is checked against both thresholds, so they are cumulative: with
        // the defaults, 0 to 29 gives a head, 30 to 69 a custom item and 70 to 99 diamonds.
        int chance = random.nextInt(100);
        
        // Kopf-Chance
        if (chance < plugin.getConfig().getInt("drops.head-chance", 30)) {
            return getRandomHead();
        }
        
        // Custom Items
        if (chance < plugin.getConfig().getInt("drops.custom-item-chance", 70) && !customItems.isEmpty()) {
            // An empty list, or an entry that is not a Material constant name and so makes valueOf
            // throw, falls through to the diamonds.
            try {
                String mat = customItems.get(random.nextInt(customItems.size()));
                return new ItemStack(Material.valueOf(mat));
            } catch (Exception e) {}
        }
        
        // Fallback
        return new ItemStack(Material.DIAMOND, random.nextInt(3) + 1);
    }
    
    private ItemStack getRandomHead() {
        try {
            ItemStack head = new ItemStack(Material.PLAYER_HEAD);
            SkullMeta meta = (SkullMeta) head.getItemMeta();
            
            // With no configured names, the result is a player head with no owner.
            if (meta != null && !customHeads.isEmpty()) {
                String name = customHeads.get(random.nextInt(customHeads.size()));
                meta.setOwningPlayer(Bukkit.getOfflinePlayer(name));
                head.setItemMeta(meta);
            }
            return head;
        } catch (Exception e) {
            // Any exception while building the owned head yields a skeleton skull instead.
            return new ItemStack(Material.SKELETON_SKULL);
        }
    }
    
    /**
     * Drops the killer's head at the victim's location, and drops nothing if the item has no
     * SkullMeta.
     */
    public void dropKillerHead(Player killer, Player dead) {
        if (!plugin.getConfig().getBoolean("drops.killer-head-drop", true)) return;
        
        ItemStack head = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta meta = (SkullMeta) head.getItemMeta();
        if (meta != null) {
            meta.setOwningPlayer(killer);
            head.setItemMeta(meta);
            dead.getWorld().dropItem(dead.getLocation(), head);
        }
    }
}
