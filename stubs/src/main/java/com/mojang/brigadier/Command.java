// Stand-in for Brigadier's Command: what a command node runs.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

@FunctionalInterface
public interface Command<S> {
    /** Returns the command's result: 1 handled, 0 refused by convention. */
    int run(CommandContext<S> context) throws CommandSyntaxException;
}
