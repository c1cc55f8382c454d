// Stand-in for Minecraft's Entity: position, rotation, motion, box from its type's size, tags,
// custom name; the level ticks it through m_8119_.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private Level level;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private final Set<String> tags = new HashSet<>();
    private Component customName;
    private boolean customNameVisible;
    private boolean removed;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    public final RandomSource f_19796_;
    public int f_19797_;
    /** entityData */
    protected final SynchedEntityData f_19804_ = new SynchedEntityData(this);
    /** hurtMarked: its motion changed and is to be sent to its client */
    public boolean f_19864_;
    private int remainingFireTicks;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19796_ = level == null ? RandomSource.m_216327_() : RandomSource.m_216335_(level.f_46441_.m_188505_());
        m_8097_();
    }

    /** defineSynchedData */
    protected void m_8097_() {
    }

    /** onSyncedDataUpdated */
    public void m_7350_(EntityDataAccessor<?> key) {
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    /** getType */
    public EntityType<?> m_6095_() {
        return type;
    }

    /** tick */
    public void m_8119_() {
        f_19797_++;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    /** position */
    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    /** blockPosition */
    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    /** setPos */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** moveTo */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /** getYRot */
    public float m_146908_() {
        return yRot;
    }

    /** setYRot */
    public void m_146922_(float value) {
        yRot = value;
    }

    /** getDeltaMovement */
    public Vec3 m_20184_() {
        return deltaMovement;
    }

    /** setDeltaMovement */
    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    /** setDeltaMovement(x, y, z) */
    public void m_20334_(double dx, double dy, double dz) {
        m_20256_(new Vec3(dx, dy, dz));
    }

    /** getBbWidth */
    public float m_20205_() {
        return type.m_20678_();
    }

    /** getBbHeight */
    public float m_20206_() {
        return type.m_20679_();
    }

    /** getBoundingBox */
    public AABB m_20191_() {
        double half = type.m_20678_() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.m_20679_(), z + half);
    }

    /** distanceToSqr(entity) */
    public double m_20280_(Entity other) {
        return m_20238_(other.m_20182_());
    }

    /** distanceToSqr */
    public double m_20275_(double x, double y, double z) {
        return m_20238_(new Vec3(x, y, z));
    }

    /** distanceToSqr(point) */
    public double m_20238_(Vec3 point) {
        return m_20182_().m_82557_(point);
    }

    /** isAlive */
    public boolean m_6084_() {
        return !removed;
    }

    /** isRemoved */
    public boolean m_213877_() {
        return removed;
    }

    /** discard */
    public void m_146870_() {
        removed = true;
    }

    /** getUUID */
    public UUID m_20148_() {
        return uuid;
    }

    /** Forge's getPersistentData: the mod's own data, saved with the entity */
    public CompoundTag getPersistentData() {
        return persistentData;
    }

    /** getTags */
    public Set<String> m_19880_() {
        return tags;
    }

    /** addTag */
    public boolean m_20049_(String tag) {
        return tags.add(tag);
    }

    /** setCustomName */
    public void m_6593_(Component name) {
        customName = name;
    }

    /** getCustomName */
    public Component m_7770_() {
        return customName;
    }

    /** setCustomNameVisible */
    public void m_20340_(boolean visible) {
        customNameVisible = visible;
    }

    /** sendSystemMessage: only players keep their messages */
    public void m_213846_(Component message) {
    }

    /** push: adds to the motion */
    public void m_5997_(double dx, double dy, double dz) {
        m_20256_(deltaMovement.m_82520_(dx, dy, dz));
    }

    /** moveTo(position) */
    public void m_20219_(Vec3 pos) {
        m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    /** teleportTo */
    public void m_6021_(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    /** getLookAngle: from yaw and pitch, yaw 0 looking south (+z) */
    public Vec3 m_20154_() {
        double yaw = Math.toRadians(yRot);
        double pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** getForward */
    public Vec3 m_20156_() {
        return m_20154_();
    }

    /** getDirection: the horizontal direction it faces */
    public Direction m_6350_() {
        return Direction.m_122364_(yRot);
    }

    /** getEyeHeight */
    public float m_20192_() {
        return type.m_20679_() * 0.85f;
    }

    /** getEyeY */
    public double m_20188_() {
        return y + m_20192_();
    }

    /** getEyePosition */
    public Vec3 m_146892_() {
        return new Vec3(x, m_20188_(), z);
    }

    /** getRandomX */
    public double m_20208_(double scale) {
        return x + (2 * f_19796_.m_188500_() - 1) * m_20205_() * scale;
    }

    /** getRandomY */
    public double m_20187_() {
        return y + m_20206_() * f_19796_.m_188500_();
    }

    /** getRandomZ */
    public double m_20262_(double scale) {
        return z + (2 * f_19796_.m_188500_() - 1) * m_20205_() * scale;
    }

    /** damageSources */
    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    /** hurt: only living entities take damage */
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /** getSoundSource */
    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    /** isAlliedTo: the stand-in has no teams */
    public boolean m_7307_(Entity other) {
        return false;
    }

    /** fireImmune */
    public boolean m_5825_() {
        return type.m_20672_();
    }

    /** getRemainingFireTicks */
    public int m_20094_() {
        return remainingFireTicks;
    }

    /** setRemainingFireTicks */
    public void m_7311_(int ticks) {
        remainingFireTicks = ticks;
    }

    /** setSecondsOnFire: never shortens a longer burn */
    public void m_20254_(int seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    /** clearFire */
    public void m_20095_() {
        remainingFireTicks = 0;
    }

    /** startSeenByPlayer: the level calls it when a player comes within view */
    public void m_6457_(ServerPlayer player) {
    }

    /** stopSeenByPlayer: the level calls it when a player leaves view or the entity leaves the level */
    public void m_6452_(ServerPlayer player) {
    }
}
