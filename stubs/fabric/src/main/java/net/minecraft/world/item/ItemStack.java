// Stand-in for Minecraft's ItemStack. CODEC reads id, count and the minecraft:profile component
// from a tag; an unknown id or an invalid player name is an error.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import net.minecraft.nbt.CompoundTag;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    public static final Codec<ItemStack> CODEC = (ops, input) -> {
        CompoundTag tag = (CompoundTag) input;
        Item item = Items.REGISTRY.get((String) tag.get("id"));
        Object components = tag.get("components");
        String owner = components == null ? null : (String) ((CompoundTag) components).get("minecraft:profile");
        if (item == null || owner != null && !owner.matches("\\w{1,16}")) return DataResult.error();
        // A missing count throws NullPointerException here rather than defaulting to 1 as
        // Minecraft's codec does, and any count is accepted.
        ItemStack stack = new ItemStack(item, (Integer) tag.get("count"));
        stack.owner = owner;
        return DataResult.success(stack);
    };

    private final Item item;
    private final int count;
    private String owner;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    @Override
    public String toString() {
        return item.id + " x" + count + (owner == null ? "" : " head " + owner);
    }
}
