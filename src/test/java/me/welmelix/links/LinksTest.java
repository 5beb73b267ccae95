/*
 * Runs the real onEnable against a mocked BungeeCord whose plugin manager is real. Commands are
 * then dispatched as a console mock, which records every message it is sent. Both tests share one
 * enabled plugin and one recorded list.
 */
package me.welmelix.links;

// Plays the proxy, which no registry serves; main() runs its arguments as a console command.

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.plugin.PluginManager;

public class LinksTest {

    static final List<String> lines = new ArrayList<>();
    /**
     * This answer handles every call on the mock. It reads argument 0 as a BaseComponent.
     */
    static final CommandSender console = mock(CommandSender.class, i -> {
        BaseComponent message = i.getArgument(0);
        lines.add(message.toLegacyText() + (message.getClickEvent() == null ? "" : " " + message.getClickEvent().getValue()));
        return null;
    });

    static void enable(File folder) {
        BungeeCord proxy = mock(BungeeCord.class, RETURNS_DEEP_STUBS);
        // A real PluginManager is needed so that registerCommand and dispatchCommand actually
        // route the command. Deep stubs alone would return an inert mock.
        doReturn(new PluginManager(proxy)).when(proxy).getPluginManager();
        doReturn(console).when(proxy).getConsole();
        BungeeCord.setInstance(proxy);
        // CALLS_REAL_METHODS runs the real onEnable while getDataFolder is stubbed to point at the
        // given folder.
        Main plugin = mock(Main.class, CALLS_REAL_METHODS);
        doReturn(folder).when(plugin).getDataFolder();
        plugin.onEnable();
    }

    static List<String> run(String command) {
        // The same list object is cleared and returned on every call, so a result is overwritten
        // by the next run.
        lines.clear();
        BungeeCord.getInstance().getPluginManager().dispatchCommand(console, command);
        return lines;
    }

    public static void main(String[] args) {
        // Uses a folder relative to the working directory, so an existing links.yml there is used
        // and not replaced.
        enable(new File("plugins/WelmelixLinks"));
        run(String.join(" ", args)).forEach(System.out::println);
    }

    @BeforeClass
    public static void setUp() throws Exception {
        // A fresh temporary directory makes every test class run copy the bundled links.yml.
        enable(Files.createTempDirectory("links").toFile());
    }

    @Test
    public void listsEveryKey() {
        // Expects the keys in the order site, then discord, each wrapped in blank §f lines.
        assertEquals(Arrays.asList("§f", "§f§aLinks:", "§f", "§f§bsite§f: /link site", "§f§bdiscord§f: /link discord", "§f"), run("link"));
    }

    @Test
    public void opensTheKeyInAnyCase() {
        assertEquals(Arrays.asList("§f", "§f§aClique aqui para abrir o link! https://discord.gg/example", "§f"), run("link DISCORD"));
        // An unknown key, or a key followed by an extra argument, produces no output at all.
        assertEquals(Arrays.asList(), run("link loja"));
        assertEquals(Arrays.asList(), run("link site discord"));
    }
}
