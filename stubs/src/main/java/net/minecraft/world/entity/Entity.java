// Stand-in for Minecraft's Entity: position, rotation, motion, box from its type's size, tags,
// custom name; the level ticks it through m_8119_.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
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
    public final RandomSource f_19796_;
    public int f_19797_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19796_ = level == null ? RandomSource.m_216327_() : RandomSource.m_216335_(level.f_46441_.m_188505_());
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

    /** getXRot */
    public float m_146909_() {
        return xRot;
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

    /** distanceToSqr(point) */
    public double m_20238_(Vec3 point) {
        return m_20182_().m_82557_(point);
    }

    /** distanceTo */
    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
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

    /** isCustomNameVisible */
    public boolean m_20151_() {
        return customNameVisible;
    }

    /** sendSystemMessage: only players keep their messages */
    public void m_213846_(Component message) {
    }
}
