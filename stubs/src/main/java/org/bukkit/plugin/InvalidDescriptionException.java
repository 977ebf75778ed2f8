// Stand-in for Bukkit's InvalidDescriptionException: a plugin.yml that can't be read.
package org.bukkit.plugin;

public class InvalidDescriptionException extends Exception {
    public InvalidDescriptionException(Throwable cause) {
        super(cause);
    }
}
