// Stand-in for Minecraft's EntityModelSet: layer definitions by location, baked on demand.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Starts with just the humanoid and chest layers plus any added by put; Minecraft fills its set
 * from the game's layer definitions when resources reload.
 */
public class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> layers = new HashMap<>();

    public EntityModelSet() {
        layers.put(ModelLayers.f_171162_, LayerDefinition.m_171565_(HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F), 64, 64));
        MeshDefinition chest = new MeshDefinition();
        PartDefinition root = chest.m_171576_();
        root.m_171599_("bottom", CubeListBuilder.m_171558_().m_171481_(1, 0, 1, 14, 10, 14), PartPose.f_171404_);
        // Drawn y up with the front at +z; lid and lock hinge on the back top edge.
        root.m_171599_("lid", CubeListBuilder.m_171558_().m_171481_(1, 0, 0, 14, 5, 14), PartPose.m_171419_(0, 10, 1));
        root.m_171599_("lock", CubeListBuilder.m_171558_().m_171481_(7, -2, 14, 2, 4, 1), PartPose.m_171419_(0, 10, 1));
        layers.put(ModelLayers.f_171275_, LayerDefinition.m_171565_(chest, 64, 64));
    }

    /** Adds or replaces a layer's definition. */
    public void put(ModelLayerLocation location, LayerDefinition definition) {
        layers.put(location, definition);
    }

    /** bakeLayer */
    public ModelPart m_171103_(ModelLayerLocation location) {
        LayerDefinition definition = layers.get(location);
        if (definition == null) {
            throw new IllegalArgumentException("No model for layer " + location);
        }
        return definition.m_171564_();
    }
}
