/*
 * Drives the plug-in's command blocking through the server's console and compares the exact
 * printed lines. A blocked command prints the prefixed message to the player and then the
 * punishment line, unless the player is spared. Each test starts a fresh server, using the default
 * config unless the test writes its own first.
 */
package io.github.minerex.nope;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CommandListenersTest extends ServerTest {
    static final String BLOCKED = "[Steve] §6[Nope] §cSorry, you can't display the list of plugins.\n";
    static final String SCREAM = "Steve hears ENTITY_GHAST_HURT at volume 100.0, pitch 1.0\n";

    @Test
    void blockedCommandIsCancelledToldAndPunished() throws Exception {
        start();
        assertEquals(BLOCKED + SCREAM, run("Steve /pl"));
    }

    @Test
    void matchesNameAliasLabelAndCaseAsWholeWords() throws Exception {
        start();
        // Upper case, extra spaces, trailing arguments and a namespace prefix on an alias still
        // match the blocked entry.
        for (String command : new String[] {"/plugins", "/PL", "/  pl x", "/bukkit:Plugins"}) {
            assertEquals(BLOCKED + SCREAM, run("Steve " + command), command);
        }
        // Commands that only start with the blocked name, or contain it as an argument, are not
        // cancelled and reach dispatch, which prints "ran".
        for (String command : new String[] {"/plx", "/plugin", "/help pl"}) {
            assertEquals("Steve ran " + command + "\n", run("Steve " + command));
        }
    }

    @Test
    void opAndEntryPermissionPassUnpunished() throws Exception {
        start();
        assertEquals("Alex ran /pl\n", run("op Alex", "Alex /pl"));
        assertEquals("Bob ran /pl\n", run("perm Bob nope.plugins", "Bob /pl"));
    }

    @Test
    void invulnerablePlayerIsBlockedButSpared() throws Exception {
        start();
        // The invulnerable node skips only the punishment: the message is still sent, and no "ran"
        // line shows the command was still cancelled.
        assertEquals(BLOCKED, run("perm Steve nope.invulnerable", "Steve /pl"));
    }

    @Test
    void screamPicksTheSoundOfTheServerVersion() throws Exception {
        start("1.21.8-R0.1-SNAPSHOT");
        assertEquals(BLOCKED + SCREAM, run("Steve /pl"));
        start("1.8.8-R0.1-SNAPSHOT");
        assertEquals(BLOCKED + "Steve hears GHAST_SCREAM2 at volume 100.0, pitch 0.7\n", run("Steve /pl"));
    }

    @Test
    void entryWithoutAliasesAppliesItsPunishmentOrLogsAnUnknownOne() throws Exception {
        writeConfig("blocked_commands:\n  ban:\n    message: '&cNo.'\n    punishment: teleport\n"
                + "  kick:\n    message: '&cNo.'\n    punishment: slap\n");
        start();
        // Teleport puts the player 10 blocks above the spawn height: y 64 becomes 74.
        assertEquals("[Steve] §6[Nope] §cNo.\nSteve is teleported to world 0.0, 74.0, 0.0\n", run("Steve /ban Alex"));
        assertEquals("[Steve] §6[Nope] §cNo.\n[SEVERE] [Nope by Sampledev] There is no such punishment name as slap.\n",
                run("Steve /kick Alex"));
    }
}
