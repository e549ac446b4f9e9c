/*
 * Turns clicks in the settings menu into config changes. Each click is cancelled so no item can be
 * taken, then the raw slot picks a setting: numbers step up on a left click and down otherwise,
 * booleans flip, and the bottom row saves, reloads or closes. Every change goes into the plugin's
 * FileConfiguration. refresh then saves it and reopens a menu rebuilt by SettingsGUI.createGUI, so
 * the values shown always come from the config just written.
 */
package de.jalrorix.deathdroprandom;

import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class GUIListener implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // The settings menu is the view titled SettingsGUI.TITLE with no holder. A container that
        // a player renamed to that title has its block or entity as holder, so it is no menu.
        if (!event.getView().getTitle().equals(SettingsGUI.TITLE) || event.getInventory().getHolder() != null) return;

        // Cancelled before any slot check, so clicks on empty slots or in the player's own
        // inventory below the menu (raw slots 27 and up) also move nothing.
        event.setCancelled(true);

        if (!(event.getWhoClicked() instanceof Player)) return;
        Player player = (Player) event.getWhoClicked();

        FileConfiguration config = DeathDropRandom.getInstance().getConfig();
        // Raw slots 0 to 26 are the menu's own slots and match the positions that
        // SettingsGUI.createGUI fills.
        int slot = event.getRawSlot();

        switch (slot) {
            case 10: // Drop-Chance
                int chance = config.getInt("drop-chance");
                // Steps of 5, clamped to 0..100. For example, 98 with a left click gives 103,
                // stored as 100, and 3 with a right click gives -2, stored as 0. Any click that is
                // not a left click lowers the value.
                chance = event.isLeftClick() ? chance + 5 : chance - 5;
                chance = Math.max(0, Math.min(100, chance));
                config.set("drop-chance", chance);
                refresh(player);
                break;

            case 11: // Fixed Slot Count
                int fixed = config.getInt("drops.fixed-slots");
                fixed = event.isLeftClick() ? fixed + 1 : fixed - 1;
                // Held at 1 or more with no upper limit. Min and max below follow the same rule,
                // each clamped on its own.
                fixed = Math.max(1, fixed);
                config.set("drops.fixed-slots", fixed);
                refresh(player);
                break;

            case 12: // Random Slot Count
                boolean random = config.getBoolean("drops.random-slot-count");
                config.set("drops.random-slot-count", !random);
                refresh(player);
                break;

            case 13: // Min Slots
                int min = config.getInt("drops.min-slots");
                min = event.isLeftClick() ? min + 1 : min - 1;
                min = Math.max(1, min);
                config.set("drops.min-slots", min);
                refresh(player);
                break;

            case 14: // Max Slots
                int max = config.getInt("drops.max-slots");
                max = event.isLeftClick() ? max + 1 : max - 1;
                max = Math.max(1, max);
                config.set("drops.max-slots", max);
                refresh(player);
                break;

            case 15: // Categories: Hotbar
                toggle(config, "categories.hotbar", player);
                break;
            case 16: // Categories: Armor
                toggle(config, "categories.armor", player);
                break;
            case 19: // Categories: Inventar
                toggle(config, "categories.inventory", player);
                break;
            case 20: // Categories: Offhand
                toggle(config, "categories.offhand", player);
                break;

            case 22: // Save
                DeathDropRandom.getInstance().saveConfig();
                player.sendMessage("§aConfiguration saved.");
                player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1f, 1f);
                refresh(player);
                break;

            case 23: // Reload
                // Reloading replaces the in-memory config with the file's contents, and refresh
                // then writes that reloaded state back.
                DeathDropRandom.getInstance().reloadConfig();
                player.sendMessage("§aConfiguration reloaded.");
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1f, 1f);
                refresh(player);
                break;

            case 26: // Close
                player.closeInventory();
                break;
        }
    }

    private void toggle(FileConfiguration config, String path, Player player) {
        config.set(path, !config.getBoolean(path));
        player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1f, 1f);
        refresh(player);
    }

    /**
     * Saves on every change, so edits reach disk even without the Save button. Opening the new
     * inventory replaces the player's current menu view.
     */
    private void refresh(Player player) {
        DeathDropRandom.getInstance().saveConfig();
        player.openInventory(SettingsGUI.createGUI());
    }
}
