// Stand-in for the host: a console server.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Supplier;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;

/**
 * Runs no world, unlike a real server: each stdin line joins a player, posts player ticks,
 * dispatches a slash command, moves a player or posts one Forge event for a named player, printing
 * whether the bus cancelled it, until end of input or a stop line.
 */
public class ConsoleServer {
    private static final Map<String, Supplier<Event>> ACTIONS = Map.of(
        "break", BlockEvent.BreakEvent::new, "place", BlockEvent.EntityPlaceEvent::new,
        "multiplace", BlockEvent.EntityMultiPlaceEvent::new, "interact", PlayerInteractEvent::new,
        "attack", AttackEntityEvent::new, "use", LivingEntityUseItemEvent.Start::new,
        "using", LivingEntityUseItemEvent.Tick::new, "finish", LivingEntityUseItemEvent.Finish::new,
        "release", LivingEntityUseItemEvent.Stop::new, "hurt", LivingAttackEvent::new);
    private static Object mod;

    public static void main(String[] args) throws Exception {
        run(args[0], new File(args[1]), new BufferedReader(new InputStreamReader(System.in)), System.out);
    }

    public static void run(String modClass, File folder, BufferedReader in, PrintStream out) throws Exception {
        // The mod is instantiated once per JVM, so repeated run calls reuse it but post fresh
        // command-registration and start events.
        if (mod == null) {
            Class<?> type = Class.forName(modClass);
            out.println("[console] loading " + type.getAnnotation(Mod.class).value());
            mod = type.getConstructor().newInstance();
        }
        var bus = MinecraftForge.EVENT_BUS;
        Map<UUID, ServerPlayer> players = new LinkedHashMap<>();
        MinecraftServer server = new MinecraftServer(folder, new MinecraftServer.PlayerList(players), out);
        CommandDispatcher dispatcher = new CommandDispatcher();
        bus.post(new RegisterCommandsEvent(dispatcher));
        bus.post(new ServerStartedEvent(server));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            String[] words = line.split(" ");
            try {
                ServerPlayer player = line.startsWith("/") ? null : server.m_6846_().m_11255_(words[0]);
                String action = player == null ? line : line.substring(words[0].length() + 1);
                if (words[0].equals("join")) {
                    UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + words[1]).getBytes());
                    player = new ServerPlayer(id, words[1], words.length > 2 ? Integer.parseInt(words[2]) : 0);
                    player.m_8999_(level(server, "overworld"), 0, 64, 0, 0, 0);
                    players.put(id, player);
                } else if (line.equals("tick")) {
                    for (ServerPlayer each : players.values()) {
                        bus.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, each));
                        bus.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, each));
                    }
                    players.values().forEach(out::println);
                } else if (action.startsWith("/")) {
                    var parse = dispatcher.parse(action.substring(1), new CommandSourceStack(server, player));
                    out.println(bus.post(new CommandEvent(parse)) ? "cancelled" : "result " + dispatcher.execute(parse));
                } else if (words[1].equals("move")) {
                    player.m_8999_(level(server, words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
                        Double.parseDouble(words[5]), Float.parseFloat(words[6]), Float.parseFloat(words[7]));
                } else {
                    Event event = Objects.requireNonNull(ACTIONS.get(action), "unknown player or action").get();
                    event.entity = player;
                    out.println((bus.post(event) ? "cancelled" : "allowed")
                        + (event instanceof PlayerInteractEvent interact ? " " + interact.result : ""));
                }
            } catch (Exception e) {
                out.println("error " + e.getMessage());
            }
        }
        bus.post(new ServerStoppingEvent());
    }

    private static ServerLevel level(MinecraftServer server, String dimension) {
        ServerLevel level = server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(dimension)));
        return Objects.requireNonNull(level, "no such dimension");
    }
}
