// Stand-in for Minecraft, with the console's output.
package net.minecraft.server;

import java.io.*;
import java.util.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.*;
import net.minecraft.world.level.Level;

public record MinecraftServer(File m_6237_, PlayerList m_6846_, PrintStream out) {
    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        boolean known = dimension.m_135782_().id().matches("minecraft:(overworld|the_nether|the_end)");
        return known ? new ServerLevel(this, dimension) : null;
    }

    public record PlayerList(Map<UUID, ServerPlayer> players) {
        public ServerPlayer m_11259_(UUID id) { return players.get(id); }

        public ServerPlayer m_11255_(String name) {
            for (ServerPlayer player : players.values()) if (player.m_36316_().getName().equals(name)) return player;
            return null;
        }
    }
}
