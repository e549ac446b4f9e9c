/*
 * Handles player deaths by dropping random loot and the killer's head, counting the killer's
 * streak and clearing the victim's streak. The drops.pvp-only setting, which defaults to true,
 * decides whether a death without a killer drops anything.
 */
package de.jalrorix.deathdroprandom.listeners;

import de.jalrorix.deathdroprandom.managers.DropManager;
import de.jalrorix.deathdroprandom.managers.SkillManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.Plugin;

public class DeathListener implements Listener {
    
    private Plugin plugin;
    private DropManager dropManager;
    private SkillManager skillManager;
    
    public DeathListener(Plugin plugin, DropManager dm, SkillManager sm) {
        this.plugin = plugin;
        this.dropManager = dm;
        this.skillManager = sm;
    }
    
    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        Player dead = event.getEntity();
        Player killer = dead.getKiller();
        
        if (killer != null) {
            dropManager.dropRandomItems(dead, killer);
            dropManager.dropKillerHead(killer, dead);
            // Counting the kill before getKills lets the message show the new total.
            skillManager.addKill(killer);
            killer.sendMessage("§a+1 Kill! §cTotal: " + skillManager.getKills(killer));
        } else if (!plugin.getConfig().getBoolean("drops.pvp-only", true)) {
            dropManager.dropRandomItems(dead, killer);
        }
        
        // This runs on every death, so the victim's streak always restarts at zero.
        skillManager.resetKills(dead);
    }
}
