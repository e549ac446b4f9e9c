// Stand-in for Minecraft's RegistryAccess: the item registry is Items.
package net.minecraft.core;

public final class RegistryAccess {
    public <T> T createSerializationContext(T ops) {
        return ops;
    }
}
