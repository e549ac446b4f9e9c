/*
 * Tracks each player's kill streak in memory by UUID and shows the current count on the action bar
 * after each kill is added.
 */
package de.jalrorix.deathdroprandom.managers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class SkillManager {
    
    private Plugin plugin;
    private Map<UUID, Integer> killStreaks = new HashMap<>();
    
    public SkillManager(Plugin plugin) {
        this.plugin = plugin;
    }
    
    public void addKill(Player p) {
        killStreaks.put(p.getUniqueId(), getKills(p) + 1);
        updateActionBar(p);
    }
    
    public void resetKills(Player p) {
        killStreaks.remove(p.getUniqueId());
    }
    
    public int getKills(Player p) {
        // A player with no entry counts as zero, so a reset player and a new one look the same.
        return killStreaks.getOrDefault(p.getUniqueId(), 0);
    }
    
    public void updateActionBar(Player p) {
        if (!plugin.getConfig().getBoolean("skills.action-bar-enabled", true)) return;
        
        int kills = getKills(p);
        String bar = "§6⚔ Kills: §c" + kills;
        // The thresholds stack, so 10 kills shows both suffixes.
        if (kills >= 5) bar += " §6| §c🔥 STREAK!";
        if (kills >= 10) bar += " §c★ GODLIKE!";
        
        p.sendActionBar(bar);
    }
}
