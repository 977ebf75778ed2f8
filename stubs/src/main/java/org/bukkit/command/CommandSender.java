// Stand-in for Bukkit's CommandSender: each message it gets prints as "[NAME] text".
package org.bukkit.command;

import org.bukkit.permissions.Permissible;

public class CommandSender extends Permissible {
    private final String name;

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }
}
