/*
 * Lets operators freeze and unfreeze players through commands, and holds each frozen player at a
 * saved spot until released. The only shared state is a concurrent map from player UUID to a saved
 * dimension, position and rotation. /freeze fills it, /unfreeze removes an entry, and the tick and
 * gameplay handlers read it. Each tick pulls a frozen player back to the stored spot, while the
 * block, interaction, attack, item-use and command handlers cancel events caused by a frozen
 * player. The map is written to a pipe-separated text file after each freeze or unfreeze and on
 * shutdown, and is reread once the server has started, which is when the file path first becomes
 * known.
 */
package ar.syvilix.freezeadmin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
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
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod("freezeadmin")
public final class FreezeAdmin {

    public static final String MOD_ID = "freezeadmin";

    /**
     * Keyed by player UUID, so an entry outlives a disconnect and matches the same player again
     * when they return.
     */
    private static final Map<UUID, FrozenPosition> FROZEN = new ConcurrentHashMap<>();
    /**
     * Null until onServerStarted sets it; while null, saveFrozen does nothing and loadFrozen only
     * clears the map.
     */
    private static Path saveFile;

    public FreezeAdmin() {
        // Registering the instance is what routes events to the non-static @SubscribeEvent methods
        // below; without it none of them would run.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onServerStarted(ServerStartedEvent event) {
        // Resolves to config/freezeadmin-frozen.txt under the path from m_6237_; it must be set
        // before loadFrozen, which returns early on a null path.
        saveFile = event.getServer().m_6237_().toPath()
                .resolve("config").resolve("freezeadmin-frozen.txt");
        // loadFrozen clears the map first, so after startup the map holds exactly what the file
        // held.
        loadFrozen();
    }

    @SubscribeEvent
    public void onServerStopping(ServerStoppingEvent event) {
        saveFrozen();
    }

    @SubscribeEvent
    public void registerCommands(RegisterCommandsEvent event) {
        // /freeze <jugador>
        event.getDispatcher().register(
            Commands.m_82127_("freeze")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("jugador", EntityArgument.m_91466_())
                    .executes(ctx -> {
                        // The target is resolved from the "jugador" argument before any state
                        // changes, so a failed lookup leaves the map untouched.
                        ServerPlayer target = EntityArgument.m_91474_(ctx, "jugador");
                        freeze(target);
                        ctx.getSource().m_288197_(
                            () -> Component.m_237113_("Congelaste a " + target.m_36316_().getName() + ".")
                                .m_130940_(ChatFormatting.AQUA),
                            true
                        );
                        // Returns 1 as the command's result on success.
                        return 1;
                    })
                )
        );

        // /unfreeze <jugador>
        event.getDispatcher().register(
            Commands.m_82127_("unfreeze")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("jugador", EntityArgument.m_91466_())
                    .executes(ctx -> {
                        ServerPlayer target = EntityArgument.m_91474_(ctx, "jugador");
                        // The removal result picks the branch: only a real removal saves and
                        // notifies, while an absent entry leaves the file untouched.
                        boolean removed = FROZEN.remove(target.m_20148_()) != null;
                        if (removed) {
                            saveFrozen();
                            target.m_213846_(
                                Component.m_237113_("Fuiste descongelado por un administrador.")
                                    .m_130940_(ChatFormatting.GREEN)
                            );
                            ctx.getSource().m_288197_(
                                () -> Component.m_237113_("Descongelaste a " + target.m_36316_().getName() + ".")
                                    .m_130940_(ChatFormatting.GREEN),
                                true
                            );
                            return 1;
                        } else {
                            ctx.getSource().m_81352_(
                                Component.m_237113_(target.m_36316_().getName() + " no estaba congelado.")
                            );
                            // Returning 0 signals that nothing changed.
                            return 0;
                        }
                    })
                )
        );

        // /freezelist
        event.getDispatcher().register(
            Commands.m_82127_("freezelist")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> {
                    MinecraftServer server = ctx.getSource().m_81377_();
                    List<String> names = new ArrayList<>();
                    // Order follows the map's iteration order, not the order of freezing; a frozen
                    // player who is not found online is listed by raw UUID.
                    for (UUID id : FROZEN.keySet()) {
                        ServerPlayer online = server.m_6846_().m_11259_(id);
                        names.add(online != null ? online.m_36316_().getName() : id.toString());
                    }
                    String text = names.isEmpty()
                        ? "No hay jugadores congelados."
                        : "Congelados: " + String.join(", ", names);
                    ctx.getSource().m_288197_(
                        () -> Component.m_237113_(text).m_130940_(ChatFormatting.YELLOW),
                        false
                    );
                    // The command result is the number of entries listed, 0 when none are frozen.
                    return names.size();
                })
        );
    }

    private static void freeze(ServerPlayer target) {
        // Captures dimension key, coordinates and both rotation angles at this moment; this
        // becomes the anchor that the tick handler restores.
        FrozenPosition pos = new FrozenPosition(
            target.m_9236_().m_46472_(),
            target.m_20185_(), target.m_20186_(), target.m_20189_(),
            target.m_146908_(), target.m_146909_()
        );
        // put replaces any earlier anchor, so freezing an already frozen player moves the anchor
        // to where they stand now.
        FROZEN.put(target.m_20148_(), pos);
        // The same three resets as in the tick handler run at once, so the player is held from the
        // command on rather than from the next tick.
        target.m_8127_();
        target.m_20334_(0, 0, 0);
        target.f_19789_ = 0;
        target.m_213846_(
            Component.m_237113_("Fuiste congelado por un administrador.")
                .m_130944_(ChatFormatting.RED, ChatFormatting.BOLD)
        );
        saveFrozen();
    }

    // Solo un ServerPlayer registrado en FROZEN cuenta como congelado.
    private static boolean isFrozen(Entity entity) {
        // A null entity fails the instanceof test, so handlers can pass sources that may lack an
        // entity.
        return entity instanceof ServerPlayer player && FROZEN.containsKey(player.m_20148_());
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires in START and END phases; acting only at END applies the correction
        // once per tick, after the player's own update.
        if (event.phase != TickEvent.Phase.END) return;
        // Returns when the level's f_46443_ flag is set, before any map lookup.
        if (event.player.m_9236_().f_46443_) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        FrozenPosition frozen = FROZEN.get(player.m_20148_());
        if (frozen == null) return;

        // Resuelve el nivel del servidor a partir de la dimensión guardada;
        // si no existe, no se hace nada este tick.
        MinecraftServer server = player.m_20194_();
        if (server == null) return;
        ServerLevel targetLevel = server.m_129880_(frozen.dimension);
        if (targetLevel == null) return;

        // These three resets run on every tick for a frozen player, whichever branch follows.
        player.m_8127_();
        player.m_20334_(0, 0, 0);
        player.f_19789_ = 0;

        // The m_20275_ result is compared with 0.0004: for example, 0.0001 stays under it, so the
        // position is just set, while 0.01 exceeds it and triggers the full move with rotation.
        // Because the test is written as !(d > 0.0004), a NaN result also takes the set branch.
        if (player.m_9236_().m_46472_() == frozen.dimension
                && !(player.m_20275_(frozen.x, frozen.y, frozen.z) > 0.0004)) {
            // Sigue en su dimensión y casi no se movió → se fija la posición guardada.
            player.m_6034_(frozen.x, frozen.y, frozen.z);
        } else {
            // Cambió de dimensión o se alejó demasiado → se lo teletransporta de vuelta.
            player.m_8999_(targetLevel, frozen.x, frozen.y, frozen.z, frozen.yaw, frozen.pitch);
        }
    }

    @SubscribeEvent
    public void onBreak(BlockEvent.BreakEvent e) {
        // Each handler from here on cancels its event only when the acting player or entity is
        // frozen; anyone else passes through untouched.
        if (isFrozen(e.getPlayer())) e.setCanceled(true);
    }

    @SubscribeEvent
    public void onPlace(BlockEvent.EntityPlaceEvent e) {
        if (isFrozen(e.getEntity())) e.setCanceled(true);
    }

    @SubscribeEvent
    public void onMultiPlace(BlockEvent.EntityMultiPlaceEvent e) {
        if (isFrozen(e.getEntity())) e.setCanceled(true);
    }

    @SubscribeEvent
    public void onInteract(PlayerInteractEvent e) {
        if (isFrozen(e.getEntity())) {
            e.setCanceled(true);
            // Besides cancelling, sets FAIL as the result reported for the interaction.
            e.setCancellationResult(InteractionResult.FAIL);
        }
    }

    @SubscribeEvent
    public void onAttack(AttackEntityEvent e) {
        if (isFrozen(e.getEntity())) e.setCanceled(true);
    }

    /**
     * Item use is cancelled at every stage (start, tick, finish and stop), which also covers a use
     * already under way when the freeze began.
     */
    @SubscribeEvent
    public void onItemUseStart(LivingEntityUseItemEvent.Start e) {
        if (isFrozen(e.getEntity())) e.setCanceled(true);
    }

    @SubscribeEvent
    public void onItemUseTick(LivingEntityUseItemEvent.Tick e) {
        if (isFrozen(e.getEntity())) e.setCanceled(true);
    }

    @SubscribeEvent
    public void onItemUseFinish(LivingEntityUseItemEvent.Finish e) {
        if (isFrozen(e.getEntity())) e.setCanceled(true);
    }

    @SubscribeEvent
    public void onItemUseStop(LivingEntityUseItemEvent.Stop e) {
        if (isFrozen(e.getEntity())) e.setCanceled(true);
    }

    @SubscribeEvent
    public void onLivingAttack(LivingAttackEvent event) {
        // Checks the entity behind the damage source, not the victim, so frozen players can still
        // take damage but cannot deal it. A source with no entity gives null, which isFrozen
        // rejects.
        Entity attacker = event.getSource().m_7639_();
        if (isFrozen(attacker)) event.setCanceled(true);
    }

    @SubscribeEvent
    public void onCommand(CommandEvent event) {
        // Only commands whose source entity is a ServerPlayer are filtered; sources without such
        // an entity pass unchanged.
        if (!(event.getParseResults().getContext().getSource().m_81373_() instanceof ServerPlayer player)) return;
        if (!FROZEN.containsKey(player.m_20148_())) return;
        // Players who pass the level-2 m_20310_ check keep full command access even while frozen.
        if (player.m_20310_(2)) return;
        String input = event.getParseResults().getReader().getString();
        // Takes the first whitespace-separated word in lower case: "  Tell Bob hi" gives "tell",
        // which is allowed, while "spawn home" gives "spawn" and is cancelled.
        String root = input.stripLeading().split("\\s+", 2)[0].toLowerCase(Locale.ROOT);
        // Only these five roots stay usable by a frozen player below level 2.
        if (root.equals("msg") || root.equals("tell") || root.equals("w")
                || root.equals("r") || root.equals("help")) return;
        event.setCanceled(true);
        player.m_213846_(Component.m_237113_("No podés usar ese comando mientras estás congelado.")
            .m_130940_(ChatFormatting.RED));
    }

    /**
     * Synchronized, so two saves cannot interleave their writes to the file.
     */
    private static synchronized void saveFrozen() {
        if (saveFile == null) return;
        try {
            Files.createDirectories(saveFile.getParent());
            List<String> lines = new ArrayList<>();
            for (Map.Entry<UUID, FrozenPosition> entry : FROZEN.entrySet()) {
                FrozenPosition p = entry.getValue();
                // Line format is uuid|dimension|x|y|z|yaw|pitch, seven fields in the order
                // loadFrozen parses them.
                lines.add(entry.getKey() + "|"
                    + p.dimension.m_135782_() + "|"
                    + p.x + "|" + p.y + "|" + p.z + "|"
                    + p.yaw + "|" + p.pitch);
            }
            // Files.write with no options replaces the whole file, so removed entries vanish from
            // disk. An IOException is swallowed and the in-memory map is left as it was.
            Files.write(saveFile, lines, StandardCharsets.UTF_8);
        } catch (IOException ignored) {}
    }

    private static synchronized void loadFrozen() {
        FROZEN.clear();
        if (saveFile == null || !Files.isRegularFile(saveFile)) return;
        try {
            for (String line : Files.readAllLines(saveFile, StandardCharsets.UTF_8)) {
                // The -1 limit keeps trailing empty fields, so the field count seen by the next
                // check is the line's real count.
                String[] p = line.split("\\|", -1);
                // Lines without exactly seven fields, blank lines included, are skipped.
                if (p.length != 7) continue;
                // A bad UUID, dimension or number throws, and the catch below then abandons all
                // remaining lines while keeping the ones already loaded.
                UUID id = UUID.fromString(p[0]);
                ResourceKey<Level> dim = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(p[1]));
                FROZEN.put(id, new FrozenPosition(
                    dim,
                    Double.parseDouble(p[2]), Double.parseDouble(p[3]), Double.parseDouble(p[4]),
                    Float.parseFloat(p[5]), Float.parseFloat(p[6])
                ));
            }
        } catch (Exception ignored) {}
    }

    /**
     * Immutable snapshot of where a player was frozen; the dimension is stored as a key and
     * resolved to a live level on each tick.
     */
    private record FrozenPosition(ResourceKey<Level> dimension,
                                  double x, double y, double z,
                                  float yaw, float pitch) {}
}
