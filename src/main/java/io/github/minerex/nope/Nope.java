/*
 * Bootstraps the plugin and holds the state other classes reach through getInstance. On enable it
 * stores the singleton, fills and loads the config and message strings, registers the listeners
 * and the reload command, and hooks a metrics chart that reports the blocked-command counter. It
 * then logs whether an update is available. The order matters because Config, Language and Updater
 * all call getInstance and read the config.
 */
package io.github.minerex.nope;

import io.github.minerex.nope.commands.ReloadCommand;
import io.github.minerex.nope.listener.CommandListeners;
import io.github.minerex.nope.listener.JoinListener;
import io.github.minerex.nope.util.Config;
import io.github.minerex.nope.util.Language;
import io.github.minerex.nope.util.ServerVersion;
import io.github.minerex.nope.util.Updater;

import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.permissions.Permissible;
import org.bukkit.plugin.java.JavaPlugin;

public class Nope extends JavaPlugin {
    private int commandsBlocked;

    @Override
    public void onEnable() {
        commandsBlocked = 0;
        // Must be set before setup runs, since every helper it calls goes through getInstance.
        instance = this;
        setup();
    }

    private void setup() {
        //set up the config and messages
        Config.setupConfig();
        // Language reads the config, so Config.setupConfig must have filled any missing keys
        // first.
        Language.loadLang();

        //register all of the listeners
        getServer().getPluginManager().registerEvents(new CommandListeners(), this);
        getServer().getPluginManager().registerEvents(new JoinListener(), this);

        //register reload command
        getCommand("nope-reload").setExecutor(new ReloadCommand());
        logWithPrefix("Working!", Level.INFO);

        //hook the metrics
        Metrics metrics = new Metrics(this);
        // The lambda reads the live counter each time the chart is collected, so it always reports
        // the running total since enable.
        metrics.addCustomChart(new Metrics.SingleLineChart("commands_blocked", () -> commandsBlocked));
        logWithPrefix("Metrics hooked!", Level.INFO);

        //check the updates
        if (Updater.isNewVersionAvailable()) {
            logWithPrefix("A new version is available: " + Updater.getOnlineVersionName() + "!", Level.WARNING);
        } else {
            logWithPrefix("Plugin is up to date. Yaaay!", Level.INFO);
        }
    }

    public boolean checkPerms(Permissible permissible, String perm) {
        // For example, perm "reload" passes on the nope.reload permission or on op status alone.
        return permissible.hasPermission("nope." + perm) || permissible.isOp();
    }

    public void logWithPrefix(String message, Level level) {
        Bukkit.getLogger().log(level, "[Nope by Sampledev] " + message);
    }

    //for metrics
    public void addCommandsBlocked() {
        // Feeds the commands_blocked metrics chart; the count starts at zero on each enable.
        commandsBlocked = commandsBlocked + 1;
    }

    //get the instance of the plugin
    private static Nope instance;

    public static Nope getInstance() {
        return instance;
    }

    /**
     * A Bukkit version string starting with "1.8" counts as 1.8; everything else is treated as 1.9
     * or newer.
     */
    public ServerVersion getServerVersion() {
        String version = Bukkit.getServer().getBukkitVersion();

        if (version.startsWith("1.8")) return ServerVersion.v1_8;
        else return ServerVersion.v1_9up;
    }
}
