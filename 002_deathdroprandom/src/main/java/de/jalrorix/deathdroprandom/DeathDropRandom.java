/*
 * The plugin's main class: it writes the default config, creates the drop and streak managers,
 * registers the death and menu listeners, and opens the settings menu on /deathdrop. A config
 * reload also refreshes the head and item lists that DropManager caches.
 */
package de.jalrorix.deathdroprandom;

import de.jalrorix.deathdroprandom.listeners.DeathListener;
import de.jalrorix.deathdroprandom.managers.DropManager;
import de.jalrorix.deathdroprandom.managers.SkillManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class DeathDropRandom extends JavaPlugin {

    private static DeathDropRandom instance;
    private DropManager dropManager;

    public static DeathDropRandom getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        instance = this;
        saveDefaultConfig();

        dropManager = new DropManager(this);
        SkillManager skillManager = new SkillManager(this);

        getServer().getPluginManager().registerEvents(new DeathListener(this, dropManager, skillManager), this);
        getServer().getPluginManager().registerEvents(new GUIListener(), this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Einziger Weg ins Einstellungsmenü
        if (sender instanceof Player) {
            ((Player) sender).openInventory(SettingsGUI.createGUI());
        } else {
            sender.sendMessage("§cOnly players can open the settings menu.");
        }
        return true;
    }

    @Override
    public void reloadConfig() {
        super.reloadConfig();
        // DropManager's constructor makes the first getConfig call, which loads the config before
        // dropManager is set.
        if (dropManager != null) dropManager.reload();
    }
}
