/*
 * Checks start-up: the log lines on enable, that the config on disk matches the bundled default,
 * and that the metrics chart counts blocked commands.
 */
package io.github.minerex.nope;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NopeTest extends ServerTest {

    @Test
    void enableWritesEveryDefaultAndLogs() throws Exception {
        String log = start();
        assertTrue(log.contains("[INFO] [Nope by Sampledev] Working!"), log);
        assertTrue(log.contains("[INFO] [Nope by Sampledev] Metrics hooked!"), log);
        assertTrue(log.contains("[INFO] [Nope by Sampledev] Plugin is up to date. Yaaay!"), log);
        assertEquals(defaultConfig(), config());
    }

    @Test
    void oldBlockMessageBecomesThePluginsEntry() throws Exception {
        // An old-style top-level block_message is carried into the plugins entry's message, and
        // the rest of the file stays at the default.
        writeConfig("block_message: '&cNo plugins.'\n");
        start();
        assertEquals(defaultConfig().replace(DEFAULT_MESSAGE, "&cNo plugins."), config());
    }

    @Test
    void metricsReportTheRunningCountOfBlockedCommands() throws Exception {
        start();
        // /help is not blocked, so only /pl and /plugins count, giving 2.
        run("Steve /pl", "Steve /help", "Steve /plugins");
        Metrics.latest.submitData();
        assertTrue(output().contains("[INFO] [bStats stand-in] commands_blocked: 2"));
    }
}
