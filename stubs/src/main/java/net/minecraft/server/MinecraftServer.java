// Stand-in for Minecraft.
package net.minecraft.server;

import java.io.File;
import java.io.PrintStream;
import java.util.Map;
import java.util.UUID;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public record MinecraftServer(File m_6237_, PlayerList m_6846_, PrintStream out) {
    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        String id = dimension.m_135782_().id();
        // Only the three vanilla ids resolve.
        return id.matches("minecraft:(overworld|the_nether|the_end)") ? new ServerLevel(this, dimension) : null;
    }

    public record PlayerList(Map<UUID, ServerPlayer> players) {
        public ServerPlayer m_11259_(UUID id) { return players.get(id); }

        public ServerPlayer m_11255_(String name) {
            // Case-sensitive, where the game ignores case.
            for (ServerPlayer player : players.values()) if (player.m_36316_().getName().equals(name)) return player;
            return null;
        }
    }
}
