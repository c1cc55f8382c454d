/*
 * Registers eight sound events under the "pridazo" namespace through one deferred register. Each
 * is keyed by an "entity.<mob>.<sound>" path, which serves both as the registry name and as the id
 * passed to the event factory.
 */
package fr.pridazo.mod.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {

	/**
	 * Must stay above the sound fields: static initializers run in textual order, and otherwise
	 * registerSound would use a null SOUND_EVENTS.
	 */
	public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister
			.create(ForgeRegistries.SOUND_EVENTS, "pridazo");

	public static final RegistryObject<SoundEvent> INFERNAL_CENSOR_AMBIENT = registerSound("entity.infernal_censor.ambient");
	public static final RegistryObject<SoundEvent> INFERNAL_CENSOR_HURT = registerSound("entity.infernal_censor.hurt");
	public static final RegistryObject<SoundEvent> INFERNAL_CENSOR_DEATH = registerSound("entity.infernal_censor.death");
	public static final RegistryObject<SoundEvent> INFERNAL_CENSOR_VERDICT = registerSound("entity.infernal_censor.verdict");

	public static final RegistryObject<SoundEvent> OBSIDIAN_BAILIFF_AMBIENT = registerSound("entity.obsidian_bailiff.ambient");
	public static final RegistryObject<SoundEvent> OBSIDIAN_BAILIFF_HURT = registerSound("entity.obsidian_bailiff.hurt");
	public static final RegistryObject<SoundEvent> OBSIDIAN_BAILIFF_DEATH = registerSound("entity.obsidian_bailiff.death");
	public static final RegistryObject<SoundEvent> OBSIDIAN_BAILIFF_CHARGE = registerSound("entity.obsidian_bailiff.charge");

	private ModSounds() {
	}

	private static RegistryObject<SoundEvent> registerSound(String name) {
		ResourceLocation id = new ResourceLocation("pridazo", name);
		// The supplier defers creating the event until the register runs it, rather than when the
		// class loads.
		return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(id));
	}
}
