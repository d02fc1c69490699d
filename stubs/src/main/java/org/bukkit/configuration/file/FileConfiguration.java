/*
 * Stand-in for a plug-in's YAML configuration (not the real API), read with SnakeYAML. Paths are
 * dotted ("normal-scroll.name"); a key missing from the file is read from the defaults.
 */
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Object values;
    private final FileConfiguration defaults;

    /** in may be null for an absent file; defaults may be null. */
    public FileConfiguration(InputStream in, FileConfiguration defaults) {
        this.values = in == null ? null : new Yaml().load(in);
        this.defaults = defaults;
    }

    public Object get(String path) {
        Object node = values;
        for (String key : path.split("\\.")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node == null && defaults != null ? defaults.get(path) : node;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object element : (List<?>) value) {
                list.add(String.valueOf(element));
            }
        }
        return list;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public FileConfigurationOptions options() {
        return new FileConfigurationOptions();
    }
}
