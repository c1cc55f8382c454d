/*
 * Tracks which players are looking at a contract chest and drives its lid open and closed from
 * that set. addViewer and removeViewer change the UUID set on the server. On the first entry or
 * the last exit they queue event 1 and play a sound; m_7531_ turns that event into the lid
 * controller's target, and m_6683_ reads the lid angle back from it. serverTick prunes viewers
 * every second tick and closes the lid once none remain, while handleBridgeToggle lets outside
 * code open or close a chest at given coordinates for a player. openTicks is shared by all viewers
 * and restarts only when the set goes from empty to one viewer or back to empty.
 */
package fr.pridazo.mod.block;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestLidController;
import net.minecraft.world.level.block.entity.LidBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * BlockEntity du Coffre des Contrats.
 * Gère le contrôleur de couvercle (animation côté client) et le suivi des
 * visionneurs.
 */
public class ContractChestBlockEntity extends BlockEntity implements LidBlockEntity {
    /** Présence de Bukkit : la fermeture du menu est alors détectée via le menu ouvert du joueur. */
    private static final boolean BUKKIT_BRIDGE = detectBukkitBridge();

    /**
     * Holds the lid animation state; its target is changed only through m_7531_, and
     * lidAnimateTick advances it.
     */
    private final ChestLidController chestLidController = new ChestLidController();
    /**
     * Viewer UUIDs; an empty set means the lid is closed. Duplicates are absorbed by the set, so a
     * player added twice needs only one removal.
     */
    private final Set<UUID> viewers = new HashSet<>();
    /**
     * Ticks since the set last became non-empty, counted by serverTick and used for its
     * close-detection delays.
     */
    private int openTicks = 0;

    public ContractChestBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CONTRACT_CHEST.get(), pos, state);
    }

    /**
     * Evaluated once when the class loads, so the close-detection mode used in serverTick stays
     * fixed for the life of the process.
     */
    private static boolean detectBukkitBridge() {
        try {
            Class.forName("org.bukkit.Bukkit");
            return true;
        } catch (ClassNotFoundException ignored) {
            return false;
        }
    }

    /** Enregistre un visionneur ; déclenche l'ouverture et le son au premier du lot. */
    public void addViewer(Player player) {
        // Only the server side, with a level, changes viewers; client-side or detached calls do
        // nothing.
        if (f_58857_ == null || f_58857_.f_46443_ || player == null) {
            return;
        }
        // Checked before adding so that only the step from no viewers to one opens the lid; later
        // viewers join silently.
        boolean wasClosed = viewers.isEmpty();
        viewers.add(player.m_20148_());
        if (wasClosed) {
            openTicks = 0;
            // Queues event id 1 with parameter 1, which m_7531_ maps to opening the lid.
            this.f_58857_.m_7696_(this.f_58858_, this.m_58900_().m_60734_(), 1, 1);
            // Pitch is 0.9 plus a tenth of a random float, so repeated openings sound slightly
            // different.
            f_58857_.m_5594_(null, f_58858_, SoundEvents.f_11749_, SoundSource.BLOCKS, 0.5F, f_58857_.f_46441_.m_188501_() * 0.1F + 0.9F);
        }
    }

    /**
     * Drops a viewer by UUID; the lid closes and the sound plays only when that removal empties
     * the set, and an unknown id changes nothing.
     */
    public void removeViewer(UUID playerId) {
        if (f_58857_ == null || f_58857_.f_46443_ || playerId == null) {
            return;
        }
        // remove returns false for an absent id, so closing twice, or closing a chest that was
        // never opened, stays silent.
        if (viewers.remove(playerId) && viewers.isEmpty()) {
            openTicks = 0;
            this.f_58857_.m_7696_(this.f_58858_, this.m_58900_().m_60734_(), 1, 0);
            f_58857_.m_5594_(null, f_58858_, SoundEvents.f_11747_, SoundSource.BLOCKS, 0.5F, f_58857_.f_46441_.m_188501_() * 0.1F + 0.9F);
        }
    }

    /**
     * Point d'entrée du bridge Bukkit : applique l'état d'ouverture/fermeture
     * pour le joueur identifié (recherche dans sa dimension, puis par nom de dimension).
     */
    public static void handleBridgeToggle(String dimensionName, int x, int y, int z, UUID playerId, boolean open) {
        // Returns quietly when no server is running or an argument is null, so the call does
        // nothing outside a live server.
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null || dimensionName == null || playerId == null) {
            return;
        }

        BlockPos pos = new BlockPos(x, y, z);

        // 1. Voie rapide : dimension courante du joueur
        ServerPlayer player = server.m_6846_().m_11259_(playerId);
        // Fast path: an online player's own level is searched first; if the chest is there, the
        // toggle applies and the name-based search is skipped.
        if (player != null) {
            ContractChestBlockEntity chest = findOrUpgradeChest(player.m_284548_(), pos);
            if (chest != null) {
                if (open) {
                    chest.addViewer(player);
                } else {
                    chest.removeViewer(playerId);
                }
                return;
            }
        }

        // 2. Recherche tolérante par nom de dimension
        String needle = dimensionName.trim().toLowerCase(Locale.ROOT);
        // Fallback when the player is offline or the chest was not in their level: the first level
        // whose name matches and that holds the chest receives the toggle.
        for (ServerLevel level : server.m_129785_()) {
            if (!matchesDimension(level, needle)) {
                continue;
            }
            ContractChestBlockEntity chest = findOrUpgradeChest(level, pos);
            if (chest != null) {
                // Closing needs only the UUID, so it works for offline players; opening needs the
                // ServerPlayer and is dropped when the player is not online.
                if (!open) {
                    chest.removeViewer(playerId);
                } else if (player != null) {
                    chest.addViewer(player);
                }
                return;
            }
        }
    }

    /** Retourne le BlockEntity du coffre, en le créant à la volée si le bloc est présent sans lui. */
    private static ContractChestBlockEntity findOrUpgradeChest(ServerLevel level, BlockPos pos) {
        // A block entity that is already present is returned as is.
        if (level.m_7702_(pos) instanceof ContractChestBlockEntity chest) {
            return chest;
        }

        // If the block exists without its block entity, one is built, attached with m_151523_ and
        // announced with m_7260_, so later toggles find it directly; any other block yields null.
        BlockState state = level.m_8055_(pos);
        if (state.m_60713_(ModBlocks.CONTRACT_CHEST.get())) {
            ContractChestBlockEntity created = new ContractChestBlockEntity(pos, state);
            level.m_151523_(created);
            level.m_7260_(pos, state, state, 3);
            return created;
        }
        return null;
    }

    /**
     * Compares a lowercased needle with the path and the full form of the level id; for example
     * "overworld", "minecraft:overworld" and a nested path ending in "/overworld" all match the
     * overworld.
     */
    private static boolean matchesDimension(ServerLevel level, String needle) {
        String path = level.m_46472_().m_135782_().m_135815_().toLowerCase(Locale.ROOT);
        String full = level.m_46472_().m_135782_().toString().toLowerCase(Locale.ROOT);
        if (path.equals(needle) || full.equals(needle) || path.endsWith("/" + needle)) {
            return true;
        }
        // Alias des noms de mondes Bukkit
        if ("world".equals(needle) && "overworld".equals(path)) return true;
        // For example, the needle "world_nether" matches the level whose path is "the_nether".
        if ("world_nether".equals(needle) && "the_nether".equals(path)) return true;
        return "world_the_end".equals(needle) && "the_end".equals(path);
    }

    /**
     * Advances the lid controller one step, so the openness read by m_6683_ moves toward the
     * target set in m_7531_.
     */
    public static void lidAnimateTick(Level level, BlockPos pos, BlockState state, ContractChestBlockEntity blockEntity) {
        blockEntity.chestLidController.m_155374_();
    }

    /**
     * Does work only while at least one viewer is recorded and the level has a server; an empty
     * set returns at once.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, ContractChestBlockEntity blockEntity) {
        if (blockEntity.viewers.isEmpty() || level.m_7654_() == null) {
            return;
        }

        // The viewer scan runs on even ticks only: with openTicks at 1, 2, 3 and 4, it runs at 2
        // and 4.
        blockEntity.openTicks++;
        if (blockEntity.openTicks % 2 != 0) {
            return;
        }

        Iterator<UUID> iterator = blockEntity.viewers.iterator();
        while (iterator.hasNext()) {
            UUID id = iterator.next();
            ServerPlayer sp = level.m_7654_().m_6846_().m_11259_(id);
            // A viewer is dropped when offline, when m_6084_ returns false, when in another level,
            // or when m_20238_ to the block's m_252807_ point exceeds 81.0.
            boolean outOfRange = sp == null || !sp.m_6084_() || sp.m_9236_() != level
                    || sp.m_20238_(pos.m_252807_()) > 81.0;

            // Détection de fermeture : via le menu ouvert si Bukkit est présent,
            // sinon via un délai (~2 s).
            boolean guiClosed = sp != null && (BUKKIT_BRIDGE
                    ? blockEntity.openTicks >= 4 && sp.f_36096_ == sp.f_36095_
                    : blockEntity.openTicks >= 40);

            // In the timed mode, every online viewer is removed at the same moment once the shared
            // counter reaches 40, so a player who joined later is timed from the first opening.
            if (outOfRange || guiClosed) {
                iterator.remove();
            }
        }

        // Runs the same closing sequence as removeViewer when pruning empties the set; the counter
        // restarts at 0 for the next opening.
        if (blockEntity.viewers.isEmpty()) {
            blockEntity.openTicks = 0;
            level.m_7696_(pos, state.m_60734_(), 1, 0);
            level.m_5594_(null, pos, SoundEvents.f_11747_, SoundSource.BLOCKS, 0.5F, level.f_46441_.m_188501_() * 0.1F + 0.9F);
        }
    }

    /**
     * Handles event id 1 by setting the lid target, where param 1 opens and 0 closes; other ids go
     * to the parent.
     */
    @Override
    public boolean m_7531_(int id, int param) {
        if (id == 1) {
            this.chestLidController.m_155377_(param > 0);
            return true;
        }
        return super.m_7531_(id, param);
    }

    /**
     * Returns the lid openness from the controller, interpolated by partialTick.
     */
    @Override
    public float m_6683_(float partialTick) {
        return this.chestLidController.m_155375_(partialTick);
    }
}
