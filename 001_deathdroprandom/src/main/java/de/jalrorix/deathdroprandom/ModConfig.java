/*
 * Holds the mod's settings as plain public fields and maps them to and from pretty-printed JSON
 * with Gson. load reads the file if it exists, repairs null sections and lists, and writes a
 * default file only when none exists or it parses to nothing. A file that fails to parse is left
 * untouched, and defaults are used in memory only. Each load returns a new object, and callers
 * read its fields directly.
 */
package de.jalrorix.deathdroprandom;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Konfigurationsdatei für DeathDropRandom.
 * Wird als JSON in config/deathdroprandom.json gespeichert.
 * Existiert die Datei beim ersten Start nicht, wird sie automatisch
 * mit Standardwerten angelegt.
 */
public class ModConfig {

    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .create();

    // ── Drop-Einstellungen ─────────────────────────────────────────────────

    public Drops drops = new Drops();

    // ── Skill-Einstellungen ────────────────────────────────────────────────

    public Skills skills = new Skills();

    // ── Inner Classes ──────────────────────────────────────────────────────

    public static class Drops {
        /** Zufällige Drops aktiv schalten */
        public boolean enabled = true;

        /** true = nur Spielerkills werden gewertet */
        public boolean pvpOnly = true;

        /** true = zufällige Slot-Anzahl, false = fixedSlots */
        public boolean randomSlotCount = true;
        /**
         * These are used only when randomSlotCount is true; DropManager raises maxSlots to
         * minSlots when it is smaller.
         */
        public int minSlots = 1;
        public int maxSlots = 6;
        /** Wird verwendet wenn randomSlotCount = false */
        public int fixedSlots = 2;

        /** % Chance pro Slot, einen Spielerkopf zu droppen */
        public int headChance = 30;

        /** Obere Schwelle (0-100, kumulativ mit headChance) für ein zufälliges Item */
        public int customItemChance = 70;

        /** Kopf des Mörders droppen */
        public boolean killerHeadDrop = true;

        /** Spielernamen deren Köpfe gedroppt werden können */
        public List<String> customHeads = new ArrayList<>(
                List.of("Steve", "Alex", "Notch", "Herobrine"));

        /** Item-IDs die als Drop erscheinen können */
        public List<String> customItems = new ArrayList<>(
                List.of("DIAMOND", "EMERALD", "GOLD_INGOT", "IRON_INGOT", "AMETHYST_SHARD", "NETHERITE_INGOT"));
    }

    public static class Skills {
        /** Kill-Streak in der Aktionsleiste anzeigen */
        public boolean actionBarEnabled = true;
    }

    // ── Laden & Speichern ──────────────────────────────────────────────────

    /**
     * Lädt die Config aus der JSON-Datei.
     * Existiert sie nicht, wird eine Default-Config erstellt und gespeichert.
     */
    public static ModConfig load(Path file) {
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                // Gson builds the object through its no-argument constructor, so keys missing from
                // the file keep their field defaults and only explicit JSON nulls need the repairs
                // below. An empty file makes fromJson return null, which falls through to writing
                // defaults.
                ModConfig cfg = GSON.fromJson(reader, ModConfig.class);
                if (cfg != null) {
                    // Fehlende Felder mit Defaults auffüllen
                    if (cfg.drops == null)  cfg.drops  = new Drops();
                    if (cfg.skills == null) cfg.skills = new Skills();
                    // Empty lists rather than default lists are used here: DropManager checks
                    // isEmpty and then drops a plain head or diamonds instead of choosing from the
                    // list.
                    if (cfg.drops.customHeads == null) cfg.drops.customHeads = new ArrayList<>();
                    if (cfg.drops.customItems == null) cfg.drops.customItems = new ArrayList<>();
                    return cfg;
                }
            } catch (IOException | JsonParseException e) {
                // Unreadable files and malformed JSON both end here. The message goes to the log
                // and the file is not overwritten, so the user's edits stay in place to be
                // corrected.
                DeathDropRandom.LOGGER.error("Config konnte nicht gelesen werden, nutze Defaults: {}", e.getMessage());
                // return new = in-memory-only, wird NICHT auf Disk geschrieben
                return new ModConfig();
            }
        }

        // Datei nicht vorhanden oder leer → Defaults schreiben
        ModConfig defaults = new ModConfig();
        // This is also reached when the file exists but parsed to null, and in that case the file
        // is overwritten with the defaults.
        defaults.save(file);
        return defaults;
    }

    /** Schreibt die Config als JSON auf Disk. */
    public void save(Path file) {
        try {
            // The config folder is created first, so the first write also works when the folder
            // does not exist yet.
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            // Failures are only logged; the caller keeps using the in-memory object.
            DeathDropRandom.LOGGER.error("Config konnte nicht geschrieben werden: {}", e.getMessage());
        }
    }
}
