// Stand-in for Minecraft's LivingEntity: the host sets the kill credit before a death.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;

public class LivingEntity extends Entity {
    public LivingEntity killCredit;

    public LivingEntity(ServerLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    public LivingEntity getKillCredit() {
        return killCredit;
    }
}
