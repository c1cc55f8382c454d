// Stand-in for Minecraft's ServerPlayer: a named player with a game mode.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    private final String name;
    private GameType gameMode = GameType.SURVIVAL;
    /** Operator level, 0 to 4 (host side). */
    public int opLevel;
    /** The boss bars shown to this player (host side). */
    public final List<BossEvent> bossBars = new ArrayList<>();

    public ServerPlayer(ServerLevel level, String name) {
        super(level);
        this.name = name;
    }

    /** The player's name (host side). */
    public String name() {
        return name;
    }

    /** serverLevel */
    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    /** getServer */
    public MinecraftServer m_20194_() {
        return m_284548_().m_7654_();
    }

    /** createCommandSourceStack: at the player, with its operator level; replies go to its chat */
    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this::m_213846_, m_20182_(), m_284548_(), opLevel, this, m_20194_());
    }

    /** setGameMode */
    public boolean m_143403_(GameType mode) {
        boolean changed = gameMode != mode;
        gameMode = mode;
        return changed;
    }

    @Override
    public boolean m_7500_() {
        return gameMode == GameType.CREATIVE;
    }

    @Override
    public boolean m_5833_() {
        return gameMode == GameType.SPECTATOR;
    }
}
