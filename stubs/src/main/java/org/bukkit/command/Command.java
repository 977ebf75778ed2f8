// Stand-in for Bukkit's Command: a named command with its usage line.
package org.bukkit.command;

public class Command {
    private final String name;
    protected String usageMessage;

    protected Command(String name, String usageMessage) {
        this.name = name;
        this.usageMessage = usageMessage == null ? "/" + name : usageMessage;
    }

    public String getName() {
        return name;
    }
}
