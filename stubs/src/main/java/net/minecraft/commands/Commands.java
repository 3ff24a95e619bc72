// Stand-in for Minecraft.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher.ArgumentBuilder;

public class Commands {
    public static ArgumentBuilder m_82127_(String name) { return new ArgumentBuilder(name); }

    /**
     * Ignores the argument type.
     */
    public static ArgumentBuilder m_82129_(String name, Object type) { return new ArgumentBuilder(name); }
}
