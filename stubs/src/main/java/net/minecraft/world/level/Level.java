// Stand-in for Minecraft's Level: blocks over flat ground (stone below y 64, air above), block
// entities, entities, and the sounds and particles played, recorded as text.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Registry<Level>> DIMENSION = ResourceKey.m_135788_(new ResourceLocation("dimension"));
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(DIMENSION, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(DIMENSION, new ResourceLocation("the_nether"));
    public static final ResourceKey<Level> f_46430_ = ResourceKey.m_135785_(DIMENSION, new ResourceLocation("the_end"));
    /** The ground: stone below this height, air from it up. */
    public static final int GROUND_Y = 64;

    public final boolean f_46443_;
    public final RandomSource f_46441_;
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    /** What was played, as text: "sound <id> at x y z" and "particle <type> at x y z". */
    public final List<String> events = new ArrayList<>();
    private long gameTime;
    private final DamageSources damageSources = new DamageSources();

    protected Level(ResourceKey<Level> dimension, boolean clientSide, long seed) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
        this.f_46441_ = RandomSource.m_216335_(seed);
    }

    /** dimension */
    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public abstract MinecraftServer m_7654_();

    @Override
    public RandomSource m_213780_() {
        return f_46441_;
    }

    /** getGameTime */
    public long m_46467_() {
        return gameTime;
    }

    /** Advances the clock one tick and ticks every entity (host side). */
    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.m_213877_()) {
                entity.m_8119_();
            }
        }
        entities.removeIf(Entity::m_213877_);
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            tickBlockEntity(blockEntity);
        }
    }

    /** Runs the ticker the block hands out for this block entity, if any. */
    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T blockEntity) {
        BlockState state = blockEntity.m_58900_();
        if (!blockEntity.m_58901_() && state.m_60734_() instanceof EntityBlock block) {
            BlockEntityTicker<T> ticker = block.m_142354_(this, state, (BlockEntityType<T>) blockEntity.m_58903_());
            if (ticker != null) {
                ticker.m_155252_(this, blockEntity.m_58899_(), state, blockEntity);
            }
        }
    }

    /** blockEvent: recorded, then handed to the block entity there (the stand-in is both sides at once) */
    public void m_7696_(BlockPos pos, Block block, int id, int param) {
        events.add("block event " + block + " " + id + " " + param + " at " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_());
        BlockEntity blockEntity = m_7702_(pos);
        if (blockEntity != null) {
            blockEntity.m_7531_(id, param);
        }
    }

    /** sendBlockUpdated: recorded as text */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        events.add("block update at " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_());
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null) {
            return state;
        }
        return (pos.m_123342_() < GROUND_Y ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_();
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockPos at = pos.m_7949_();
        BlockState old = m_8055_(at);
        blocks.put(at, state);
        if (old.m_60734_() != state.m_60734_()) {
            BlockEntity gone = blockEntities.remove(at);
            if (gone != null) {
                gone.m_7651_();
            }
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntity created = entityBlock.m_142194_(at, state);
                if (created != null) {
                    m_151523_(created);
                }
            }
        } else if (blockEntities.containsKey(at)) {
            blockEntities.get(at).m_155250_(state);
        }
        return true;
    }

    /** setBlockAndUpdate */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** setBlockEntity */
    public void m_151523_(BlockEntity blockEntity) {
        // The block entity goes in whether or not the block at its position has one, unlike
        // Minecraft, which checks the block there first.
        blockEntity.m_142339_(this);
        blockEntities.put(blockEntity.m_58899_(), blockEntity);
    }

    /** isLoaded: the stand-in's world is loaded everywhere */
    public boolean m_46749_(BlockPos pos) {
        return true;
    }

    /** addFreshEntity */
    public boolean m_7967_(Entity entity) {
        // Always accepted, even twice for the same entity, unlike Minecraft's server level, which
        // refuses an entity whose UUID is already present.
        entities.add(entity);
        return true;
    }

    /** Every entity in the level (host side). */
    public List<Entity> getEntities() {
        return entities;
    }

    /** getEntitiesOfClass */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && !entity.m_213877_() && entity.m_20191_().m_82381_(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /** getEntitiesOfClass without a filter: living ones only, as the game's default */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, Entity::m_6084_);
    }

    /** playSound at a block */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    /** playSound at a point */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        events.add("sound " + sound + " at " + x + " " + y + " " + z);
    }

    /** addParticle */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        events.add("particle " + particle + " at " + x + " " + y + " " + z);
    }

    /** damageSources */
    public DamageSources m_269111_() {
        return damageSources;
    }

    /** clip: the ray stops in the first block with a collision shape, sampled every tenth of a block */
    public HitResult m_45547_(ClipContext context) {
        // Only the hit type comes back, while Minecraft gives a BlockHitResult with the block,
        // face and exact point, and walks every block the ray crosses. Here a ray two blocks long
        // gets ceil(20) = 20 steps and is tested at 21 points 0.1 apart, so a block corner it
        // crosses for less than that can be missed.
        Vec3 delta = context.to.m_82546_(context.from);
        int steps = Math.max(1, (int) Math.ceil(delta.m_82553_() * 10));
        for (int i = 0; i <= steps; i++) {
            BlockPos pos = BlockPos.m_274446_(context.from.m_82549_(delta.m_82490_((double) i / steps)));
            if (!m_8055_(pos).m_60812_(this, pos).m_83281_()) {
                return new HitResult(HitResult.Type.BLOCK);
            }
        }
        return new HitResult(HitResult.Type.MISS);
    }

    /** containsAnyLiquid */
    public boolean m_46855_(AABB box) {
        for (BlockPos pos : blocksIn(box)) {
            if (!m_8055_(pos).m_60819_().m_76178_()) {
                return true;
            }
        }
        return false;
    }

    /** noCollision: no block with a collision shape in the box (the stand-in counts any such block whole) */
    public boolean m_45756_(Entity entity, AABB box) {
        // The entity argument is ignored, so unlike Minecraft, neither other entities' collision
        // boxes nor the world border ever count as a collision here.
        for (BlockPos pos : blocksIn(box)) {
            if (!m_8055_(pos).m_60812_(this, pos).m_83281_()) {
                return false;
            }
        }
        return true;
    }

    private static Iterable<BlockPos> blocksIn(AABB box) {
        return BlockPos.m_121940_(BlockPos.m_274561_(box.f_82288_, box.f_82289_, box.f_82290_), new BlockPos(
                (int) Math.ceil(box.f_82291_) - 1, (int) Math.ceil(box.f_82292_) - 1, (int) Math.ceil(box.f_82293_) - 1));
    }
}
