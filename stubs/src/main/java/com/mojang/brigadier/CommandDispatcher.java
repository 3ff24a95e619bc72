// Stand-in for Brigadier.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import net.minecraft.commands.CommandSourceStack;

public class CommandDispatcher {
    private final Map<String, ArgumentBuilder> commands = new HashMap<>();

    public void register(ArgumentBuilder command) { commands.put(command.name, command); }

    public ParseResults parse(String input, CommandSourceStack source) {
        return new ParseResults(new CommandContext(source, new HashMap<>()), new StringReader(input));
    }

    /**
     * Unlike Brigadier, nothing is matched when parsing; here the first word picks a registered
     * name and each later word fills the next child as a string.
     */
    public int execute(ParseResults parse) {
        String[] words = parse.getReader().getString().trim().split(" +");
        ArgumentBuilder node = commands.get(words[0]);
        if (node == null || !node.requirement.test(parse.getContext().getSource())) {
            throw new CommandSyntaxException("Unknown command: " + words[0]);
        }
        for (int i = 1; i < words.length; i++) {
            node = node.child;
            if (node == null) throw new CommandSyntaxException("Incorrect argument: " + words[i]);
            parse.getContext().arguments().put(node.name, words[i]);
        }
        if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return node.command.applyAsInt(parse.getContext());
    }

    public record ParseResults(CommandContext getContext, StringReader getReader) {}

    public record StringReader(String getString) {}

    public record CommandContext(CommandSourceStack getSource, Map<String, String> arguments) {}

    public static class CommandSyntaxException extends RuntimeException {
        public CommandSyntaxException(String message) { super(message); }
    }

    public record ArgumentBuilder(String name, Predicate<CommandSourceStack> requirement, ArgumentBuilder child,
                                  ToIntFunction<CommandContext> command) {
        public ArgumentBuilder(String name) { this(name, source -> true, null, null); }

        public ArgumentBuilder requires(Predicate<CommandSourceStack> test) { return new ArgumentBuilder(name, test, child, command); }

        /**
         * Replaces the single child, where Brigadier adds another.
         */
        public ArgumentBuilder then(ArgumentBuilder next) { return new ArgumentBuilder(name, requirement, next, command); }

        public ArgumentBuilder executes(ToIntFunction<CommandContext> run) { return new ArgumentBuilder(name, requirement, child, run); }
    }
}
