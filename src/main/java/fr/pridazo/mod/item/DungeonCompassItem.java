/*
 * The dungeon compass. ModEvents reports every chest a player opens through onPlayerOpenedChest,
 * which records it in the part of the player's persistent data that Forge hands on to the respawned
 * player, so the list lasts across sessions and deaths. Using the compass scans the chests around
 * the player, skips the ones they have already opened, and names the nearest remaining one with its
 * distance, then starts a short cooldown like the lens.
 */
package fr.pridazo.mod.item;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

public class DungeonCompassItem extends DescribedItem {
    /**
     * Key of the compound, in the player's persisted data, that holds one entry per opened chest.
     */
    private static final String OPENED_CHESTS = "PridazoOpenedChests";

    public DungeonCompassItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON),
                ChatFormatting.GOLD,
                "Boussole de Donjon · Coffres des Ruines",
                "Clic droit : indique le coffre non ouvert le plus proche");
    }

    /**
     * Chests that structures fill with loot are plain chest block entities; null and every other
     * block entity, such as the contract chest, are not tracked.
     */
    public static boolean isTrackableChest(BlockEntity blockEntity) {
        return blockEntity instanceof ChestBlockEntity;
    }

    public static void onPlayerOpenedChest(ServerLevel level, Player player, BlockPos pos) {
        CompoundTag data = player.getPersistentData().m_128469_(Player.PERSISTED_NBT_TAG);
        CompoundTag opened = data.m_128469_(OPENED_CHESTS);
        opened.m_128379_(chestKey(level, pos), true);
        // m_128469_ hands back a detached compound when the key is missing, so both are put back.
        data.m_128365_(OPENED_CHESTS, opened);
        player.getPersistentData().m_128365_(Player.PERSISTED_NBT_TAG, data);
    }

    private static boolean hasOpened(ServerLevel level, Player player, BlockPos pos) {
        return player.getPersistentData().m_128469_(Player.PERSISTED_NBT_TAG).m_128469_(OPENED_CHESTS).m_128471_(chestKey(level, pos));
    }

    /**
     * One key per dimension and position, for example "minecraft:overworld 12 40 -7".
     */
    private static String chestKey(ServerLevel level, BlockPos pos) {
        return level.m_46472_().m_135782_() + " " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_();
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!(level instanceof ServerLevel serverLevel)) {
            return InteractionResultHolder.m_19090_(stack);
        }

        // Scan 24 blocks around horizontally and 12 vertically for the nearest chest not yet opened
        BlockPos origin = player.m_20183_();
        BlockPos nearest = null;
        double bestDist = Double.MAX_VALUE;
        for (BlockPos check : BlockPos.m_121940_(origin.m_7918_(-24, -12, -24), origin.m_7918_(24, 12, 24))) {
            if (isTrackableChest(serverLevel.m_7702_(check)) && !hasOpened(serverLevel, player, check)) {
                double d = check.m_203198_(player.m_20185_(), player.m_20186_(), player.m_20189_());
                if (d < bestDist) {
                    bestDist = d;
                    nearest = check.m_7949_();
                }
            }
        }

        if (nearest != null) {
            player.m_213846_(Component.m_237113_(
                    "§6[Boussole de Donjon] §aCoffre non ouvert en §f(" +
                    nearest.m_123341_() + ", " + nearest.m_123342_() + ", " + nearest.m_123343_() +
                    ") §7— à " + Math.round(Math.sqrt(bestDist)) + " blocs."));
        } else {
            player.m_213846_(Component.m_237113_(
                    "§e[Boussole de Donjon] Aucun coffre non ouvert à proximité. Explorez une autre ruine !"));
        }

        player.m_36335_().m_41524_(this, 40);
        return InteractionResultHolder.m_19092_(stack, false);
    }
}
