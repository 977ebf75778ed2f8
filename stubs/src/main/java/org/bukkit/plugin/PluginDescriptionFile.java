// Stand-in for Bukkit's PluginDescriptionFile: the name, version, main class and commands of a plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final String name, version, main;
    private final Map<String, Object> commands;

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) throws InvalidDescriptionException {
        try {
            Map<String, Object> map = new Yaml().load(stream);
            // Takes the name as written; Bukkit's also validates its characters and turns spaces
            // into underscores.
            name = map.get("name").toString();
            version = map.get("version").toString();
            main = map.get("main").toString();
            Map<String, Object> declared = (Map<String, Object>) map.get("commands");
            commands = declared == null ? Collections.emptyMap() : declared;
        } catch (RuntimeException e) {
            throw new InvalidDescriptionException(e);
        }
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public Map<String, Object> getCommands() {
        return commands;
    }
}
