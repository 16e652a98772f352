// Stand-in for Bukkit's API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {

    private final PluginDescriptionFile description = new PluginDescriptionFile(getResource("plugin.yml"));
    private FileConfiguration config;

    private InputStream getResource(String name) {
        return getClass().getClassLoader().getResourceAsStream(name);
    }

    private File getConfigFile() {
        return new File("plugins/" + getDescription().getName() + "/config.yml");
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    // Read once from plugins/<name>/config.yml; the bundled config.yml gives the keys it lacks.
    public FileConfiguration getConfig() {
        if (config == null) {
            Map<String, Object> values = new Yaml().load(getResource("config.yml"));
            File file = getConfigFile();
            if (file.exists()) {
                // A read or YAML error throws here, unlike Bukkit, which logs it and keeps a
                // config holding only the bundled defaults.
                try (InputStream stream = new FileInputStream(file)) {
                    Map<String, Object> saved = new Yaml().load(stream);
                    if (saved != null) {
                        values.putAll(saved);
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            config = new FileConfiguration(values);
        }
        return config;
    }

    public void saveDefaultConfig() {
        File file = getConfigFile();
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream bundled = getResource("config.yml")) {
                Files.copy(bundled, file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
