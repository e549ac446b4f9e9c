// Stand-in for Bukkit's Player: chat, action-bar lines and sounds are printed with the name.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player extends HumanEntity implements OfflinePlayer, CommandSender {
    public Player killer;

    public Player(String name, Location location) {
        super(name, location);
    }

    public Player getKiller() {
        return killer;
    }

    public UUID getUniqueId() {
        // Derived from the name alone; a real server gives the account's id instead.
        return UUID.nameUUIDFromBytes(getName().getBytes(StandardCharsets.UTF_8));
    }

    public void sendMessage(String message) {
        getWorld().out.println("[chat " + getName() + "] " + message);
    }

    public void sendActionBar(String message) {
        getWorld().out.println("[actionbar " + getName() + "] " + message);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        getWorld().out.println("[sound " + getName() + "] " + sound);
    }
}
