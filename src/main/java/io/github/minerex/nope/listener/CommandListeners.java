/*
 * Checks each command a player sends, before it runs, against every key under the
 * "blocked_commands" config section. The key itself is always matched, and so is each entry of its
 * aliases list when one exists. When a command matches and the player fails the plugin's
 * permission check for that key, the command is cancelled, the key's message is sent with the
 * language prefix, the blocked counter is raised and any named punishment is applied. Each method
 * reads the config again from the plugin instance instead of keeping a copy.
 */
package io.github.minerex.nope.listener;

import io.github.minerex.nope.Nope;
import io.github.minerex.nope.util.Language;
import io.github.minerex.nope.util.Punishment;

import java.util.List;
import java.util.logging.Level;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandListeners implements Listener {

    private static String formatMessage(String message) {
        // The & has no special meaning in a regex, so this acts as a plain replace that turns &
        // colour codes into the section sign the client renders.
        return message.replaceAll("&", "§");
    }

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent event) {
        FileConfiguration config = Nope.getInstance().getConfig();
        ConfigurationSection blockedCommands = config.getConfigurationSection("blocked_commands");
        if (blockedCommands != null) {
            for (String command : blockedCommands.getKeys(false)) {
                if (blockedCommands.get(command + ".aliases") == null) { // check if command doesn't have aliases
                    if (checkForCommand(command, event)) { // check if player sent a blocked command
                        blockCommand(command, event);
                    }
                } else if (checkForCommand(command, event) || checkForAlias(command, event)) {
                    blockCommand(command, event);
                }
            }
        }
    }

    private void choosePunishmentForCommand(String commandName, Player player) {
        FileConfiguration config = Nope.getInstance().getConfig();
        ConfigurationSection blockedCmds = config.getConfigurationSection("blocked_commands");
        // Only reached through blockCommand after onCommand found this section, so blockedCmds is
        // non-null here.
        String punishmentName = blockedCmds.getString(commandName + ".punishment");

        if (punishmentName == null)
            return;

        try {
            // Uppercasing lets the config name the type in any case; an unknown name throws
            // IllegalArgumentException, which is logged instead of escaping the event handler.
            Punishment.punish(player, Punishment.PunishmentType.valueOf(punishmentName.toUpperCase()));
        } catch (IllegalArgumentException e) {
            Nope.getInstance().logWithPrefix("There is no such punishment name as " + punishmentName + ".", Level.SEVERE);
        }
    }

    private boolean checkForCommand(String commandName, PlayerCommandPreprocessEvent event) {
        return matchesCommand(event.getMessage(), commandName);
    }

    private static boolean matchesCommand(String message, String name) {
        if (message == null || name == null || !message.startsWith("/"))
            return false;
        // Trimming means "/ ban" is tested as "ban".
        String text = message.substring(1).trim();
        if (startsWithCommand(text, name))
            return true;
        int space = text.indexOf(' ');
        String label = space < 0 ? text : text.substring(0, space);
        // Handles namespaced labels: "/minecraft:ban Steve" gives label "minecraft:ban", colon 9,
        // and "ban Steve" then matches "ban". Only the first word is searched, so "/say a:ban"
        // does not match.
        int colon = label.indexOf(':');
        return colon >= 0 && startsWithCommand(text.substring(colon + 1), name);
    }

    private static boolean startsWithCommand(String text, String name) {
        // Matches the whole text, or the name followed by a space, ignoring case, so "/bank" does
        // not match "ban".
        return text.equalsIgnoreCase(name) || text.regionMatches(true, 0, name + " ", 0, name.length() + 1);
    }

    private boolean checkForAlias(String commandName, PlayerCommandPreprocessEvent event) {
        FileConfiguration config = Nope.getInstance().getConfig();
        ConfigurationSection blockedCommands = config.getConfigurationSection("blocked_commands");
        List<String> aliases = blockedCommands.getStringList(commandName + ".aliases");
        return aliases.stream().anyMatch(alias -> matchesCommand(event.getMessage(), alias));
    }

    private void blockCommand(String commandName, PlayerCommandPreprocessEvent event) {
        // Players who pass the permission check for this key are exempt.
        if (!Nope.getInstance().checkPerms(event.getPlayer(), commandName)) {
            FileConfiguration config = Nope.getInstance().getConfig();
            String message = config.getString("blocked_commands." + commandName + ".message");
            event.setCancelled(true);
            sendFormattedMessage(event.getPlayer(), message);
            Nope.getInstance().addCommandsBlocked();
            choosePunishmentForCommand(commandName, event.getPlayer());
        }
    }

    private void sendFormattedMessage(CommandSender sender, String message) {
        sender.sendMessage(formatMessage(Language.PREFIX + message));
    }

}
