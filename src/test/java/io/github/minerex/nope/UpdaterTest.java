/*
 * Tests the update check against the version text served by ServerTest. A newer version is logged
 * at start and announced on join to ops and to nope.updater holders. A matching or unreachable one
 * is reported as up to date, and nothing is announced.
 */
package io.github.minerex.nope;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class UpdaterTest extends ServerTest {
    static final String NOTICE = "§6[Nope] §aNew version is available to download!\n";

    @Test
    void newerVersionIsLoggedAndToldToPermittedPlayers() throws Exception {
        servedVersion = "1.1.0";
        assertTrue(start().contains("[WARNING] [Nope by Sampledev] A new version is available: 1.1.0!"));
        assertEquals("[Alex] " + NOTICE, run("op Alex", "join Alex"));
        assertEquals("[Bob] " + NOTICE, run("perm Bob nope.updater", "join Bob"));
        // Steve has neither op nor the node, so he gets nothing.
        assertEquals("", run("join Steve"));
    }

    @Test
    void sameVersionIsUpToDate() throws Exception {
        assertTrue(start().contains("Plugin is up to date. Yaaay!"));
        assertEquals("", run("op Alex", "join Alex"));
    }

    @Test
    void unreachableServerCountsAsUpToDate() throws Exception {
        // Port 1 is expected to refuse the connection, so the check fails.
        System.setProperty("nope.updateUrl", "http://127.0.0.1:1/nope.txt");
        assertTrue(start().contains("Plugin is up to date. Yaaay!"));
        assertFalse(run("op Alex", "join Alex").contains(NOTICE));
    }
}
