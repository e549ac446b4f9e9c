/*
 * Turns a player death into loot. For each of a random or fixed number of slots, it rolls 0-99 to
 * pick a named player head, a configured item or one to three diamonds, and spawns each non-empty
 * stack as an item entity at the victim's position. Items and heads are built by parsing a small
 * NBT compound through the item codec, so bad IDs come back empty and fall back to fixed defaults
 * instead of throwing. Settings are pulled from the supplier on every call, so a reloaded config
 * applies immediately.
 */
package de.jalrorix.deathdroprandom;

import java.util.Locale;
import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Verwaltet zufällige Item-Drops beim Tod.
 *
 * Items werden direkt als ItemStacks gespawnt — kein /give nötig.
 */
public class DropManager {

    private final Supplier<ModConfig> config;
    private final Random random = new Random();

    public DropManager(Supplier<ModConfig> config) {
        this.config = config;
    }

    /** Droppt zufällige Items am Tod-Punkt des Spielers. */
    public void dropRandomItems(ServerPlayer victim) {
        ModConfig.Drops cfg = config.get().drops;
        if (!cfg.enabled) return;

        ServerLevel level = victim.level();
        int slots = getRandomSlots(cfg);
        for (int i = 0; i < slots; i++) {
            ItemStack stack = getRandomDrop(level, cfg);
            if (!stack.isEmpty()) spawn(level, victim, stack);
        }
    }

    /** Droppt den Kopf des Mörders. */
    public void dropKillerHead(ServerPlayer killer, ServerPlayer victim) {
        if (!config.get().drops.killerHeadDrop) return;

        ServerLevel level = victim.level();
        ItemStack head = create(level, "minecraft:player_head", 1, killer.getName().getString());
        // If the named head fails to parse, a plain player head still drops, so an enabled
        // killer-head drop always leaves a head.
        if (head.isEmpty()) head = new ItemStack(Items.PLAYER_HEAD);
        spawn(level, victim, head);
    }

    // ── Intern ─────────────────────────────────────────────────────────────

    private int getRandomSlots(ModConfig.Drops cfg) {
        if (cfg.randomSlotCount) {
            int min = cfg.minSlots;
            int max = Math.max(cfg.maxSlots, min); // Schutz: max >= min
            // The range is inclusive. With minSlots 1 and maxSlots 6, nextInt(6) gives 0-5 and the
            // result is 1-6. If maxSlots is below minSlots, the clamp above makes this always
            // return minSlots.
            return min + random.nextInt(max - min + 1);
        }
        return cfg.fixedSlots;
    }

    private ItemStack getRandomDrop(ServerLevel level, ModConfig.Drops cfg) {
        // The thresholds are cumulative on one roll. With headChance 30 and customItemChance 70,
        // rolls 0-29 give a head, 30-69 a custom item and 70-99 diamonds, which is 30%, 40% and
        // 30%.
        int chance = random.nextInt(100);

        if (chance < cfg.headChance) return getRandomHead(level, cfg);

        // An empty customItems list or an ID that fails to parse sends the roll on to the diamond
        // fallback.
        if (chance < cfg.customItemChance && !cfg.customItems.isEmpty()) {
            String name = cfg.customItems.get(random.nextInt(cfg.customItems.size()));
            ItemStack custom = create(level, normalizeId(name), 1, null);
            if (!custom.isEmpty()) return custom;
            // Fallback wenn Item-ID falsch: Diamant
        }

        // Fallback: 1-3 Diamanten
        return new ItemStack(Items.DIAMOND, random.nextInt(3) + 1);
    }

    private ItemStack getRandomHead(ServerLevel level, ModConfig.Drops cfg) {
        if (cfg.customHeads.isEmpty()) return new ItemStack(Items.PLAYER_HEAD);

        String owner = cfg.customHeads.get(random.nextInt(cfg.customHeads.size()));
        ItemStack head = create(level, "minecraft:player_head", 1, owner);

        // Wenn das Parsen fehlschlägt, einen Skelett-Kopf als Spaß droppen
        return head.isEmpty() ? new ItemStack(Items.SKELETON_SKULL) : head;
    }

    /** Stellt sicher dass die Item-ID den "minecraft:" Prefix hat. */
    private static String normalizeId(String name) {
        String id = name.trim().toLowerCase(Locale.ROOT);
        // For example, " DIAMOND " becomes "minecraft:diamond"; an ID that already contains a
        // colon is only trimmed and lowercased.
        return id.contains(":") ? id : "minecraft:" + id;
    }

    /**
     * Erstellt einen ItemStack aus ID und Anzahl.
     * Optional mit Spieler-Profil für Köpfe (Item Components).
     */
    private static ItemStack create(ServerLevel level, String id, int count, String profileName) {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", id);
        tag.putInt("count", count);

        if (profileName != null) {
            CompoundTag components = new CompoundTag();
            components.putString("minecraft:profile", profileName);
            tag.put("components", components);
        }

        // Parsing with the level's registry access lets the codec resolve the item ID against the
        // server's registries; any parse error yields EMPTY rather than an exception.
        return ItemStack.CODEC
            .parse(level.registryAccess().createSerializationContext(NbtOps.INSTANCE), tag)
            .result()
            .orElse(ItemStack.EMPTY); // ItemStack.EMPTY = sicherer Fallback bei falscher ID
    }

    private static void spawn(ServerLevel level, ServerPlayer at, ItemStack stack) {
        // The item entity appears at the victim's exact coordinates in the victim's level.
        level.addFreshEntity(new ItemEntity(level, at.getX(), at.getY(), at.getZ(), stack));
    }
}
