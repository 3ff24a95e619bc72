// Stand-in for Minecraft.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.CommandDispatcher.CommandContext;
import com.mojang.brigadier.CommandDispatcher.CommandSyntaxException;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument {
    public static EntityArgument m_91466_() { return new EntityArgument(); }

    /**
     * Only exact names resolve; the game also accepts selectors.
     */
    public static ServerPlayer m_91474_(CommandContext context, String name) {
        ServerPlayer player = context.getSource().m_81377_().m_6846_().m_11255_(context.arguments().get(name));
        if (player == null) throw new CommandSyntaxException("No player was found");
        return player;
    }
}
