// Stand-in for Minecraft's Entity: a position in a level.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;

/**
 * The coordinates are final, so these entities never move.
 */
public class Entity {
    private final ServerLevel level;
    private final double x, y, z;

    public Entity(ServerLevel level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public ServerLevel level() {
        return level;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    protected String at() {
        return " at " + x + " " + y + " " + z;
    }
}
