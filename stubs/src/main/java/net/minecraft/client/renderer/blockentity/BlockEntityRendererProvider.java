// Stand-in for Minecraft's BlockEntityRendererProvider: builds a block entity renderer from the client's parts.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Context here holds only the model set, item renderer and font, far fewer parts than Minecraft's
 * context.
 */
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    class Context {
        private final EntityModelSet models;
        private final ItemRenderer itemRenderer;
        private final Font font;

        public Context(EntityModelSet models, ItemRenderer itemRenderer, Font font) {
            this.models = models;
            this.itemRenderer = itemRenderer;
            this.font = font;
        }

        /** bakeLayer */
        public ModelPart m_173582_(ModelLayerLocation layer) {
            return models.m_171103_(layer);
        }

        /** getItemRenderer */
        public ItemRenderer m_234447_() {
            return itemRenderer;
        }

        /** getFont */
        public Font m_173586_() {
            return font;
        }
    }
}
