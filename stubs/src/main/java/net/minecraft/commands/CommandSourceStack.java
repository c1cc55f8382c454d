// Stand-in for Minecraft's CommandSourceStack: who runs a command, where, and at which permission level.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final Consumer<Component> output;
    private final Vec3 position;
    private final ServerLevel level;
    private final int permission;
    private final ServerPlayer player;
    private final MinecraftServer server;

    /** player is null for a source that is no player (console, command block). */
    public CommandSourceStack(Consumer<Component> output, Vec3 position, ServerLevel level, int permission,
            ServerPlayer player, MinecraftServer server) {
        this.output = output;
        this.position = position;
        this.level = level;
        this.permission = permission;
        this.player = player;
        this.server = server;
    }

    /** withPermission */
    public CommandSourceStack m_81325_(int level) {
        return new CommandSourceStack(output, position, this.level, level, player, server);
    }

    /** hasPermission */
    public boolean m_6761_(int level) {
        return permission >= level;
    }

    /** getPosition */
    public Vec3 m_81371_() {
        return position;
    }

    /** getLevel */
    public ServerLevel m_81372_() {
        return level;
    }

    /** getServer */
    public MinecraftServer m_81377_() {
        return server;
    }

    /** getPlayerOrException */
    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    /** sendSuccess; the stand-in has no other operators to tell, so the flag changes nothing. */
    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        output.accept(message.get());
    }

    /** sendFailure */
    public void m_81352_(Component message) {
        output.accept(message);
    }
}
