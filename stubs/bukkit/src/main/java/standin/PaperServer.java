// Stand-in host: does a Paper server's part for the plugin, and no more. It enables the main class
// named in plugin.yml, then reads console lines: "kill <killer> <victim>", "die <victim>",
// "as <player> <command>", "click <player> <slot> [right]", "chest <player> <name>" (opens a chest
// renamed to the name), or a command of the console.
package standin;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class PaperServer {
    private final World world;
    private final Server server = new Server();
    private final Map<String, Object> description;
    private final JavaPlugin plugin;
    private final CommandSender console;
    private final Map<String, Player> players = new LinkedHashMap<>();

    public PaperServer(Path dir, PrintStream out) throws Exception {
        world = new World(out);
        console = message -> out.println("[console] " + message);
        description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(server, dir.resolve("plugins").resolve((String) description.get("name")).toFile());
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        PaperServer server = new PaperServer(Path.of(args.length > 0 ? args[0] : "run"), out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) server.run(line);
        }
    }

    public void run(String line) {
        String[] w = line.trim().split("\\s+");
        try {
            if (w[0].equals("kill") && w.length == 3) {
                Player killer = player(w[1]);
                death(player(w[2]), killer);
            } else if (w[0].equals("die") && w.length == 2) {
                death(player(w[1]), null);
            } else if (w[0].equals("click") && (w.length == 3 || w.length == 4)) {
                InventoryClickEvent click = new InventoryClickEvent(player(w[1]), Integer.parseInt(w[2]),
                    !(w.length == 4 && w[3].equals("right")));
                server.getPluginManager().callEvent(click);
                world.out.println("[click " + w[1] + "] " + (click.isCancelled() ? "cancelled" : "not cancelled"));
            } else if (w[0].equals("chest") && w.length > 2) {
                Player player = player(w[1]);
                player.openInventory(new Inventory(player.getLocation(), 27, line.trim().split("\\s+", 3)[2]));
            } else if (w[0].equals("as") && w.length > 2) {
                command(player(w[1]), Arrays.copyOfRange(w, 2, w.length));
            } else {
                command(console, w);
            }
        } catch (Exception e) {
            // Bukkit logs a listener's exception and goes on to the next one; here it ends the
            // whole line, so a click's result line is not printed.
            world.out.println("[error] " + (e instanceof InvocationTargetException ? e.getCause() : e));
        }
    }

    private void death(Player victim, Player killer) throws Exception {
        victim.killer = killer;
        server.getPluginManager().callEvent(new PlayerDeathEvent(victim));
    }

    private void command(CommandSender sender, String[] words) {
        // Only command names from plugin.yml match here; Paper also accepts their aliases.
        if (!((Map<?, ?>) description.get("commands")).containsKey(words[0])) {
            sender.sendMessage("Unknown command: " + words[0]);
        } else {
            // The returned flag is ignored; Bukkit sends the command's usage text from plugin.yml,
            // if there is one, when onCommand returns false.
            plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    /** Players are made on first mention, each standing 10 blocks further east. */
    private Player player(String name) {
        return players.computeIfAbsent(name, n -> new Player(n, new Location(world, 10 * players.size(), 64, 0)));
    }
}
