// Stand-in for Minecraft's ServerBossEvent: a boss bar shown to the players added to it.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(name, color, overlay);
    }

    /** addPlayer: the player is shown the bar */
    public void m_6543_(ServerPlayer player) {
        if (!player.bossBars.contains(this)) {
            player.bossBars.add(this);
        }
    }

    /** removePlayer */
    public void m_6539_(ServerPlayer player) {
        player.bossBars.remove(this);
    }
}
