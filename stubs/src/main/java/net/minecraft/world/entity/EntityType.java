// Stand-in for Minecraft's EntityType: a factory, a category and a size.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    /** The player type: players are not built by their type. */
    public static final EntityType<Player> f_20532_ = new EntityType<>((type, level) -> null, MobCategory.MISC, 0.6f, 1.8f, false);
    /** lightning bolt */
    public static final EntityType<LightningBolt> f_20465_ = new EntityType<>(LightningBolt::new, MobCategory.MISC, 0.0f, 0.0f, false);
    /** The vanilla mobs the mod's structures spawn: plain monsters but for the two classes it names. */
    public static final EntityType<Monster> f_20458_ = monster("f_20458_");
    public static final EntityType<Monster> f_20481_ = monster("f_20481_");
    public static final EntityType<Vex> f_20491_ = vanillaMob("f_20491_", Vex::new);
    public static final EntityType<Monster> f_20493_ = monster("f_20493_");
    public static final EntityType<Monster> f_20495_ = monster("f_20495_");
    public static final EntityType<WitherSkeleton> f_20497_ = vanillaMob("f_20497_", WitherSkeleton::new);
    public static final EntityType<Monster> f_20501_ = monster("f_20501_");
    public static final EntityType<Monster> f_20513_ = monster("f_20513_");
    public static final EntityType<Monster> f_20518_ = monster("f_20518_");
    public static final EntityType<Monster> f_20524_ = monster("f_20524_");
    public static final EntityType<Monster> f_20551_ = monster("f_20551_");
    public static final EntityType<Monster> f_20568_ = monster("f_20568_");

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;
    private final boolean fireImmune;

    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, boolean fireImmune) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.fireImmune = fireImmune;
    }

    /** create */
    public T m_20615_(Level level) {
        return factory.m_20721_(this, level);
    }

    /** getWidth */
    public float m_20678_() {
        return width;
    }

    /** getHeight */
    public float m_20679_() {
        return height;
    }

    /** fireImmune */
    public boolean m_20672_() {
        return fireImmune;
    }

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return id == null ? super.toString() : id.toString();
    }

    private static EntityType<Monster> monster(String field) {
        return vanillaMob(field, (type, level) -> new Monster(type, level) { });
    }

    /** A vanilla monster type registered under minecraft:<field>. */
    private static <T extends Entity> EntityType<T> vanillaMob(String field, EntityFactory<T> factory) {
        // Every vanilla type here gets the same 0.6 by 1.95 size and no fire immunity, unlike
        // Minecraft, where sizes differ and the wither skeleton is fire immune.
        EntityType<T> type = new EntityType<>(factory, MobCategory.MONSTER, 0.6f, 1.95f, false);
        // The key is minecraft: plus the field name, not the mob's name in Minecraft.
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", field), type);
        return type;
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6f;
        private float height = 1.8f;
        private boolean fireImmune;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        /** of */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        /** sized */
        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** fireImmune */
        public Builder<T> m_20719_() {
            fireImmune = true;
            return this;
        }

        /** build */
        public EntityType<T> m_20712_(String id) {
            // The id argument is ignored in this stub.
            return new EntityType<>(factory, category, width, height, fireImmune);
        }
    }
}
