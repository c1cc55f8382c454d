/*
 * Draws the contract chest block entity from a three-part chest model, turned to the block's
 * facing, with its lid swung open according to the block entity's openness. Each frame it reads
 * the facing from the block state and rotates the pose about the block centre. It then eases the
 * openness into one lid angle shared by the lid and the lock, and renders all three parts into a
 * single buffer built from the chest texture.
 */
package fr.pridazo.mod.client;

import com.mojang.blaze3d.vertex.PoseStack;

import fr.pridazo.mod.block.ContractChestBlock;
import fr.pridazo.mod.block.ContractChestBlockEntity;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public class ContractChestRenderer implements BlockEntityRenderer<ContractChestBlockEntity> {

    private static final ResourceLocation TEXTURE = new ResourceLocation(
            "pridazo", "textures/entity/chest/contract_chest.png");

    private final ModelPart lid;
    private final ModelPart bottom;
    private final ModelPart lock;

    public ContractChestRenderer(BlockEntityRendererProvider.Context context) {
        // The parts are looked up by name once, when the renderer is built, and the same ModelPart
        // objects are reused every frame.
        ModelPart root = context.m_173582_(ModelLayers.f_171275_);
        this.bottom = root.m_171324_("bottom");
        this.lid = root.m_171324_("lid");
        this.lock = root.m_171324_("lock");
    }

    @Override
    public void m_6922_(ContractChestBlockEntity blockEntity, float partialTick,
                        PoseStack poseStack, MultiBufferSource bufferSource,
                        int packedLight, int packedOverlay) {

        BlockState state = blockEntity.m_58900_();
        // Falls back to NORTH when the state has no FACING property, so such a state still renders
        // instead of failing on the property lookup.
        Direction facing = state.m_61138_(ContractChestBlock.FACING)
                ? state.m_61143_(ContractChestBlock.FACING) : Direction.NORTH;

        // Everything below is bracketed by the matching pose call at the end, so this rotation
        // does not leak into whatever renders next.
        poseStack.m_85836_();

        // Rotate around the block centre to match the facing
        float yaw = facing.m_122435_();
        // Moving to the centre first makes the turn pivot on the block's middle; without the
        // translations on both sides, the chest would swing around a corner into a neighbouring
        // block.
        poseStack.m_252880_(0.5f, 0.5f, 0.5f);
        poseStack.m_252781_(com.mojang.math.Axis.f_252436_.m_252977_(-yaw));
        poseStack.m_252880_(-0.5f, -0.5f, -0.5f);

        // Cubic ease-out of the lid opening, up to 90 degrees
        float openness = blockEntity.m_6683_(partialTick);
        // Worked example: openness 0.5 becomes 1 - 0.5 = 0.5, cubed 0.125, then 1 - 0.125 = 0.875,
        // so the lid sits at about -1.37 radians. The lid is already mostly open halfway through.
        openness = 1.0F - openness;
        openness = 1.0F - openness * openness * openness;
        float lidAngle = -(openness * ((float) Math.PI / 2F));
        this.lid.f_104203_ = lidAngle;
        // The lock gets the same angle as the lid so it moves with the lid instead of floating in
        // place.
        this.lock.f_104203_ = lidAngle;

        var vertexConsumer = bufferSource.m_6299_(
                RenderType.m_110452_(TEXTURE));
        this.lid.m_104301_(poseStack, vertexConsumer, packedLight, packedOverlay);
        this.lock.m_104301_(poseStack, vertexConsumer, packedLight, packedOverlay);
        this.bottom.m_104301_(poseStack, vertexConsumer, packedLight, packedOverlay);

        poseStack.m_85849_();
    }
}
