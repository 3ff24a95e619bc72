// Stand-in for Minecraft.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher.ArgumentBuilder;
import net.minecraft.commands.arguments.EntityArgument;

public class Commands {
    public static ArgumentBuilder m_82127_(String name) { return new ArgumentBuilder(name); }

    public static ArgumentBuilder m_82129_(String name, EntityArgument type) { return new ArgumentBuilder(name); }
}
