// Stand-in for Minecraft's ServerPlayer: a named player with a game mode.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    private final String name;
    private GameType gameMode = GameType.SURVIVAL;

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
