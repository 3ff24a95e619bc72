// Stand-in for Forge.
package net.minecraftforge.event;

import com.mojang.brigadier.CommandDispatcher.ParseResults;
import net.minecraftforge.eventbus.api.Event;

/**
 * Lacks Forge's setParseResults and setException.
 */
public class CommandEvent extends Event {
    private final ParseResults parse;

    public CommandEvent(ParseResults parse) { this.parse = parse; }

    public ParseResults getParseResults() { return parse; }
}
