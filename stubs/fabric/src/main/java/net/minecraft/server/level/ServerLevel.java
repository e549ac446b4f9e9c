// Stand-in for Minecraft's ServerLevel: an added entity is printed.
package net.minecraft.server.level;

import java.io.PrintStream;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;

public class ServerLevel {
    public final PrintStream out;
    private final RegistryAccess registryAccess = new RegistryAccess();

    public ServerLevel(PrintStream out) {
        this.out = out;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    /**
     * Prints the entity and returns true without storing it.
     */
    public boolean addFreshEntity(Entity entity) {
        out.println("[world] " + entity);
        return true;
    }
}
