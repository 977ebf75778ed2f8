// Stand-in for Bukkit's Server: its version and plug-in manager; standin.StandInServer runs it.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public class Server {
    private final String bukkitVersion;
    private final PluginManager pluginManager = new PluginManager();

    public Server(String bukkitVersion) {
        this.bukkitVersion = bukkitVersion;
    }

    public String getBukkitVersion() {
        return bukkitVersion;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }
}
