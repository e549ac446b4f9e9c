// Stand-in host: does the Fabric loader's and a dedicated server's part for the mod, and no more.
// It loads the main entrypoints named in fabric.mod.json, registers their commands, then reads
// console lines: "kill <killer> <victim>", "die <victim> [<credited player>]", or a command.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public final class FabricServer {
    public final ServerLevel level;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final CommandSourceStack console;
    private final Map<String, ServerPlayer> players = new LinkedHashMap<>();

    public FabricServer(Path dir, PrintStream out) throws Exception {
        ServerLivingEntityEvents.AFTER_DEATH.listeners().clear();
        CommandRegistrationCallback.EVENT.listeners().clear();
        new FabricLoader(dir);
        level = new ServerLevel(out);
        console = new CommandSourceStack(out);
        try (var in = new InputStreamReader(getClass().getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            // Only main entrypoints written as plain class-name strings load; Fabric also accepts
            // object entries with an adapter, which getAsString rejects here.
            for (JsonElement main : JsonParser.parseReader(in).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitialize();
            }
        }
        // Commands are registered once, with the DEDICATED selection; a real server registers them
        // again on a data reload.
        for (CommandRegistrationCallback callback : CommandRegistrationCallback.EVENT.listeners()) {
            callback.register(dispatcher, level.registryAccess(), Commands.CommandSelection.DEDICATED);
        }
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        FabricServer server = new FabricServer(Path.of(args.length > 0 ? args[0] : "run"), out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) server.run(line);
        }
    }

    public void run(String line) {
        String[] w = line.trim().split("\\s+");
        try {
            if (w[0].equals("kill") && w.length == 3) {
                ServerPlayer killer = player(w[1]);
                death(player(w[2]), killer, killer);
            } else if (w[0].equals("die") && (w.length == 2 || w.length == 3)) {
                death(player(w[1]), null, w.length == 3 ? player(w[2]) : null);
            } else {
                dispatcher.execute(line, console);
            }
        } catch (RuntimeException e) {
            level.out.println("[error] " + e);
        }
    }

    /** The entity dies from damage by source (or none), with credit as its kill credit. */
    public void death(LivingEntity victim, Entity source, LivingEntity credit) {
        // The credit is set directly, whereas in Minecraft it comes from recent combat.
        victim.killCredit = credit;
        for (ServerLivingEntityEvents.AfterDeath listener : ServerLivingEntityEvents.AFTER_DEATH.listeners()) {
            listener.afterDeath(victim, new DamageSource(source));
        }
    }

    /** Players are made on first mention, each standing 10 blocks further east. */
    public ServerPlayer player(String name) {
        // No join step is needed here, unlike a real server.
        return players.computeIfAbsent(name, n -> new ServerPlayer(level, n, 10 * players.size(), 64, 0));
    }
}
