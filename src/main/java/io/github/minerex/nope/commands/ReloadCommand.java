/*
 * Handles the reload command by re-reading config.yml and rebuilding the cached message strings.
 * Players need nope.reload or op, while any non-player sender reloads without a permission check.
 */
package io.github.minerex.nope.commands;

import io.github.minerex.nope.Nope;
import io.github.minerex.nope.util.Language;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ReloadCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            if (Nope.getInstance().checkPerms(sender, "reload")) {
                reloadConfig();
                sender.sendMessage(Language.PREFIX + Language.RELOADED);
            } else {
                sender.sendMessage(Language.PREFIX + Language.NO_PERMISSION);
            }
        } else {
            reloadConfig();
            // The console gets a fixed plain prefix instead of the configured one, with color
            // codes stripped.
            sender.sendMessage(formatForConsole("[Nope by Sampledev] " + Language.RELOADED));
        }
        // Returning true in every case stops Bukkit from printing the command's usage text.
        return true;
    }

    private void reloadConfig() {
        // The config reload must come first so that loadLang reads the fresh values.
        Nope.getInstance().reloadConfig();
        Language.loadLang();
    }

    private String formatForConsole(String message) {
        char COLOR_CHAR = '§';
        // The pattern removes each section sign and the character after it, e.g. "§aConfiguration
        // reloaded!" becomes "Configuration reloaded!".
        return message.replaceAll(String.format("%s.", COLOR_CHAR), "");
    }
}
