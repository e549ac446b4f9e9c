// Stand-in for Minecraft's Items, with a small id registry: the items the mod names and its default config lists.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public final class Items {
    static final Map<String, Item> REGISTRY = new HashMap<>();

    public static final Item PLAYER_HEAD = register("player_head");
    public static final Item SKELETON_SKULL = register("skeleton_skull");
    public static final Item DIAMOND = register("diamond");

    static {
        for (String id : new String[] {"emerald", "gold_ingot", "iron_ingot", "amethyst_shard", "netherite_ingot"}) {
            register(id);
        }
    }

    private static Item register(String path) {
        Item item = new Item("minecraft:" + path);
        REGISTRY.put(item.id, item);
        return item;
    }
}
