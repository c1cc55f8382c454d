// Stand-in for Minecraft's EntityRenderDispatcher: the camera, and the renderers built once from
// the registered providers (here the block entity renderers too).
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();
    private final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> blockProviders = new HashMap<>();
    private final Map<Object, Object> renderers = new HashMap<>();
    private final EntityModelSet models;
    private final ItemRenderer itemRenderer;
    private final Font font;
    /** The camera's turn; labels and billboards face along it. */
    public final Quaternionf camera = new Quaternionf();

    public EntityRenderDispatcher(EntityModelSet models, ItemRenderer itemRenderer, Font font) {
        this.models = models;
        this.itemRenderer = itemRenderer;
        this.font = font;
    }

    public <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        providers.put(type, provider);
    }

    public <T extends BlockEntity> void register(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
        blockProviders.put(type, provider);
    }

    /** cameraOrientation */
    public Quaternionf m_253208_() {
        return camera;
    }

    /** The renderer of the entity's type, built from its provider the first time. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<T> getRenderer(T entity) {
        return (EntityRenderer<T>) renderers.computeIfAbsent(entity.m_6095_(), type -> {
            EntityRendererProvider<?> provider = providers.get(type);
            if (provider == null) {
                throw new IllegalStateException("No renderer registered for " + type);
            }
            return provider.create(new EntityRendererProvider.Context(models));
        });
    }

    /** The renderer of the block entity's type, built from its provider the first time. */
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityRenderer<T> getRenderer(T blockEntity) {
        return (BlockEntityRenderer<T>) renderers.computeIfAbsent(blockEntity.m_58903_(), type -> {
            BlockEntityRendererProvider<?> provider = blockProviders.get(type);
            if (provider == null) {
                throw new IllegalStateException("No renderer registered for " + type);
            }
            return provider.create(new BlockEntityRendererProvider.Context(models, itemRenderer, font));
        });
    }
}
