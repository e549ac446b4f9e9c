/*
 * Wires the mod into the server: it loads the JSON config at startup, handles every player death
 * by finding a killer, spawning drops and updating kill streaks, and registers a /deathdrop
 * command whose reload subcommand swaps in a freshly loaded config. Both managers read the static
 * config field through suppliers, so a reload takes effect on the next death without recreating
 * them.
 */
package de.jalrorix.deathdroprandom;

import java.nio.file.Path;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeathDropRandom implements ModInitializer {

    public static final String MOD_ID = "deathdroprandom";
    public static final Logger  LOGGER = LoggerFactory.getLogger(MOD_ID);

    // Config-Pfad: <config-Ordner>/deathdroprandom.json
    private static Path configFile;
    private static ModConfig config;

    private DropManager  dropManager;
    private SkillManager skillManager;

    @Override
    public void onInitialize() {
        // Config laden
        configFile = FabricLoader.getInstance().getConfigDir().resolve(MOD_ID + ".json");
        config = ModConfig.load(configFile);

        dropManager  = new DropManager(() -> config);
        skillManager = new SkillManager(() -> config);

        // ── Tod-Event ──────────────────────────────────────────────────
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            // Only player deaths matter here; other living entities dying fire the same event and
            // are ignored.
            if (!(entity instanceof ServerPlayer victim)) return;

            ServerPlayer killer = findKiller(victim, source);
            boolean pvpOnly = config.drops.pvpOnly;

            // A player kill always yields random drops, the killer's head, a counted kill and a
            // chat message. pvpOnly decides the other deaths: with it on they give nothing but the
            // streak reset below, and with it off they drop random items too.
            if (killer != null) {
                dropManager.dropRandomItems(victim);
                dropManager.dropKillerHead(killer, victim);
                skillManager.addKill(killer);
                killer.sendSystemMessage(
                    Component.literal("§a+1 Kill! §cTotal: " + skillManager.getKills(killer)));
            } else if (!pvpOnly) {
                dropManager.dropRandomItems(victim);
            }

            // This runs on every branch, so dying always ends the victim's own streak, whoever or
            // whatever caused the death.
            skillManager.resetKills(victim);
        });

        // ── Commands ───────────────────────────────────────────────────
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
            dispatcher.register(
                Commands.literal("deathdrop")
                    .executes(ctx -> {
                        ctx.getSource().sendSuccess(
                            () -> Component.literal("§6/deathdrop reload - Reload config"), false);
                        return 1;
                    })
                    .then(Commands.literal("reload")
                        .executes(ctx -> {
                            // Config neu laden — alles sofort aktiv, kein Neustart nötig
                            config = ModConfig.load(configFile);
                            ctx.getSource().sendSuccess(
                                () -> Component.literal("§a✓ Config reloaded!"), false);
                            return 1;
                        })
                    )
            )
        );

        LOGGER.info("DeathDropRandom V2 aktiv!");
    }

    // ── Helfer ─────────────────────────────────────────────────────────────

    private static ServerPlayer findKiller(ServerPlayer victim, DamageSource source) {
        // The direct attacker is checked first, and excluding the victim keeps self-inflicted
        // deaths from counting as kills. Otherwise the entity the game credits with the kill is
        // used, which covers deaths whose final damage had no player source.
        if (source.getEntity() instanceof ServerPlayer p && p != victim) return p;
        LivingEntity credit = victim.getKillCredit();
        if (credit instanceof ServerPlayer p && p != victim) return p;
        return null;
    }
}
