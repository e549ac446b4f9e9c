// Stand-in for Minecraft's ServerPlayer: chat and action-bar lines are printed with the name.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public class ServerPlayer extends LivingEntity {
    private final String name;

    public ServerPlayer(ServerLevel level, String name, double x, double y, double z) {
        super(level, x, y, z);
        this.name = name;
    }

    /**
     * Derived from the name alone; a real server takes it from the game profile.
     */
    public UUID getUUID() {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    public Component getName() {
        return Component.literal(name);
    }

    public void sendSystemMessage(Component message) {
        level().out.println("[chat " + name + "] " + message.getString());
    }

    public void sendOverlayMessage(Component message) {
        level().out.println("[actionbar " + name + "] " + message.getString());
    }
}
