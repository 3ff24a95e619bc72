// Stand-in for Forge.
package net.minecraftforge.event;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraftforge.eventbus.api.Event;

/**
 * Lacks Forge's getCommandSelection and getBuildContext.
 */
public class RegisterCommandsEvent extends Event {
    private final CommandDispatcher dispatcher;

    public RegisterCommandsEvent(CommandDispatcher dispatcher) { this.dispatcher = dispatcher; }

    public CommandDispatcher getDispatcher() { return dispatcher; }
}
