/*
 * Makes sure config.yml exists and holds every key the plugin reads, then saves it. Missing
 * message keys get defaults, and a legacy top-level block_message is moved into a
 * blocked_commands.plugins entry. Must run before Language.loadLang.
 */
package io.github.minerex.nope.util;

import io.github.minerex.nope.Nope;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

public class Config {

    public static void setupConfig() {
        //reference the config
        File configFile = new File(Nope.getInstance().getDataFolder(), "config.yml");
        FileConfiguration config = Nope.getInstance().getConfig();

        if (!configFile.exists()) {
            //generate the config
            Nope.getInstance().saveDefaultConfig();
        }

        // Only unset keys are filled, so values the user has edited survive every run.
        if (!config.isSet("prefix")) {
            config.set("prefix", "&6[Nope] ");
        }

        if (!config.isSet("reloaded")) {
            config.set("reloaded", "&aConfiguration reloaded!");
        }

        if (!config.isSet("no_permission")) {
            config.set("no_permission", "&cYou don't have permission to do this!");
        }

        if (!config.isSet("new_version")) {
            config.set("new_version", "&aNew version is available to download!");
        }

        // The old single message becomes the "plugins" entry with punishment scream and alias pl.
        // The old key is removed so this runs only once.
        if (config.isSet("block_message")) {
            String blockMessage = config.getString("block_message");
            config.set("block_message", null);
            // If the stored value reads as null, the default text is used instead.
            if (blockMessage == null) blockMessage = "&cSorry, you can't display the list of plugins.";
            config.set("blocked_commands.plugins.message", blockMessage);
            config.set("blocked_commands.plugins.punishment", "scream");
            List<String> aliases = new ArrayList<>();
            aliases.add("pl");
            config.set("blocked_commands.plugins.aliases", aliases);
        }

        // The migration above already sets blocked_commands, so this default applies only when
        // neither key existed.
        if (!config.isSet("blocked_commands")) {
            String blockMessage = "&cSorry, you can't display the list of plugins.";
            config.set("blocked_commands.plugins.message", blockMessage);
            config.set("blocked_commands.plugins.punishment", "scream");
            List<String> aliases = new ArrayList<>();
            aliases.add("pl");
            config.set("blocked_commands.plugins.aliases", aliases);
        }

        // save the config
        Nope.getInstance().saveConfig();
    }
}
