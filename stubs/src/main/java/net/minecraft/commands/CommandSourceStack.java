// Stand-in for Minecraft.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public record CommandSourceStack(MinecraftServer m_81377_, Entity m_81373_) {
    public boolean m_6761_(int level) {
        return m_81373_ instanceof ServerPlayer player ? player.m_20310_(level) : level <= 4;
    }

    /**
     * Ignores broadcast, which in the game also tells other operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcast) { m_81352_(message.get()); }

    public void m_81352_(Component message) {
        if (m_81373_ instanceof ServerPlayer player) player.m_213846_(message);
        else m_81377_.out().println("[console] " + message.text());
    }
}
