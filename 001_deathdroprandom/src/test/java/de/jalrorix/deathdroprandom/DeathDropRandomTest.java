/*
 * Runs the death-drop code on a FabricServer in a fresh temporary folder and judges it only by the
 * lines that server prints. Each test calls start once, which may write a JSON config first, and
 * then run, which clears the shared buffer and returns only the output of its own lines. The tests
 * cover drops, kill streaks, config values, deaths without a player killer, commands, reload and
 * fallbacks for bad config.
 */
package de.jalrorix.deathdroprandom;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.FabricServer;

/** Runs the mod on the stand-in Fabric server, as its console would. */
class DeathDropRandomTest {
    /** Every roll gives 1 to 3 diamonds, so the only head is the killer's. */
    static final String DIAMONDS = "{\"drops\": {\"headChance\": 0, \"customItemChance\": 0, ";

    /**
     * JUnit gives each test a new empty folder, so a config written by one test never reaches
     * another.
     */
    @TempDir Path dir;
    /**
     * Collects all server output for the whole test; run resets it, so each result holds only its
     * own lines.
     */
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    FabricServer server;

    Path file() {
        return dir.resolve("config/deathdroprandom.json");
    }

    void start(String json) throws Exception {
        if (json != null) {
            Files.createDirectories(file().getParent());
            Files.writeString(file(), json);
        }
        // The server reads the config when it is built, so the file must be written first; UTF-8
        // keeps the § codes and emoji intact.
        server = new FabricServer(dir, new PrintStream(out, true, UTF_8));
    }

    String run(String... lines) {
        out.reset();
        for (String line : lines) server.run(line);
        return out.toString(UTF_8);
    }

    static long count(String output, String part) {
        return output.lines().filter(l -> l.contains(part)).count();
    }

    @Test
    void killDropsLootAndKillerHeadAtVictimAndCountsStreak() throws Exception {
        start(null);
        // With no file present, starting writes a default config, checked here by its headChance
        // of 30.
        assertTrue(Files.readString(file()).contains("\"headChance\": 30"));
        String out = run("kill Alex Steve");
        // One item line is the killer's head, so loot is the rest, expected to be from 1 to 6.
        long loot = count(out, "[world] item") - 1;
        assertTrue(loot >= 1 && loot <= 6, out);
        assertEquals(loot + 1, count(out, "at 10.0 64.0 0.0"));
        assertTrue(out.contains("[chat Alex] §a+1 Kill! §cTotal: 1\n"), out);
        assertTrue(out.contains("[actionbar Alex] §6⚔ Kills: §c1\n"), out);

        // Steve's kill resets Alex's count, so the next four bring Alex to 4 and the following
        // kill brings him to 5, the first streak tag.
        run("kill Steve Alex", "kill Alex Steve", "kill Alex Steve", "kill Alex Steve", "kill Alex Steve");
        assertTrue(run("kill Alex Steve").contains("Kills: §c5 §6| §c🔥 STREAK!\n"));
        assertTrue(run("kill Alex Steve", "kill Alex Steve", "kill Alex Steve", "kill Alex Steve", "kill Alex Steve")
            .contains("Kills: §c10 §6| §c🔥 STREAK! §c★ GODLIKE!\n"));
        // Alex died once, so his streak started again; Steve's ends with each death.
        assertTrue(run("kill Steve Alex").contains("[chat Steve] §a+1 Kill! §cTotal: 1\n"));
    }

    @Test
    void userConfigDecidesLootAndKillerHead() throws Exception {
        start(DIAMONDS + "\"randomSlotCount\": false, \"fixedSlots\": 3}}");
        String out = run("kill Alex Steve");
        assertEquals(3, count(out, "minecraft:diamond"), out);
        assertEquals(1, count(out, "minecraft:player_head x1 head Alex at 10.0"), out);
        // A name the profile can't hold still drops a plain head.
        assertEquals(1, count(run("kill Bad-Name Steve"), "minecraft:player_head x1 at"));
    }

    @Test
    void deathsWithoutPlayerKill() throws Exception {
        start(DIAMONDS + "\"minSlots\": 2, \"maxSlots\": 2}}");
        // Neither a death without a killer, with pvpOnly at its default, nor a self-kill prints
        // anything.
        assertEquals("", run("die Steve", "kill Alex Alex"));
        server.death(new LivingEntity(server.level, 0, 0, 0), server.player("Alex"), null);
        // Read directly because run was not used; the buffer was empty after the line above, so
        // any output would show.
        assertEquals("", out.toString(UTF_8));
        // The earlier self-kill was not counted, so this is Alex's first kill.
        assertTrue(run("die Steve Alex").contains("[chat Alex] §a+1 Kill! §cTotal: 1"));

        // A minSlots above maxSlots still gives exactly 4 drops below, and pvpOnly false lets a
        // death without a killer drop loot too.
        Files.writeString(file(), DIAMONDS + "\"minSlots\": 4, \"maxSlots\": 2, \"pvpOnly\": false}}");
        run("deathdrop reload");
        String out = run("kill Alex Steve");
        assertEquals(4, count(out, "minecraft:diamond"), out);
        assertEquals(1, count(out, "player_head x1 head Alex"), out);
        // The action bar comes before the chat line, and the total is 2 after the earlier die
        // line.
        assertTrue(out.contains("[actionbar Alex] §6⚔ Kills: §c2\n[chat Alex] §a+1 Kill! §cTotal: 2"), out);
        assertEquals(4, count(run("die Steve"), "[world]"));
    }

    @Test
    void commandsAndReload() throws Exception {
        start(null);
        assertEquals("[console] §6/deathdrop reload - Reload config\n", run("deathdrop"));
        assertTrue(run("deathdrop nothing").startsWith("[error]"));
        // Turns off loot, the killer's head and the action bar, leaving only the chat line.
        Files.writeString(file(), "{\"drops\": {\"enabled\": false, \"killerHeadDrop\": false}, \"skills\": {\"actionBarEnabled\": false}}");
        assertEquals("[console] §a✓ Config reloaded!\n", run("deathdrop reload"));
        assertEquals("[chat Alex] §a+1 Kill! §cTotal: 1\n", run("kill Alex Steve"));
    }

    @Test
    void configRepairsAndFallbacks() throws Exception {
        start("{\"drops\": {\"customHeads\": null, \"customItems\": null, \"headChance\": 100}, \"skills\": null}");
        String out = run("kill Alex Steve");
        // headChance 100 with null lists makes every loot item a head with no owner; the one extra
        // line is Alex's head.
        assertEquals(count(out, "[world]"), count(out, "minecraft:player_head x1 at") + 1, out);
        assertTrue(out.contains("[actionbar Alex]"));

        Files.writeString(file(), "{\"drops\": {\"customHeads\": [\"not a name\"], \"headChance\": 100}}");
        run("deathdrop reload");
        out = run("kill Alex Steve");
        // With only an invalid name listed, every loot item becomes a skeleton skull.
        assertEquals(count(out, "[world]") - 1, count(out, "minecraft:skeleton_skull"), out);

        Files.writeString(file(), "{\"drops\": {\"headChance\": 0, \"customItemChance\": 100, "
            + "\"customItems\": [\"nether_star\"], \"killerHeadDrop\": false}}");
        run("deathdrop reload");
        out = run("kill Alex Steve");
        assertEquals(count(out, "[world]"), count(out, "minecraft:diamond"), out);

        Files.writeString(file(), "{ not json");
        run("deathdrop reload");
        // An unparsable file is left as it is, and kills still drop Alex's head.
        assertEquals("{ not json", Files.readString(file()));
        assertTrue(count(run("kill Alex Steve"), "head Alex") >= 1);
    }
}
