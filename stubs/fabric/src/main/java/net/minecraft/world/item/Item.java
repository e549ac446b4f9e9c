// Stand-in for Minecraft's Item: its registry id.
package net.minecraft.world.item;

public final class Item {
    final String id;

    Item(String id) {
        this.id = id;
    }
}
