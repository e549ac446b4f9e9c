/*
 * Counts consecutive kills per player in an in-memory map keyed by UUID, where a missing entry
 * means zero. The count is shown in the action bar when the config allows it. Streaks are held
 * only in this map, so they start again at zero whenever the manager is created.
 */
package de.jalrorix.deathdroprandom;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Verwaltet das Kill-Streak-System (Skills).
 *
 * Jeder Spieler hat einen eigenen Kill-Zähler der sich nach einem Tod
 * zurücksetzt. Der Zähler wird in der Aktionsleiste angezeigt,
 * wenn actionBarEnabled = true in der Config ist.
 */
public class SkillManager {

    private final Supplier<ModConfig> config;
    private final Map<UUID, Integer> killStreaks = new HashMap<>();

    public SkillManager(Supplier<ModConfig> config) {
        this.config = config;
    }

    /** +1 Kill für diesen Spieler. */
    public void addKill(ServerPlayer player) {
        // The count is read through getKills, so a first kill stores 1. The bar is refreshed after
        // the put, so it shows the new count.
        killStreaks.put(player.getUUID(), getKills(player) + 1);
        updateActionBar(player);
    }

    /** Kill-Zähler nach Tod zurücksetzen. */
    public void resetKills(ServerPlayer player) {
        // Removing the entry reads as zero in getKills and keeps players without a streak out of
        // the map.
        killStreaks.remove(player.getUUID());
    }

    /** Aktuelle Kill-Anzahl dieses Spielers (0 wenn kein Eintrag). */
    public int getKills(ServerPlayer player) {
        return killStreaks.getOrDefault(player.getUUID(), 0);
    }

    /**
     * Zeigt den Kill-Streak in der Aktionsleiste an.
     * Nur aktiv wenn skills.actionBarEnabled = true in der Config.
     */
    public void updateActionBar(ServerPlayer player) {
        if (!config.get().skills.actionBarEnabled) return;

        int kills = getKills(player);
        String bar = "§6⚔ Kills: §c" + kills;

        // The thresholds stack: 7 kills adds STREAK, and 12 kills adds both STREAK and GODLIKE.
        if (kills >= 5)  bar += " §6| §c🔥 STREAK!";
        if (kills >= 10) bar += " §c★ GODLIKE!";

        player.sendOverlayMessage(Component.literal(bar));
    }
}
