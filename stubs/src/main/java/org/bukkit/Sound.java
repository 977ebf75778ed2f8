// Stand-in for Bukkit's Sound: the names the plug-in looks up (GHAST_SCREAM2 is 1.8's, ENTITY_GHAST_HURT 1.9's on).
package org.bukkit;

public enum Sound {
    /**
     * Both names exist at any version here, unlike on a real server.
     */
    GHAST_SCREAM2, ENTITY_GHAST_HURT
}
