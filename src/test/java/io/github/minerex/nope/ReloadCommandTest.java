/*
 * Tests /nope-reload: that it re-reads config.yml from disk, and that ops, holders of nope.reload
 * and the console may run it while others are refused.
 */
package io.github.minerex.nope;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ReloadCommandTest extends ServerTest {

    @Test
    void reloadPicksUpTheEditedConfig() throws Exception {
        start();
        // Edits the file on disk after enable, so the later /pl must show the edited message.
        writeConfig(config().replace(DEFAULT_MESSAGE, "&cEdited."));
        assertEquals("[Alex] §6[Nope] §aConfiguration reloaded!\n", run("op Alex", "Alex /nope-reload"));
        assertTrue(run("Steve /pl").startsWith("[Steve] §6[Nope] §cEdited.\n"));
    }

    @Test
    void reloadNeedsPermissionButNotFromTheConsole() throws Exception {
        start();
        assertEquals("[Steve] §6[Nope] §cYou don't have permission to do this!\n", run("Steve /nope-reload"));
        assertEquals("[Bob] §6[Nope] §aConfiguration reloaded!\n", run("perm Bob nope.reload", "Bob /nope-reload"));
        // The console's reply carries no colour codes, unlike a player's.
        assertEquals("[CONSOLE] [Nope by Sampledev] Configuration reloaded!\n", run("/nope-reload"));
    }
}
