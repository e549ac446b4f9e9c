// Stand-in for Minecraft's NbtOps: the codecs here read CompoundTag directly.
package net.minecraft.nbt;

public final class NbtOps {
    public static final NbtOps INSTANCE = new NbtOps();
}
