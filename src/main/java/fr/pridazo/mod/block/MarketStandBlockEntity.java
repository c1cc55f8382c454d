/*
 * Stores what a market stand shows and sells, and keeps clients in step with it. Outside code
 * calls syncFromPlugin with a world name and coordinates; it finds the level, builds a one-item
 * showcase from an item key and hands everything to applyState. applyState clamps the values,
 * marks the entity and sends a block update. The same fields are written to and read from NBT, and
 * the update tag and packet reuse that full save, so a client rebuilds the stand through
 * m_142466_.
 */
package fr.pridazo.mod.block;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Persistance d'un stand de vente : un item affiché (1 unité) et les
 * métadonnées (prix unitaire, stock, vendeur).
 */
public class MarketStandBlockEntity extends BlockEntity {
    /** ItemStack affiché, limité à une unité. */
    private ItemStack displayedItem = ItemStack.f_41583_;
    /**
     * Never negative once set through applyState.
     */
    private double unitPrice = 0.0D;
    private int stock = 0;
    /**
     * The empty string means no seller; applyState never stores null.
     */
    private String ownerName = "";

    public MarketStandBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.MARKET_STAND.get(), pos, state);
    }

    public ItemStack getDisplayedItem() { return displayedItem; }
    public double getUnitPrice() { return unitPrice; }
    public int getStock() { return stock; }
    public String getOwnerName() { return ownerName; }

    /** Applique l'état complet du stand et déclenche une resynchronisation client. */
    public void applyState(ItemStack item, int stock, double unitPrice, String ownerName) {
        // Null or empty stacks become the empty stack; others are cut to one unit, so 64 diamonds
        // are stored as 1 diamond.
        this.displayedItem = item != null && !item.m_41619_() ? item.m_255036_(1) : ItemStack.f_41583_;
        // For example, applyState(item, -5, -2.0, null) stores stock 0, price 0.0 and owner "".
        this.stock = Math.max(0, stock);
        this.unitPrice = Math.max(0.0D, unitPrice);
        this.ownerName = ownerName != null ? ownerName : "";
        // On the server, the m_7260_ call below with an unchanged state sends the block update
        // that carries the new fields to clients; on the client or without a level, only m_6596_
        // runs.
        this.m_6596_();
        if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
            BlockState state = this.m_58900_();
            this.f_58857_.m_7260_(this.f_58858_, state, state, 3);
        }
    }

    /**
     * Point d'entrée du plugin : applique l'état du stand (item, stock, prix,
     * vendeur) reçu pour la position donnée, si elle est chargée.
     */
    public static void syncFromPlugin(String worldName, int x, int y, int z, String itemKey, String displayName, int stock, double unitPrice, String ownerName) {
        // Every early return leaves the stand untouched: no server, an unknown world, an unloaded
        // position, or a block entity of another type.
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null || worldName == null) {
            return;
        }
        ServerLevel targetLevel = resolveLevel(server, worldName);
        if (targetLevel == null) {
            return;
        }
        BlockPos pos = new BlockPos(x, y, z);
        // Unloaded positions are skipped instead of being read.
        if (!targetLevel.m_46749_(pos)) {
            return;
        }
        if (!(targetLevel.m_7702_(pos) instanceof MarketStandBlockEntity be)) {
            return;
        }

        // An unusable itemKey leaves the showcase empty, while stock, price and owner are still
        // applied.
        ItemStack showcase = ItemStack.f_41583_;
        if (itemKey != null && !itemKey.isBlank()) {
            // The key is lowercased first, so "MINECRAFT:DIAMOND" resolves like
            // "minecraft:diamond"; a key that m_135820_ cannot parse gives null and no item.
            ResourceLocation rl = ResourceLocation.m_135820_(itemKey.toLowerCase(Locale.ROOT));
            if (rl != null) {
                Item item = ForgeRegistries.ITEMS.getValue(rl);
                // A lookup that yields Items.f_41852_ is treated as unknown, like a missing entry.
                if (item != null && item != Items.f_41852_) {
                    showcase = new ItemStack(item, 1);
                    // A non-blank displayName becomes the showcase's custom name as literal text.
                    if (displayName != null && !displayName.isBlank()) {
                        showcase.m_41714_(Component.m_237113_(displayName));
                    }
                }
            }
        }
        be.applyState(showcase, stock, unitPrice, ownerName);
    }

    /**
     * Tries every rule on each level in iteration order and returns the first level that satisfies
     * any rule, or null, so a loose rule on an earlier level wins over an exact match on a later
     * one. For example, "DIM-1" lowercases to "dim-1" and matches Level.f_46429_, while "world"
     * matches Level.f_46428_.
     */
    private static ServerLevel resolveLevel(MinecraftServer server, String worldName) {
        String lower = worldName.toLowerCase(Locale.ROOT);
        for (ServerLevel lvl : server.m_129785_()) {
            String path = lvl.m_46472_().m_135782_().m_135815_().toLowerCase(Locale.ROOT);
            String full = lvl.m_46472_().m_135782_().toString().toLowerCase(Locale.ROOT);
            if (full.equals(lower) || path.equals(lower)) {
                return lvl;
            }
            if ("world".equals(lower) && lvl.m_46472_().equals(Level.f_46428_)) {
                return lvl;
            }
            if ((lower.contains("nether") || lower.endsWith("dim-1")) && lvl.m_46472_().equals(Level.f_46429_)) {
                return lvl;
            }
            if ((lower.contains("the_end") || lower.endsWith("dim1")) && lvl.m_46472_().equals(Level.f_46430_)) {
                return lvl;
            }
            // Any world name containing "pridazo_ville" matches the first level whose path also
            // contains it.
            if (lower.contains("pridazo_ville") && path.contains("pridazo_ville")) {
                return lvl;
            }
        }
        return null;
    }

    /**
     * The item is written only when not empty; price, stock and owner are always written.
     */
    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        if (!this.displayedItem.m_41619_()) {
            tag.m_128365_("DisplayedItem", this.displayedItem.m_41739_(new CompoundTag()));
        }
        tag.m_128347_("UnitPrice", this.unitPrice);
        tag.m_128405_("Stock", this.stock);
        tag.m_128359_("OwnerName", this.ownerName);
    }

    /**
     * A missing DisplayedItem key loads as the empty stack, matching the save side.
     */
    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.displayedItem = tag.m_128441_("DisplayedItem") ? ItemStack.m_41712_(tag.m_128469_("DisplayedItem")) : ItemStack.f_41583_;
        this.unitPrice = tag.m_128459_("UnitPrice");
        this.stock = tag.m_128451_("Stock");
        this.ownerName = tag.m_128461_("OwnerName");
    }

    /**
     * The update tag is the full saved data from m_187482_, so clients receive the item, price,
     * stock and owner.
     */
    public CompoundTag m_5995_() {
        return this.m_187482_();
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    /**
     * Reloads the fields from the packet's tag through m_142466_; a null tag leaves the stand as
     * it was.
     */
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt) {
        CompoundTag tag = pkt.m_131708_();
        if (tag != null) {
            this.m_142466_(tag);
        }
    }

    /**
     * Delegates to getUpdatePacket, so both methods return the same kind of packet.
     */
    public Packet m_58483_() {
        return this.getUpdatePacket();
    }
}
