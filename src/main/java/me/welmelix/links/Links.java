/*
 * Handles a proxy chat command that shows links stored in a YAML file, reloading that file from
 * disk on every call. With no arguments it prints a header and one line per key under "Links".
 * With one argument it sends a clickable message that opens the URL stored for the matching key.
 * Any other argument count sends nothing.
 */
package me.welmelix.links;

import java.io.IOException;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.plugin.Command;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class Links extends Command {

    public Links() {
        // Registers the command under the name "link", so players type /link.
        super("link");
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (args.length == 0) {
            sender.sendMessage(new TextComponent(""));
            sender.sendMessage(new TextComponent(Main.getInstance().header));
            sender.sendMessage(new TextComponent(""));

            try {
                // If loading throws, the error goes to the console and the stack trace, and the
                // sender still gets the header and the trailing blank line.
                Configuration config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(Main.getInstance().links_file);
                for (String s : config.getSection("Links").getKeys()) {
                    sender.sendMessage(new TextComponent("§b" + s + "§f: /link " + s));
                }
            } catch (IOException e) {
                BungeeCord.getInstance().getConsole().sendMessage(new TextComponent("§c[WelmelixLinks] Ocorreu um erro grave ao carregar os Links!"));
                e.printStackTrace();
            }
            sender.sendMessage(new TextComponent(""));
        }

        if (args.length == 1) {
            try {
                Configuration config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(Main.getInstance().links_file);
                for (String s : config.getSection("Links").getKeys()) {
                    // Matching ignores case, so "/link Discord" matches the key "discord". If two
                    // keys differ only by case, both send a message. If no key matches, nothing is
                    // sent.
                    if (args[0].equalsIgnoreCase(s)) {
                        TextComponent message = new TextComponent(Main.getInstance().click_msg);
                        // The URL is read from the path "Links." plus the key as it is written in
                        // the file, not as the sender typed it.
                        message.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, config.getString("Links." + s)));

                        sender.sendMessage(new TextComponent(""));
                        sender.sendMessage(message);
                        sender.sendMessage(new TextComponent(""));
                    }
                }
            } catch (IOException e) {
                BungeeCord.getInstance().getConsole().sendMessage(new TextComponent("§c[WelmelixLinks] Ocorreu um erro grave ao carregar os Links!"));
                e.printStackTrace();
            }
        }
    }
}
