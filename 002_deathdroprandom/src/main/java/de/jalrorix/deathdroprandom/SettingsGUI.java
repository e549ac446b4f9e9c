/*
 * Builds the settings menu as a fresh 27-slot inventory from the current plugin config on each
 * call, so a reopened menu shows the latest values. createGUI places one item per setting at the
 * slots GUIListener switches on, using three item builders: value items with increase and decrease
 * hints, wool toggles coloured by state, and action buttons. The § sequences are Minecraft colour
 * codes for names and lore.
 */
package de.jalrorix.deathdroprandom;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SettingsGUI {

    /**
     * GUIListener compares the view title with this text to recognise the menu. Any other
     * inventory with the same title and no holder is treated as this menu.
     */
    public static final String TITLE = "DeathDropRandom Settings";

    public static Inventory createGUI() {
        FileConfiguration config = DeathDropRandom.getInstance().getConfig();
        // 27 slots make three rows of nine. There is no holder, which with the title identifies the
        // menu.
        Inventory gui = Bukkit.createInventory(null, 27, TITLE);

        // These slot numbers must match GUIListener's switch. Moving an item here without moving
        // its case there makes the click change a different setting. Rows are nine wide, so slot
        // 10 is the second cell of the second row.
        gui.setItem(10, createValueItem(Material.GOLD_INGOT, "Drop Chance", config.getInt("drop-chance") + "%"));
        gui.setItem(11, createValueItem(Material.CHEST, "Fixed Slot Count", String.valueOf(config.getInt("drops.fixed-slots"))));
        gui.setItem(12, createToggleItem(config.getBoolean("drops.random-slot-count"), "Random Slot Count"));
        gui.setItem(13, createValueItem(Material.HOPPER, "Min Slots", String.valueOf(config.getInt("drops.min-slots"))));
        gui.setItem(14, createValueItem(Material.DROPPER, "Max Slots", String.valueOf(config.getInt("drops.max-slots"))));

        gui.setItem(15, createToggleItem(config.getBoolean("categories.hotbar"), "Hotbar"));
        gui.setItem(16, createToggleItem(config.getBoolean("categories.armor"), "Armor"));
        gui.setItem(19, createToggleItem(config.getBoolean("categories.inventory"), "Inventory"));
        gui.setItem(20, createToggleItem(config.getBoolean("categories.offhand"), "Offhand"));

        gui.setItem(22, createActionItem(Material.EMERALD, "Save Config", "Click to save all changes."));
        gui.setItem(23, createActionItem(Material.BOOK, "Reload Config", "Click to reload the config."));
        gui.setItem(26, createActionItem(Material.BARRIER, "Close", "Close this menu."));

        return gui;
    }

    private static ItemStack createToggleItem(boolean enabled, String name) {
        // Lime wool means enabled and red wool disabled. The name colour and the lore line follow
        // the same flag, so all three agree.
        Material material = enabled ? Material.LIME_WOOL : Material.RED_WOOL;
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName((enabled ? "§a" : "§c") + name);
        meta.setLore(Arrays.asList(
            "§7Current: " + (enabled ? "§aEnabled" : "§cDisabled"),
            "",
            "§eClick to toggle"
        ));
        // HIDE_ATTRIBUTES keeps attribute lines out of the tooltip so only the lore shows.
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        item.setItemMeta(meta);
        return item;
    }

    private static ItemStack createValueItem(Material material, String name, String value) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        // The value arrives already formatted, for example "25%" for the drop chance or "3" for a
        // slot count, and is shown in yellow after "Current:".
        meta.setDisplayName("§6" + name);
        meta.setLore(Arrays.asList(
            "§7Current: §e" + value,
            "",
            "§aLeft click: increase",
            "§cRight click: decrease"
        ));
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        item.setItemMeta(meta);
        return item;
    }

    private static ItemStack createActionItem(Material material, String name, String lore) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§b" + name);
        // Action items carry a single lore line and no current value, since they trigger an action
        // rather than show a setting.
        meta.setLore(Arrays.asList("§7" + lore));
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        item.setItemMeta(meta);
        return item;
    }
}
