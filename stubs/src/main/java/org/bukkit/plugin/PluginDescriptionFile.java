/* Stand-in for a plug-in's plugin.yml as the server reads it (not the real API): name, main class, version, author, commands. */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

    private final String name;
    private final String main;
    private final String version;
    private final List<String> authors = new ArrayList<>();
    private final Map<String, Command> commands = new HashMap<>();

    public PluginDescriptionFile(InputStream in) {
        Map<String, Object> yml = new Yaml().load(in);
        // A missing name, main or version becomes the text "null" here, where Bukkit rejects the
        // file with InvalidDescriptionException.
        name = String.valueOf(yml.get("name"));
        main = String.valueOf(yml.get("main"));
        version = String.valueOf(yml.get("version"));
        // Only author is read here, unlike Bukkit, which also reads an authors list.
        if (yml.get("author") != null) {
            authors.add(yml.get("author").toString());
        }
        Map<?, ?> declared = (Map<?, ?>) yml.get("commands");
        if (declared != null) {
            for (Map.Entry<?, ?> entry : declared.entrySet()) {
                String command = entry.getKey().toString();
                Object usage = ((Map<?, ?>) entry.getValue()).get("usage");
                commands.put(command.toLowerCase(), new Command(command, usage == null ? "/" + command : usage.toString()));
            }
        }
    }

    public String getName() {
        return name;
    }

    public String getMain() {
        return main;
    }

    public String getVersion() {
        return version;
    }

    public List<String> getAuthors() {
        return authors;
    }

    /** By lower-case command name. */
    public Map<String, Command> getCommands() {
        return commands;
    }
}
