/*
 * Sets up the plugin when it is enabled. It stores itself as the shared instance, sets the header
 * and click prompt used in link messages, and copies the bundled links.yml into the data folder if
 * that file is missing. It then registers the Links command with the proxy.
 */
package me.welmelix.links;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.plugin.Plugin;

public class Main extends Plugin {

    /**
     * Assigned in onEnable, so getInstance returns null until the plugin has been enabled.
     */
    private static Main instance;

    public String header;
    public String click_msg;
    public File links_file;

    public static Main getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        instance = this;
        header = "§aLinks:";
        click_msg = "§aClique aqui para abrir o link!";
        links_file = new File(getDataFolder(), "links.yml");
        // The file is copied only when it is absent, so a links.yml edited by the admin is never
        // overwritten.
        if (!links_file.exists()) {
            try {
                // The folder must exist before copying, because Files.copy fails when the parent
                // directory is missing.
                getDataFolder().mkdirs();
                Files.copy(getResourceAsStream("links.yml"), links_file.toPath());
            } catch (IOException e) {
                // A failed copy is only printed, and the command below is still registered.
                e.printStackTrace();
            }
        }
        BungeeCord.getInstance().getPluginManager().registerCommand(this, new Links());
    }
}
