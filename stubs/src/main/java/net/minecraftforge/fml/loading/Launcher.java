// Plain stand-in of the host's start (Forge's mod loader and the single-player game): boots the mod on this stand-in, not the game's code.
package net.minecraftforge.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.BlockPos;
import net.minecraft.data.DataGenerator;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ClientRegistry;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.forge.event.lifecycle.GatherDataEvent;
import net.minecraftforge.network.LocalNetwork;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.GameData;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * Does the host's part and no more: finds META-INF/mods.toml and the @Mod class of its mod id, constructs it with its
 * mod bus current, registers its @Mod.EventBusSubscriber classes, fires the registry, capability, setup and client
 * registration events in Forge's order, runs the reload listeners, and makes a world with one player (server and
 * client side). With --data DIR it fires GatherDataEvent instead and writes the providers' files under DIR.
 * Tests call {@link #boot} once and then act as the player does through the fields below.
 */
public final class Launcher {
    private static Launcher game;

    public final String modId;
    public final IEventBus modBus;
    public final Class<?> modClass;
    public ServerLevel level;
    public ServerPlayer player;
    public Minecraft mc;
    public ClientLevel clientLevel;
    public LocalPlayer localPlayer;
    private final List<Path> dataPacks = new ArrayList<>();
    private final List<PreparableReloadListener> reloadListeners = new ArrayList<>();

    private Launcher(String modId, Class<?> modClass, List<Class<?>> modClasses) {
        this.modId = modId;
        this.modClass = modClass;
        FMLJavaModLoadingContext.setCurrent(new FMLJavaModLoadingContext(modId));
        this.modBus = FMLJavaModLoadingContext.get().getModEventBus();
    }

    /** Usage: [--data DIR] [--datapack DIR]... [--server] */
    public static void main(String[] args) throws Exception {
        List<String> list = Arrays.asList(args);
        int data = list.indexOf("--data");
        if (data >= 0) {
            Launcher launcher = load(Dist.CLIENT);
            launcher.runData(Paths.get(list.get(data + 1)));
            System.out.println("Data written under " + list.get(data + 1));
            return;
        }
        List<Path> packs = new ArrayList<>();
        for (int i = 0; i < args.length - 1; i++) {
            if (args[i].equals("--datapack")) {
                packs.add(Paths.get(args[i + 1]));
            }
        }
        Launcher launcher = boot(list.contains("--server") ? Dist.DEDICATED_SERVER : Dist.CLIENT, packs);
        System.out.println(launcher.summary());
    }

    /** The game, booted once (client dist) for the whole run. */
    public static synchronized Launcher boot() {
        return game != null ? game : boot(Dist.CLIENT, List.of());
    }

    public static synchronized Launcher boot(Dist dist, List<Path> dataPacks) {
        if (game != null) {
            throw new IllegalStateException("the game is already booted");
        }
        Launcher launcher = load(dist);
        launcher.dataPacks.addAll(dataPacks);
        launcher.setup();
        launcher.startServer();
        launcher.makeWorld();
        game = launcher;
        return launcher;
    }

    // 1-4: mods.toml, FMLEnvironment.dist, the @Mod class constructed with its mod bus current, its subscribers registered
    private static Launcher load(Dist dist) {
        FMLEnvironment.dist = dist;
        try {
            URL toml = Launcher.class.getClassLoader().getResource("META-INF/mods.toml");
            if (toml == null) {
                throw new IllegalStateException("no META-INF/mods.toml on the class path");
            }
            Config config;
            try (InputStream in = toml.openStream()) {
                config = new TomlParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
            List<Config> mods = config.get("mods");
            // Only the first [[mods]] entry is read; Forge loads every mod the file lists.
            String modId = mods.get(0).get("modId");
            List<Class<?>> classes = classesBeside(toml);
            Class<?> modClass = classes.stream()
                    .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                    .findFirst().orElseThrow(() -> new IllegalStateException("no @Mod(\"" + modId + "\") class"));
            ModList.get().addLoaded("minecraft");
            ModList.get().addLoaded("forge");
            ModList.get().addLoaded(modId);
            // Every declared dependency counts as loaded here; Forge lists only mods that are
            // present and fails on a missing mandatory one.
            for (Config dep : config.<List<Config>>getOrElse(List.of("dependencies", modId), List.of())) {
                ModList.get().addLoaded(dep.get("modId"));
            }
            Launcher launcher = new Launcher(modId, modClass, classes);
            ModLoadingContext.get().setActiveNamespace(modId);
            modClass.getDeclaredConstructor().newInstance();
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub != null && Arrays.asList(sub.value()).contains(dist)
                        && (sub.modid().isEmpty() || sub.modid().equals(modId))) {
                    sub.bus().bus().register(c);
                }
            }
            // 5: the registry events fill the DeferredRegisters; then the capabilities
            GameData.fireRegistryEvents(launcher.modBus);
            launcher.modBus.post(new RegisterCapabilitiesEvent());
            return launcher;
        } catch (IOException | ReflectiveOperationException | URISyntaxException e) {
            throw new IllegalStateException("the mod could not be loaded", e);
        }
    }

    // the classes in the folder or jar that holds the mod's mods.toml
    private static List<Class<?>> classesBeside(URL toml) throws IOException, URISyntaxException {
        Path root;
        if (toml.getProtocol().equals("jar")) {
            root = Paths.get(((JarURLConnection) toml.openConnection()).getJarFileURL().toURI());
            root = java.nio.file.FileSystems.newFileSystem(root).getPath("/");
        } else {
            root = Paths.get(toml.toURI()).getParent().getParent();
        }
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : files.filter(f -> f.toString().endsWith(".class")).sorted().collect(Collectors.toList())) {
                String name = root.relativize(p).toString().replace('/', '.').replace('\\', '.');
                try {
                    classes.add(Class.forName(name.substring(0, name.length() - 6), false, Launcher.class.getClassLoader()));
                } catch (ClassNotFoundException | LinkageError e) {
                    // a class that cannot be loaded here is not a subscriber
                }
            }
        }
        return classes;
    }

    // 5: common setup, then on the client its setup, renderers, translations and the model bake
    private void setup() {
        modBus.post(new FMLCommonSetupEvent());
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            // Only this mod's en_us file is read; the game merges every namespace's files for the
            // chosen language over en_us.
            Map<String, String> lang = language(modId + ":lang/en_us.json");
            I18n.setLanguage(lang);
            TranslatableComponent.translator = key -> lang.getOrDefault(key, key);
            mc = Minecraft.m_91087_();
            mc.m_91304_().reload(modBus, ForgeRegistries.ITEMS.getKeys(), ForgeRegistries.BLOCKS.getKeys());
        }
    }

    private static Map<String, String> language(String id) {
        ResourceLocation loc = new ResourceLocation(id);
        URL url = Launcher.class.getClassLoader().getResource("assets/" + loc.m_135827_() + "/" + loc.m_135815_());
        if (url == null) {
            return Map.of();
        }
        try (InputStream in = url.openStream()) {
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, String>>() { }.getType());
        } catch (IOException e) {
            return Map.of();
        }
    }

    // the server starts: AddReloadListenerEvent, then the listeners run over the class path's data and the data packs
    private void startServer() {
        AddReloadListenerEvent event = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(event);
        reloadListeners.addAll(event.getListeners());
        reload();
    }

    /** Runs the reload listeners again (as /reload does), over the class path's data and every data pack given. */
    public void reload(Path... morePacks) {
        dataPacks.addAll(Arrays.asList(morePacks));
        List<Path> roots = new ArrayList<>();
        try {
            for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("data"))) {
                if (url.getProtocol().equals("jar")) {
                    roots.add(Paths.get(((JarURLConnection) url.openConnection()).getJarFileURL().toURI()));
                } else {
                    roots.add(Paths.get(url.toURI()).getParent());
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        roots.addAll(dataPacks);
        ResourceManager manager = ResourceManager.of(roots);
        for (PreparableReloadListener listener : reloadListeners) {
            listener.reload(manager, ProfilerFiller.EMPTY);
        }
    }

    // 6: a level with a player; on the client its view of the level and the local player sharing the inventory
    private void makeWorld() {
        level = new ServerLevel();
        player = new ServerPlayer(level, BlockPos.f_121853_, 0.0F);
        LocalNetwork.serverPlayer = () -> player;
        level.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        if (mc != null) {
            clientLevel = new ClientLevel(level);
            localPlayer = new LocalPlayer(mc, clientLevel);
            localPlayer.shareInventoryOf(player);
            mc.f_91073_ = clientLevel;
            mc.f_91074_ = localPlayer;
            mc.f_91072_ = new MultiPlayerGameMode(mc);
            mc.f_91072_.serverPlayer = player;
            clientLevel.m_7967_(localPlayer);
            syncPlayer();
        }
    }

    /** The player's own movement goes from the client to the server, as the game sends it. */
    public void syncPlayer() {
        if (localPlayer != null) {
            // Position is copied as is; the game sends movement packets that the server checks.
            player.m_7678_(localPlayer.m_20185_(), localPlayer.m_20186_(), localPlayer.m_20189_(),
                    localPlayer.m_146908_(), localPlayer.m_146909_());
            player.m_20260_(localPlayer.m_6144_());
        }
    }

    /** Game ticks: each a client tick (keys, client events) then a server tick (entities, block entities, items). */
    public void tick(int ticks) {
        // Client and server ticks alternate on this thread; in the game the integrated server
        // ticks on its own thread.
        for (int i = 0; i < ticks; i++) {
            if (mc != null) {
                syncPlayer();
                mc.runTick();
            }
            syncPlayer();
            level.tick();
        }
    }

    /** One rendered frame on the client. */
    public void frame() {
        mc.renderFrame(1.0F);
    }

    /** The player leaves and joins again: a new server player restored from the old one, and the log-in event. */
    public ServerPlayer respawn(boolean keepEverything) {
        ServerPlayer old = player;
        player = old.respawn(keepEverything);
        if (localPlayer != null) {
            localPlayer.shareInventoryOf(player);
            mc.f_91072_.serverPlayer = player;
        }
        return player;
    }

    /** The player logs out and in again. */
    public void relog() {
        // Only the log-in event, on the same player; the game also fires PlayerLoggedOutEvent and
        // builds a new ServerPlayer.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    // 7: GatherDataEvent on the mod bus, then the generator writes its providers' files
    public void runData(Path out) throws IOException {
        DataGenerator generator = new DataGenerator(out);
        modBus.post(new GatherDataEvent(generator, true, true, false, false));
        generator.m_123917_();
    }

    /** What the mod registered, in short. */
    public String summary() {
        StringBuilder sb = new StringBuilder(modId + " loaded (" + FMLEnvironment.dist + ")\n");
        sb.append("  registered:");
        for (IForgeRegistry<?> reg : ForgeRegistries.all()) {
            sb.append(' ').append(reg.getRegistryName().m_135815_()).append('=').append(countOwn(reg.getKeys()));
        }
        sb.append("\n  capabilities: ").append(CapabilityManager.INSTANCE.getRegisteredNames().size());
        NetworkRegistry.getChannels().forEach((name, channel) ->
                sb.append("\n  channel ").append(name).append(": ").append(channel.getMessageCount()).append(" packets"));
        if (mc != null) {
            sb.append("\n  key mappings: ").append(ClientRegistry.getKeyBindings().size());
            sb.append("\n  client configs: ").append(ModLoadingContext.CONFIGS.stream()
                    .map(c -> c.getFileName()).collect(Collectors.joining(", ")));
            sb.append("\n  entity renderers: ").append(net.minecraft.client.renderer.entity.EntityRenderers.getProviders().size());
            sb.append(", block entity renderers: ")
                    .append(net.minecraft.client.renderer.blockentity.BlockEntityRenderers.getProviders().size());
            String pkg = modClass.getPackageName();
            sb.append("\n  models replaced: ").append(mc.m_91304_().getModelRegistry().values().stream()
                    .filter(m -> m.getClass().getName().startsWith(pkg + ".")).count());
        }
        sb.append("\n  world: level with player ").append(player.m_142081_());
        return sb.toString();
    }

    private long countOwn(Collection<ResourceLocation> keys) {
        return keys.stream().filter(k -> k.m_135827_().equals(modId)).count();
    }
}
