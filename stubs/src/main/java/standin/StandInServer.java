// Stand-in for a Bukkit server, the start: loads each plug-in jar in plugins/ as a server does, then takes
// console lines from standard input: "join NAME", "op NAME", "perm NAME NODE", "NAME /command args" and
// "/command args" from the console. It has no world, network or game: each effect prints one line.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer extends Server {
    private final File pluginsFolder;
    private final World world = new World("world");
    private final CommandSender console = new CommandSender("CONSOLE");
    private final Map<String, Player> players = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();

    public StandInServer(File folder, String bukkitVersion) {
        super(bukkitVersion);
        pluginsFolder = new File(folder, "plugins");
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."), System.getProperty("bukkit.version", "1.20.4-R0.1-SNAPSHOT"));
        File[] jars = server.pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) server.loadPlugin(jar);
        System.out.println("Done. Type join NAME, op NAME, perm NAME NODE, NAME /command or /command.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) server.console(line);
    }

    // Loads a plug-in from a jar or a classes folder: plugin.yml, main class, data folder, onEnable.
    public JavaPlugin loadPlugin(File file) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        PluginDescriptionFile description;
        try (InputStream stream = loader.getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(stream);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        plugins.add(plugin);
        Bukkit.getLogger().info("Enabling " + description.getName() + " v" + description.getVersion());
        // Calls onEnable straight away, with no onLoad beforehand as a Bukkit server would call.
        plugin.onEnable();
        return plugin;
    }

    public void console(String line) {
        line = line.trim();
        if (line.startsWith("/")) {
            // Console commands fire no event here; Bukkit fires a ServerCommandEvent first.
            dispatch(console, line);
            return;
        }
        String[] words = line.split(" +", 2);
        if (words.length < 2) {
            System.out.println("Unknown line: " + line);
        } else if (words[0].equals("join")) {
            getPluginManager().callEvent(new PlayerJoinEvent(player(words[1])));
        } else if (words[0].equals("op")) {
            player(words[1]).setOp(true);
        } else if (words[0].equals("perm")) {
            String[] nameAndNode = words[1].split(" +", 2);
            player(nameAndNode[0]).addPermission(nameAndNode[1]);
        } else {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player(words[0]), words[1]);
            getPluginManager().callEvent(event);
            if (!event.isCancelled()) dispatch(event.getPlayer(), words[1]);
        }
    }

    private Player player(String name) {
        return players.computeIfAbsent(name, n -> new Player(n, new Location(world, 0, 64, 0)));
    }

    private void dispatch(CommandSender sender, String message) {
        String[] words = message.substring(1).trim().split(" +");
        for (JavaPlugin plugin : plugins) {
            // Finds only plugin.yml names, lower-cased; aliases and namespaced forms, which Bukkit
            // resolves, fall through to the line below.
            PluginCommand command = plugin.getCommand(words[0].toLowerCase());
            if (command != null) {
                command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                return;
            }
        }
        // An unknown command just prints that it ran; Bukkit tells the sender the command is
        // unknown.
        System.out.println(sender.getName() + " ran " + message);
    }
}
