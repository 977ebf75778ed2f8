/*
 * Sets up the plug-in tests. A local HTTP server, shared by all tests in a class, serves the
 * version text for the update check, and standard output is captured for each test. Helpers start
 * the server, feed it console lines, and read or write the plug-in's config.yml in a temporary
 * folder for each test. Output is drained on each read, so every call returns only what was
 * printed since the last one.
 */
package io.github.minerex.nope;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Runs the plug-in from target/classes in the stand-in server, with a local version file, and
 * returns what the server prints.
 */
abstract class ServerTest {
    /**
     * The default message as it appears in the YAML text, with the apostrophe doubled by
     * single-quote escaping, so tests can replace it within the file's text.
     */
    static final String DEFAULT_MESSAGE = "&cSorry, you can''t display the list of plugins.";
    /**
     * Body served for /nope.txt; it is reset to 1.0.0 before each test, and a test may change it
     * before calling start.
     */
    static String servedVersion;
    private static HttpServer updates;
    private final PrintStream systemOut = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    @TempDir
    File folder;
    private StandInServer server;

    @BeforeAll
    static void serveVersionFile() throws IOException {
        // Port 0 lets the system pick a free port, which captureOutput reads back.
        updates = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        updates.createContext("/nope.txt", exchange -> {
            byte[] body = servedVersion.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        updates.start();
    }

    @AfterAll
    static void stopServing() {
        updates.stop(0);
    }

    @BeforeEach
    void captureOutput() throws IOException {
        servedVersion = "1.0.0";
        // Points the update check at this local server for every test; a test may override it
        // before start.
        System.setProperty("nope.updateUrl", "http://127.0.0.1:" + updates.getAddress().getPort() + "/nope.txt");
        // UTF-8 here and in output() keeps the § characters intact for exact comparisons.
        System.setOut(new PrintStream(out, true, "UTF-8"));
    }

    @AfterEach
    void restoreOutput() {
        System.setOut(systemOut);
    }

    String start() throws Exception {
        return start("1.20.4-R0.1-SNAPSHOT");
    }

    String start(String bukkitVersion) throws Exception {
        server = new StandInServer(folder, bukkitVersion);
        // Loads the compiled classes folder, so the build must have run first; the returned text
        // is the enable log.
        server.loadPlugin(new File("target/classes"));
        return output();
    }

    String run(String... lines) throws IOException {
        for (String line : lines) server.console(line);
        return output();
    }

    String output() throws IOException {
        String text = out.toString("UTF-8");
        out.reset();
        return text;
    }

    String config() throws IOException {
        return read(configFile());
    }

    void writeConfig(String text) throws IOException {
        // Creates plugins/Nope first, so a config can be written before start, before the plug-in
        // has made its folder.
        configFile().getParentFile().mkdirs();
        Files.write(configFile().toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    static String defaultConfig() throws IOException {
        return read(new File("src/main/resources/config.yml"));
    }

    private File configFile() {
        return new File(folder, "plugins/Nope/config.yml");
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
