package me.welmelix.links;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.plugin.Plugin;

public class Main extends Plugin {

    private static Main instance;

    public String msg_1;
    public String msg_2;
    public File links_file;

    public static Main getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        instance = this;
        msg_1 = "§aLinks:";
        msg_2 = "§aClique aqui para abrir o link!";
        links_file = new File(getDataFolder(), "links.yml");
        if (!links_file.exists()) {
            try {
                getDataFolder().mkdirs();
                Files.copy(getResourceAsStream("links.yml"), links_file.toPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        BungeeCord.getInstance().getPluginManager().registerCommand(this, new Links());
    }
}
