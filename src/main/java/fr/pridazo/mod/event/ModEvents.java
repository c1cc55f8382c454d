/*
 * Reacts to three Forge events for the "pridazo" mod: mob spawn finalization, right-clicks on
 * blocks and right-clicks with items. Spawned hostile mobs may get a structure tag, which
 * StructureHelper decides from the spawn type, entity registry key and resolved structure id.
 * Block clicks go through a fixed order: chest tracking for the dungeon compass, seal-driven boss
 * summoning on the court block, the contract chest, and then the remaining mod blocks. The one
 * shared state is BUKKIT_BRIDGE, computed once when the class loads; when it is true, everything
 * after the court-block and contract-chest steps is skipped and left uncanceled, and the item
 * handler does nothing at all.
 */
package fr.pridazo.mod.event;

import fr.pridazo.mod.block.ContractChestBlockEntity;
import fr.pridazo.mod.block.ModBlocks;
import fr.pridazo.mod.entity.JusticeColossusBoss;
import fr.pridazo.mod.entity.ModEntities;
import fr.pridazo.mod.entity.PerjurerBoss;
import fr.pridazo.mod.entity.VoidUsurperBoss;
import fr.pridazo.mod.item.DungeonCompassItem;
import fr.pridazo.mod.item.ModItems;
import fr.pridazo.mod.worldgen.StructureHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "pridazo")
public class ModEvents {

    /**
     * True when the Bukkit API is on the classpath (hybrid server running the Pridazo plugin).
     */
    private static final boolean BUKKIT_BRIDGE = detectBukkitBridge();

    /**
     * Class.forName both looks up and initializes the named class, so the result is true as soon
     * as the class can be loaded; a missing class surfaces as ClassNotFoundException and yields
     * false.
     */
    private static boolean detectBukkitBridge() {
        try {
            Class.forName("org.bukkit.Bukkit");
            return true;
        } catch (ClassNotFoundException ignored) {
            return false;
        }
    }

    /**
     * Acts only on server-level spawns of mobs implementing Enemy that do not already carry a
     * structure tag, so a mob is never tagged twice.
     */
    @SubscribeEvent
    public static void onMobFinalizeSpawn(MobSpawnEvent.FinalizeSpawn event) {
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) {
            return;
        }
        Mob mob = event.getEntity();
        if (!(mob instanceof Enemy) || StructureHelper.hasStructureTag(mob)) {
            return;
        }
        // The structure id is resolved from the mob's m_20183_() position and is handed unchanged
        // both to the tagging decision and to the tag itself.
        String structureId = StructureHelper.resolvePridazoStructureId(serverLevel, mob.m_20183_());
        ResourceLocation entityKey = ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_());
        if (StructureHelper.shouldTagSpawnedStructureMob(event.getSpawnType(), entityKey, structureId)) {
            StructureHelper.tagStructureEntity(mob, structureId);
        }
    }

    @SubscribeEvent
    public static void onBlockRightClick(PlayerInteractEvent.RightClickBlock event) {
        // Every branch that handles a click cancels the event and returns or ends the chain, so at
        // most one block behaviour runs per click; the compass tracking is the only step that runs
        // alongside another.
        Player player = event.getEntity();
        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        ItemStack heldItem = event.getItemStack();

        // Suivi des ouvertures de coffres pour la boussole de donjon
        if (!level.f_46443_ && level instanceof ServerLevel serverLevel
                && event.getHand() == InteractionHand.MAIN_HAND) {
            // This step runs before any branch can cancel or return, so a trackable chest click is
            // recorded even when a later branch handles it. Restricting it to MAIN_HAND keeps the
            // event, which fires once per hand, from counting one click twice.
            if (DungeonCompassItem.isTrackableChest(serverLevel.m_7702_(pos))) {
                DungeonCompassItem.onPlayerOpenedChest(serverLevel, player, pos);
            }
        }

        // 1. Évocation du Colosse de Justice (Sceau de Diamant) sur le Bloc de Tribunal (Court Block)
        // 2. Évocation du Parjure (Sceau Doré) sur le Bloc de Tribunal
        if (level.m_8055_(pos).m_60734_() == ModBlocks.COURT_BLOCK.get()) {
            // The court block is checked before BUKKIT_BRIDGE, so seals summon bosses in both
            // modes, and no hand check is applied here. The event is canceled on both sides, while
            // the summon helpers return at once when f_46443_ is set.
            if (heldItem.m_41720_() == ModItems.GOLDEN_SEAL.get()) {
                event.setCanceled(true);
                summonBossAtCourt(level, pos, player, heldItem,
                        () -> new PerjurerBoss(ModEntities.PERJURER_BOSS.get(), level),
                        SoundEvents.f_12563_,
                        "§cPosez le Bloc de Tribunal en Monde Survie (hors ville) pour invoquer Le Parjure !",
                        "§c§l[Tribunal] Le Sceau dore invoque Le Parjure ! Eliminez-le pour toucher la prime !");
                return;
            }
            // Two different seal items lead to the same Justice Colossus summon and the same
            // messages.
            if (heldItem.m_41720_() == ModItems.COLOSSUS_SEAL.get()
                    || heldItem.m_41720_() == ModItems.DIAMOND_SEAL.get()) {
                event.setCanceled(true);
                summonBossAtCourt(level, pos, player, heldItem,
                        () -> new JusticeColossusBoss(ModEntities.JUSTICE_COLOSSUS.get(), level),
                        SoundEvents.f_11736_,
                        "§cPosez le Bloc de Tribunal en Monde Survie (hors ville) pour reveiller Le Colosse de Justice !",
                        "§e§l[Tribunal] Le Sceau en diamant eveille Le Colosse de Justice !");
                return;
            }
            // The Netherite seal uses its own helper because its dimension rule is the reverse of
            // the other seals' city check.
            if (heldItem.m_41720_() == ModItems.NETHERITE_SEAL.get()) {
                event.setCanceled(true);
                summonVoidUsurperAtCourt(level, pos, player, heldItem);
                return;
            }
        }

        // 3. Bloc de Coffre à Contrat (Contract Chest)
        if (level.m_8055_(pos).m_60734_() == ModBlocks.CONTRACT_CHEST.get() && event.getHand() == InteractionHand.MAIN_HAND) {
            // Only when m_36341_() is false; otherwise this branch is skipped and the click falls
            // through to the later checks, none of which match this block, so the event stays
            // uncanceled. The viewer is added before the bridge check, so it is recorded in both
            // modes.
            if (!player.m_36341_()) {
                if (!level.f_46443_ && level.m_7702_(pos) instanceof ContractChestBlockEntity chest) {
                    chest.addViewer(player);
                }
                // With the bridge present the event is left uncanceled so the plugin can handle
                // the chest itself.
                if (BUKKIT_BRIDGE) {
                    return;
                }
                event.setCanceled(true);
                if (!level.f_46443_) {
                    player.m_213846_(
                            Component.m_237113_("§6[Coffre de contrat] Ouvrez votre coffre securise via /contract menu."));
                }
                return;
            }
        }

        // Avec le plugin Bukkit, les autres blocs lui sont laissés
        if (BUKKIT_BRIDGE) {
            // Returning here leaves the event uncanceled, so none of the later blocks is
            // intercepted when the plugin is present.
            return;
        }
        // 8. Table du Tribunal (Contract Table)
        if (level.m_8055_(pos).m_60734_() == ModBlocks.CONTRACT_TABLE.get()) {
            // Each block in this else-if chain cancels on both sides to suppress default handling,
            // but does server-only work, guarded by f_46443_.
            event.setCanceled(true);
            if (!level.f_46443_ && player instanceof ServerPlayer sp) {
                // The menu factory ignores its third argument and builds a ContractMenu from the
                // window id and inventory; the title is a translation key rather than literal
                // text.
                NetworkHooks.openScreen(sp, new SimpleMenuProvider(
                        (id, inv, p) -> new fr.pridazo.mod.menu.ContractMenu(id, inv),
                        Component.m_237115_("container.pridazo.contract_menu")
                ));
            }
        }
        // 9. Bureau du Juge (Judge Desk)
        else if (level.m_8055_(pos).m_60734_() == ModBlocks.JUDGE_DESK.get()) {
            event.setCanceled(true);
            if (!level.f_46443_) {
                player.m_213846_(Component.m_237113_("§6[Bureau du juge] Utilisez /tribunal solo en multijoueur."));
            }
        }
        // 10. Borne de détention (Prison Terminal)
        else if (level.m_8055_(pos).m_60734_() == ModBlocks.PRISON_TERMINAL.get()) {
            event.setCanceled(true);
            if (!level.f_46443_) {
                player.m_213846_(Component.m_237113_("§b[Borne de d\u00e9tention] Utilisez /tribunal prison sur le serveur Pridazo."));
            }
        }
        // 11. Étal Marchand (Market Stand)
        else if (level.m_8055_(pos).m_60734_() == ModBlocks.MARKET_STAND.get()) {
            event.setCanceled(true);
            if (!level.f_46443_) {
                player.m_213846_(Component.m_237113_("§6[\u00c9tal Marchand] Placez cet \u00e9tal sur le serveur Pridazo (Ville ou Survie) pour ouvrir votre boutique joueur."));
            }
        }
    }

    @SubscribeEvent
    public static void onItemRightClick(PlayerInteractEvent.RightClickItem event) {
        // Unlike the block handler, which still summons court bosses under the bridge, item use is
        // ignored entirely when BUKKIT_BRIDGE is true.
        if (BUKKIT_BRIDGE) {
            return;
        }
        Player player = event.getEntity();
        Level level = event.getLevel();
        ItemStack stack = event.getItemStack();

        // The branches compare the held item's m_41720_() against registry entries in order, so
        // the first match wins and unknown items do nothing.
        if (stack.m_41720_() == ModItems.JUDGE_GAVEL.get()) {
            if (!level.f_46443_) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_11671_, SoundSource.PLAYERS, 0.8f, 1.4f);
                player.m_213846_(Component.m_237113_("§6§lTAP ! Le tribunal est en session !"));
            }
        } else if (stack.m_41720_() == ModItems.LAW_BOOK.get()) {
            if (!level.f_46443_) {
                player.m_213846_(Component.m_237113_("§6=== REGLES PRIDAZO ==="));
                player.m_213846_(Component.m_237113_("§e1. Respectez les contrats · 2. Litiges au Tribunal · 3. Survie + Commerce en ville"));
            }
        } else if (stack.m_41720_() == ModItems.CONTRACT_PARCHMENT.get()) {
            if (!level.f_46443_) {
                player.m_213846_(Component.m_237113_("§6[Parchemin de contrat] Clic droit en Survie (serveur Pridazo) : active une Prime de Survie ($ + R\u00e9p.)."));
            }
        } else if (stack.m_41720_() == ModItems.LEGAL_SEAL.get()) {
            if (!level.f_46443_) {
                player.m_213846_(Component.m_237113_("§c[Sceau l\u00e9gal] Clic droit en Survie (serveur Pridazo) : annule une Prime active, rend le Parchemin et r\u00e9initialise le d\u00e9lai."));
            }
        } else if (stack.m_41720_() == ModItems.RELEASE_TICKET.get()) {
            if (!level.f_46443_) {
                player.m_213846_(Component.m_237113_("§a[Ticket de sortie] Clic droit en Prison ou sur une Borne de d\u00e9tention : lib\u00e9ration imm\u00e9diate sans caution."));
            }
        } else if (stack.m_41720_() == ModItems.ARREST_WARRANT.get()) {
            if (!level.f_46443_) {
                player.m_213846_(Component.m_237113_("§c[Mandat d'arr\u00eat] R\u00e9serv\u00e9 aux Arbitres Certifi\u00e9s/OP : clic droit sur un joueur recherch\u00e9 pour l'envoyer en cellule."));
            }
        } else if (stack.m_41720_() == ModItems.PERJURER_RELIC.get()) {
            if (!level.f_46443_) {
                // A relic still on cooldown returns before the cooldown is set again, so repeated
                // clicks do not extend it.
                if (player.m_36335_().m_41519_(ModItems.PERJURER_RELIC.get())) {
                    return;
                }
                player.m_36335_().m_41524_(ModItems.PERJURER_RELIC.get(), 1200); // 1 minute cooldown

                // The direction comes from m_20154_() passed through m_82542_(1, 0, 1). If its
                // m_82556_ is below 0.01, the fixed vector (0, 0, 1) replaces it, so m_82541_ and
                // atan2 never get a near-zero vector.
                Vec3 forward = player.m_20154_().m_82542_(1.0, 0.0, 1.0);
                if (forward.m_82556_() < 0.01) {
                    forward = new Vec3(0.0, 0.0, 1.0);
                }
                forward = forward.m_82541_();
                // yawRad is atan2 of f_82481_ over f_82479_; for example, with f_82481_ = 1 and
                // f_82479_ = 0 it is π/2 ≈ 1.571.
                float yawRad = (float) Math.atan2(forward.f_82481_, forward.f_82479_);

                // Seven fangs are placed at multiples of 1.55 along the direction (1.55, 3.10, …
                // 10.85). All share the player's m_20186_() height, and the sixth constructor
                // argument grows as 2, 4, … 14, so the line appears with a staggered delay.
                for (int i = 1; i <= 7; i++) {
                    Vec3 p = player.m_20182_().m_82549_(forward.m_82490_(1.55 * i));
                    EvokerFangs fangs = new EvokerFangs(level, p.f_82479_, player.m_20186_(), p.f_82481_, yawRad, i * 2, player);
                    level.m_7967_(fangs);
                }

                // Apply zone buffs
                player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 400, 0));
                // All three effects last 400 ticks, which is 20 seconds at 20 ticks per second, at
                // amplifier 0.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 400, 0));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 400, 0));

                // The sound plays at the player's m_20183_() position rather than at the fangs.
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_11862_, SoundSource.PLAYERS, 0.9f, 1.0f);
            }
        } else if (stack.m_41720_() == ModItems.COLOSSUS_HEART.get()) {
            if (!level.f_46443_) {
                // Same cooldown guard and 1200-tick length as the relic, tracked per item, so both
                // can be on cooldown at once.
                if (player.m_36335_().m_41519_(ModItems.COLOSSUS_HEART.get())) {
                    return;
                }
                player.m_36335_().m_41524_(ModItems.COLOSSUS_HEART.get(), 1200); // 1 minute cooldown

                // Apply zone buffs
                player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 400, 0));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 400, 0));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 400, 0));

                // Damage and slow hostile entities nearby
                java.util.List<LivingEntity> entities = level.m_6443_(LivingEntity.class, player.m_20191_().m_82377_(5.5, 3.0, 5.5), e -> e instanceof Enemy && e.m_6084_());
                // The search box is the player's m_20191_() expanded by 5.5, 3.0 and 5.5, and only
                // Enemy entities whose m_6084_() is true are kept. Each takes 10.0 damage from a
                // source built with the player and an 80-tick effect at amplifier 1; an empty list
                // just skips to the sound.
                for (LivingEntity entity : entities) {
                    entity.m_6469_(level.m_269111_().m_269075_(player), 10.0f);
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 80, 1));
                }

                level.m_5594_(null, player.m_20183_(), SoundEvents.f_11668_, SoundSource.PLAYERS, 0.9f, 0.7f);
            }
        }
    }

    /**
     * Helper: withdraws a seal item (if not creative) and spawns a Forge boss entity at the court block.
     * Blocked in dimensions whose path contains pridazo_ville.
     */
    private static void summonBossAtCourt(Level level, BlockPos pos, Player player, ItemStack heldItem,
                                           java.util.function.Supplier<? extends Mob> factory,
                                           SoundEvent sound, String cityDeniedMsg, String spawnMsg) {
        // The caller has already canceled the event, so returning here on the client side simply
        // leaves the server to do the work.
        if (level.f_46443_) return;
        String dimension = level.m_46472_().m_135782_().m_135815_();
        // This is a substring test on the dimension path, so any path containing "pridazo_ville"
        // is refused. The refusal happens before the seal is touched, so the player keeps it.
        if (dimension.contains("pridazo_ville")) {
            player.m_213846_(Component.m_237113_(cityDeniedMsg));
            return;
        }
        // The seal is taken only when m_7500_() is false, and before the boss exists; the factory
        // runs only after every check has passed.
        if (!player.m_7500_()) heldItem.m_41774_(1);
        Mob boss = factory.get();
        // The boss is centered on the block and placed one block above it; for example, court
        // block (10, 64, -3) gives (10.5, 65.0, -2.5).
        boss.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5);
        level.m_7967_(boss);
        level.m_5594_(null, pos, sound, SoundSource.HOSTILE, 0.9f, 0.85f);
        player.m_213846_(Component.m_237113_(spawnMsg));
    }

    /**
     * Netherite Seal special handler: requires the block to be in the Nether or End dimension.
     * Spawns The Void Usurper boss at the court block.
     */
    private static void summonVoidUsurperAtCourt(Level level, BlockPos pos, Player player, ItemStack heldItem) {
        if (level.f_46443_) return;
        // The path is lowercased before the substring tests, and the two Level keys are compared
        // by equality, so either the exact keys or matching path text allows the summon.
        String dimPath = level.m_46472_().m_135782_().m_135815_().toLowerCase();
        boolean isAdvancedDim = level.m_46472_().equals(Level.f_46429_)
                || level.m_46472_().equals(Level.f_46430_)
                || dimPath.contains("nether")
                || dimPath.contains("end");
        // A failed dimension check sends the message and returns before the seal is touched.
        if (!isAdvancedDim) {
            player.m_213846_(Component.m_237113_(
                "§5Posez le Bloc de Tribunal dans le §cNether§5 ou §dl'End§5 pour invoquer L'Usurpateur du Néant !"));
            return;
        }
        // Same consume-then-spawn order and centering as summonBossAtCourt, but the boss is
        // constructed directly instead of through a supplier.
        if (!player.m_7500_()) heldItem.m_41774_(1);
        VoidUsurperBoss boss = new VoidUsurperBoss(ModEntities.VOID_USURPER.get(), level);
        boss.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5);
        level.m_7967_(boss);
        // The sound is played on the HOSTILE channel at pitch 0.75, lower than the other two
        // summons.
        level.m_5594_(null, pos, SoundEvents.f_11894_, SoundSource.HOSTILE, 0.9f, 0.75f);
        player.m_213846_(Component.m_237113_(
            "§5§l[Abîme] Le Sceau de Netherite déchire le ciel : L'Usurpateur du Néant surgit !"));
    }
}
