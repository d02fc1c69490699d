/* Stand-in for a configuration's options (not the real API). Missing keys always come from the defaults and nothing is saved, so copyDefaults has nothing to do. */
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

    public FileConfigurationOptions copyDefaults(boolean value) {
        return this;
    }
}
