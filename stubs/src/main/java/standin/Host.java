// Stand-in host example: loads the mod the way the game does and drives it.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public final class Host {
    private static Host loaded;

    public final String modId;
    public final Object mod;

    private Host(String modId, Object mod) {
        this.modId = modId;
        this.mod = mod;
    }

    /** Loads the mod found on the classpath once: builds it, subscribes it, posts the loading events. */
    public static synchronized Host load() throws Exception {
        if (loaded != null) {
            return loaded;
        }
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        // Reads only the first mods.toml the loader finds and only the first modId in it; Forge
        // loads every mod listed in every mods.toml.
        URL toml = loader.getResource("META-INF/mods.toml");
        if (toml == null) {
            throw new IllegalStateException("No META-INF/mods.toml on the classpath");
        }
        String text;
        try (InputStream in = toml.openStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(text);
        if (!id.find()) {
            throw new IllegalStateException("mods.toml names no modId");
        }
        String modId = id.group(1);

        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        Class<?> modClass = null;
        List<Class<?>> subscribers = new ArrayList<>();
        for (String name : classNames(toml)) {
            Class<?> type = Class.forName(name, false, loader);
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                modClass = type;
            }
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // Ignores the subscriber's dist list and takes a class only when its modid names this
            // mod, so the default empty modid is never taken; Forge also checks the dist and
            // treats a missing modid as the mod of the same file.
            if (subscriber != null && subscriber.modid().equals(modId)) {
                subscribers.add(type);
            }
        }
        if (modClass == null) {
            throw new IllegalStateException("No @Mod(\"" + modId + "\") class found");
        }
        Object mod = modClass.getDeclaredConstructor().newInstance();
        for (Class<?> type : subscribers) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }

        for (ForgeRegistry<?> registry : List.copyOf(ForgeRegistries.all())) {
            modBus.post(new RegisterEvent(registry.getRegistryKey()));
        }
        modBus.post(new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS));
        modBus.post(new SpawnPlacementRegisterEvent());
        // Both setup events are posted one after the other on this thread; Forge posts client
        // setup only on the client and runs each mod's setup in parallel.
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        Minecraft client = Minecraft.m_91087_();
        modBus.post(new RegisterKeyMappingsEvent());
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(client.m_167973_()));
        modBus.post(new EntityRenderersEvent.RegisterRenderers(client.m_91290_()));
        loaded = new Host(modId, mod);
        return loaded;
    }

    /** The classes beside the mods.toml: in its folder tree or its jar. */
    private static List<String> classNames(URL toml) throws IOException, URISyntaxException {
        List<String> names = new ArrayList<>();
        if ("jar".equals(toml.getProtocol())) {
            try (JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
                jar.stream().map(e -> e.getName()).filter(n -> n.endsWith(".class"))
                        .forEach(n -> names.add(n.substring(0, n.length() - 6).replace('/', '.')));
            }
            return names;
        }
        Path root = Paths.get(toml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            files.map(p -> root.relativize(p).toString()).filter(n -> n.endsWith(".class") && !n.contains("-"))
                    .forEach(n -> names.add(n.substring(0, n.length() - 6).replace(java.io.File.separatorChar, '.')));
        }
        return names;
    }

    /** Starts a fresh server with an overworld and one op player at (0.5, 64, 0.5) in it; the mod registers its commands. */
    public static ServerPlayer startServer() {
        MinecraftServer server = new MinecraftServer(0L);
        ServerLifecycleHooks.setCurrentServer(server);
        ServerLevel overworld = server.m_129783_();
        ServerPlayer player = new ServerPlayer(overworld, "Dev");
        player.m_6034_(0.5, 64, 0.5);
        player.opLevel = 4;
        overworld.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
        return player;
    }

    /** Types a line as the player's chat command; returns the chat lines the player got from it, failures included. */
    public static List<String> type(ServerPlayer player, String line) {
        int seen = player.chat.size();
        player.m_20194_().m_129892_().m_230957_(player.m_20203_(), line);
        return player.chat.subList(seen, player.chat.size()).stream().map(Component::getString).toList();
    }

    public static void main(String[] args) throws Exception {
        Host host = load();
        System.out.println("Loaded mod " + host.modId + " (" + host.mod.getClass().getName() + ")");
        for (ForgeRegistry<?> registry : ForgeRegistries.all()) {
            List<String> ids = registry.getKeys().stream().filter(k -> k.m_135827_().equals(host.modId))
                    .map(ResourceLocation::toString).toList();
            if (!ids.isEmpty()) {
                System.out.println(registry.getRegistryKey().m_135782_() + ": " + String.join(", ", ids));
            }
        }
        ServerPlayer player = startServer();
        if (args.length > 0) {
            for (String line : args) {
                type(player, line).forEach(System.out::println);
            }
        } else {
            new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)).lines()
                    .forEach(line -> type(player, line).forEach(System.out::println));
        }
    }
}
