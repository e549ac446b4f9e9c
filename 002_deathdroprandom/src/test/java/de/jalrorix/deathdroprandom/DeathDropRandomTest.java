/*
 * Runs the plugin on a PaperServer in a fresh temporary folder, whose config lives at
 * plugins/DeathDropRandom/config.yml, and judges it by the lines printed. start may write YAML
 * first and can be called again to restart on the same folder; run clears the shared buffer and
 * returns only its lines' output. The tests cover the default config, drops and streaks, config
 * switches, the settings menu, its clicks and how saved changes reach the drops.
 */
package de.jalrorix.deathdroprandom;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.PaperServer;

/** Runs the plugin on the stand-in Paper server, as its console would. */
class DeathDropRandomTest {
    /** Every roll gives 1 to 3 diamonds, so the only head is the killer's. */
    static final String DIAMONDS = "drops:\n  head-chance: 0\n  custom-item-chance: 0\n";

    @TempDir Path dir;
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    PaperServer server;

    Path file() {
        return dir.resolve("plugins/DeathDropRandom/config.yml");
    }

    void start(String yaml) throws Exception {
        if (yaml != null) {
            Files.createDirectories(file().getParent());
            Files.writeString(file(), yaml);
        }
        // Building the server enables the plugin, whose saveDefaultConfig copies the jar's
        // config.yml only when no file exists yet.
        server = new PaperServer(dir, new PrintStream(out, true, UTF_8));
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
    void enableWritesDefaultConfigAndKeepsAnExistingOne() throws Exception {
        start(null);
        assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), UTF_8), Files.readString(file()));
        start(DIAMONDS);
        assertEquals(DIAMONDS, Files.readString(file()));
    }

    @Test
    void killDropsLootAndKillerHeadAtVictimAndCountsStreak() throws Exception {
        start(null);
        String out = run("kill Alex Steve");
        // One drop line is Alex's head; the rest is loot, expected to be from 1 to 6.
        long loot = count(out, "[drop]") - 1;
        assertTrue(loot >= 1 && loot <= 6, out);
        // Players are placed 10 blocks apart in the order first named, so the killer Alex stands
        // at 0 and the victim Steve at 10, where everything drops.
        assertEquals(loot + 1, count(out, "at 10.0 64.0 0.0"));
        assertTrue(out.contains("[chat Alex] §a+1 Kill! §cTotal: 1\n"), out);
        assertTrue(out.contains("[actionbar Alex] §6⚔ Kills: §c1\n"), out);

        // Steve's kill resets Alex's count, so Alex reaches 5 and the first streak tag on the next
        // line, and 10 with GODLIKE five kills later.
        run("kill Steve Alex", "kill Alex Steve", "kill Alex Steve", "kill Alex Steve", "kill Alex Steve");
        assertTrue(run("kill Alex Steve").contains("Kills: §c5 §6| §c🔥 STREAK!\n"));
        assertTrue(run("kill Alex Steve", "kill Alex Steve", "kill Alex Steve", "kill Alex Steve", "kill Alex Steve")
            .contains("Kills: §c10 §6| §c🔥 STREAK! §c★ GODLIKE!\n"));
        assertTrue(run("kill Steve Alex").contains("[chat Steve] §a+1 Kill! §cTotal: 1\n"));
    }

    @Test
    void deathsFollowTheConfig() throws Exception {
        start(DIAMONDS + "  killer-head-drop: false\n  random-slot-count: false\n");
        assertEquals("", run("die Steve"));
        String out = run("kill Alex Steve");
        // With random-slot-count off and fixed-slots unset, exactly two diamonds drop and no head.
        assertEquals(2, count(out, "DIAMOND"), out);
        assertEquals(0, count(out, "HEAD"), out);

        // A restart also starts the kill counts anew, hence the Total: 1 below.
        start("drops:\n  head-chance: 0\n  custom-item-chance: 100\n  custom-items: [NOT_A_MATERIAL]\n  pvp-only: false\n");
        out = run("die Steve");
        // With the only custom item not a material, each drop of this death without a killer is a
        // diamond.
        assertEquals(count(out, "[drop]"), count(out, "DIAMOND"), out);
        out = run("kill Alex Steve");
        assertEquals(1, count(out, "PLAYER_HEAD x1 head Alex"), out);
        assertTrue(out.contains("[actionbar Alex] §6⚔ Kills: §c1\n[chat Alex] §a+1 Kill! §cTotal: 1"), out);

        // With drops disabled, the killer's head still drops and only the action bar is silenced.
        start("drops:\n  enabled: false\nskills:\n  action-bar-enabled: false\n");
        assertEquals("[drop] PLAYER_HEAD x1 head Alex at 10.0 64.0 0.0\n[chat Alex] §a+1 Kill! §cTotal: 1\n", run("kill Alex Steve"));
    }

    @Test
    void deathdropOpensTheMenuForPlayersOnly() throws Exception {
        start(null);
        String out = run("as Alex deathdrop");
        assertTrue(out.startsWith("[menu Alex] DeathDropRandom Settings\n"), out);
        assertTrue(out.endsWith("[menu Alex] 26 §bClose\n"), out);
        assertEquals("[console] §cOnly players can open the settings menu.\n", run("deathdrop"));
    }

    @Test
    void menuClicksChangeAndSaveTheSettings() throws Exception {
        // A top-level drop-chance of 98 and fixed-slots 1 are the starting values that the clicks
        // below change.
        start("drop-chance: 98\ndrops:\n  fixed-slots: 1\n");
        // A chest renamed to the menu's title is no menu.
        assertTrue(run("chest Alex DeathDropRandom Settings", "click Alex 10").endsWith("[click Alex] not cancelled\n"));
        run("as Alex deathdrop");
        // Values are read from each button's Current: lore line, printed again after every click:
        // 98 goes to 100 on a left click, then to 95 on a right click.
        assertTrue(run("click Alex 10").contains("10 §6Drop Chance §7Current: §e100%\n"));
        assertTrue(run("click Alex 10 right").contains("10 §6Drop Chance §7Current: §e95%\n"));
        assertTrue(run("click Alex 11 right").contains("11 §6Fixed Slot Count §7Current: §e1\n"));
        assertTrue(run("click Alex 13").contains("13 §6Min Slots §7Current: §e1\n"));
        assertTrue(run("click Alex 12").contains("12 §aRandom Slot Count §7Current: §aEnabled\n"));
        String out = run("click Alex 15");
        assertTrue(out.contains("15 §aHotbar §7Current: §aEnabled\n") && out.contains("[sound Alex] UI_BUTTON_CLICK"), out);
        // Each click saves at once, and new keys follow existing ones in click order because the
        // sections keep insertion order.
        assertTrue(Files.readString(file()).contains("drop-chance: 95\ndrops:\n  fixed-slots: 1\n  min-slots: 1\n"
            + "  random-slot-count: true\ncategories:\n  hotbar: true\n"));
        // Slot 40 lies outside the 27-slot menu but is still cancelled while the menu is open.
        assertEquals("[click Alex] cancelled\n", run("click Alex 40"));
    }

    @Test
    void menuChangesReachTheDrops() throws Exception {
        start(DIAMONDS + "  fixed-slots: 2\n  random-slot-count: true\n  min-slots: 1\n  max-slots: 4\n");
        // Slot 12 turns random counts off, then slot 11 raises fixed slots from 2 to 3.
        run("as Alex deathdrop", "click Alex 12", "click Alex 11");
        assertEquals(3, count(run("kill Alex Steve"), "DIAMOND"));

        // Random counts go back on, Min Slots is clicked three times and Max Slots right-clicked
        // twice; each of three deaths then drops exactly 4 diamonds.
        run("click Alex 12", "click Alex 13", "click Alex 13", "click Alex 13", "click Alex 14 right", "click Alex 14 right");
        for (int death = 0; death < 3; death++) assertEquals(4, count(run("kill Alex Steve"), "DIAMOND"));

        String out = run("click Alex 22");
        assertTrue(out.contains("[chat Alex] §aConfiguration saved.\n[sound Alex] ENTITY_PLAYER_LEVELUP\n"), out);
        // The file is rewritten behind the menu; slot 23 reloads it, and the redrawn menu shows
        // max slots 9.
        Files.writeString(file(), "drops:\n  head-chance: 50\n  custom-item-chance: 100\n  max-slots: 9\n"
            + "  custom-heads: [Notch]\n  custom-items: [EMERALD]\n  killer-head-drop: false\n");
        assertTrue(run("click Alex 23").contains("14 §6Max Slots §7Current: §e9\n"));
        out = run("kill Alex Steve");
        // After the reload, every drop is an emerald or a Notch head, and Alex's head is off.
        assertEquals(count(out, "[drop]"), count(out, "EMERALD") + count(out, "PLAYER_HEAD x1 head Notch"), out);

        assertEquals("[click Alex] cancelled\n", run("click Alex 26"));
        // Close shut the menu, so slot 11 now lands in the player's own inventory and is left
        // alone.
        assertEquals("[click Alex] not cancelled\n", run("click Alex 11"));
    }
}
