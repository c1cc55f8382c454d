/*
 * Renders the order executioner mob with its custom model and one fixed texture, enlarged by 4% on
 * every axis. The model is baked from OrderExecutionerModel.LAYER_LOCATION, which ClientModEvents
 * registers.
 */
package fr.pridazo.mod.client;

import com.mojang.blaze3d.vertex.PoseStack;

import fr.pridazo.mod.client.model.OrderExecutionerModel;
import fr.pridazo.mod.entity.OrderExecutionerEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class OrderExecutionerRenderer extends MobRenderer<OrderExecutionerEntity, OrderExecutionerModel> {

    private static final ResourceLocation TEXTURE = new ResourceLocation(
            "pridazo", "textures/entity/order_executioner.png");

    public OrderExecutionerRenderer(EntityRendererProvider.Context context) {
        // The final argument, 0.65F, is the radius of the shadow under the mob.
        super(context, new OrderExecutionerModel(context.m_174023_(OrderExecutionerModel.LAYER_LOCATION)), 0.65F);
    }

    @Override
    protected void m_7546_(OrderExecutionerEntity entity, PoseStack poseStack, float partialTickTime) {
        // Scales the model by 1.04 on every axis before it is drawn.
        poseStack.m_85841_(1.04F, 1.04F, 1.04F);
    }

    @Override
    public ResourceLocation m_5478_(OrderExecutionerEntity entity) {
        return TEXTURE;
    }
}
