// Stand-in for Bukkit's PluginCommand: a command from plugin.yml run by its executor.
package org.bukkit.command;

public class PluginCommand extends Command {
    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    // As on a server, a false result sends the command's usage line.
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        // Unlike Bukkit, this checks no command permission.
        boolean success = executor.onCommand(sender, this, commandLabel, args);
        if (!success) sender.sendMessage("/" + commandLabel);
        return success;
    }
}
