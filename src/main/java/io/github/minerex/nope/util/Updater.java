/*
 * Compares the version in the bundled plugin.yml with the first line of a text file fetched over
 * the network. Every call does a fresh blocking read, and nothing is cached. An IO or parse
 * failure is logged with a stack trace. isNewVersionAvailable then reports false, and
 * getOnlineVersionName returns null.
 */
package io.github.minerex.nope.util;

import io.github.minerex.nope.Nope;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.logging.Level;

import org.bukkit.plugin.InvalidDescriptionException;
import org.bukkit.plugin.PluginDescriptionFile;

public class Updater {
    private static String checkOnlineVersion() throws IOException {
        // The nope.updateUrl system property, when set, replaces the default address.
        URL versionUrl = new URL(System.getProperty("nope.updateUrl", "https://updates.example/versions/nope.txt"));
        try (BufferedReader in = new BufferedReader(new InputStreamReader(versionUrl.openStream()))) {
            // Only the first line counts as the version. An empty response yields null.
            return in.readLine();
        }
    }

    /**
     * This fetch is separate from the one in isNewVersionAvailable, so the name it returns comes
     * from another request.
     */
    public static String getOnlineVersionName() {
        try {
            return checkOnlineVersion();
        } catch (IOException e) {
            Nope.getInstance().logWithPrefix("An error occurred! Error details:", Level.SEVERE);
            e.printStackTrace();
            Nope.getInstance().logWithPrefix("Please create a ticket on the plugin's page with the error above, it would really help me to fix this bug. - Sampledev, your dev", Level.INFO);
            return null;
        }
    }

    public static boolean isNewVersionAvailable() {
        PluginDescriptionFile pluginDescriptionFile = null;
        // The version is parsed from the plugin.yml packed in the plugin's own jar.
        try (InputStream yamlStream = Nope.getInstance().getResource("plugin.yml")) {
            pluginDescriptionFile = new PluginDescriptionFile(yamlStream);
        } catch (InvalidDescriptionException | IOException e) {
            Nope.getInstance().logWithPrefix("An error occurred! Error details:", Level.SEVERE);
            e.printStackTrace();
            Nope.getInstance().logWithPrefix("Please create a ticket on the plugin's page with the error above, it would really help me to fix this bug. - Sampledev, your dev", Level.INFO);
        }
        if (pluginDescriptionFile != null) {
            String version = pluginDescriptionFile.getVersion();
            try {
                // The check is exact string inequality. For example, local "1.2" against online
                // "1.2.1" returns true, and a null online line also returns true.
                return !version.equals(checkOnlineVersion());
            } catch (IOException e) {
                Nope.getInstance().logWithPrefix("An error occurred! Error details:", Level.SEVERE);
                e.printStackTrace();
                Nope.getInstance().logWithPrefix("Please create a ticket on the plugin's page with the error above, it would really help me to fix this bug. - Sampledev, your dev", Level.INFO);
            }
        }
        // Reached when plugin.yml could not be parsed or the online fetch threw.
        return false;
    }
}
