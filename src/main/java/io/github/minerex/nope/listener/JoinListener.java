/*
 * Tells joining players who hold nope.updater, or are op, that a newer version exists.
 */
package io.github.minerex.nope.listener;

import io.github.minerex.nope.Nope;
import io.github.minerex.nope.util.Language;
import io.github.minerex.nope.util.Updater;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {

    @EventHandler
    public void onOpJoin(PlayerJoinEvent e) {
        if (Nope.getInstance().checkPerms(e.getPlayer(), "updater")) {
            // Every qualifying join makes a fresh blocking online check on the event thread.
            if (Updater.isNewVersionAvailable()) {
                e.getPlayer().sendMessage(Language.PREFIX + Language.NEW_VERSION);
            }
        }
    }
}
