/*
 * Declares every item the mod adds as lazy suppliers queued on one DeferredRegister under the
 * "pridazo" namespace. Each lambda or constructor reference runs only when Forge fires the item
 * registry event, so the RegistryObject fields are empty until then and calling get() on them
 * earlier fails. Most entries reuse DescribedItem with a properties builder, a chat colour, a
 * title and a usage line. Relics, armour and spawn eggs go through their own classes. Other code,
 * such as the dungeon loot modifier, reads these fields to build stacks.
 */
package fr.pridazo.mod.item;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * Nothing is registered until ITEMS is attached to the mod event bus. Each register call below
     * only records an id and its supplier, and registering the same id twice on this register is
     * rejected.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "pridazo");

    // ── Items de contrat ──
    public static final RegistryObject<Item> CONTRACT_PARCHMENT = ITEMS.register("contract_parchment",
            () -> new DescribedItem(new Item.Properties().m_41487_(16), net.minecraft.ChatFormatting.YELLOW,
                    "Prime de Survie & Accord Pridazo",
                    "Survie : Prime $+Rép. · Ville / Shift : créer un contrat"));

    /**
     * As with the other DescribedItem entries, the two strings are plain constructor arguments.
     * Only the builder values and colour set it apart from the parchment above.
     */
    public static final RegistryObject<Item> SIGNED_CONTRACT = ITEMS.register("signed_contract",
            () -> new DescribedItem(new Item.Properties().m_41487_(1), net.minecraft.ChatFormatting.GREEN,
                    "Acte juridique validé", "Conservez-le comme preuve officielle d'accord"));

    /**
     * The text mentions cancelling a bounty and returning a parchment, but this class gives the
     * item none of that behaviour; it only passes the strings on.
     */
    public static final RegistryObject<Item> LEGAL_SEAL = ITEMS.register("legal_seal",
            () -> new DescribedItem(new Item.Properties().m_41487_(64), net.minecraft.ChatFormatting.RED,
                    "Sceau de la Cour de Pridazo", "Survie : annule Prime & rend Parchemin · Ville/Shift : Dossiers"));

    // ── Sceaux de boss ──
    public static final RegistryObject<Item> GOLDEN_SEAL = ITEMS.register("golden_seal",
            () -> new DescribedItem(new Item.Properties().m_41497_(Rarity.RARE).m_41487_(32), net.minecraft.ChatFormatting.GOLD,
                    "Sceau d'Invocation · Boss I (Le Parjure)", "Clic droit sur un Bloc de Tribunal en Survie (hors ville)"));

    /**
     * COLOSSUS_SEAL and DIAMOND_SEAL share the colour, the rarity argument and the Boss II target,
     * differing only in id and title wording. The loot modifier rolls them separately at 2.5% and
     * 3%.
     */
    public static final RegistryObject<Item> COLOSSUS_SEAL = ITEMS.register("colossus_seal",
            () -> new DescribedItem(new Item.Properties().m_41497_(Rarity.EPIC).m_41487_(16), net.minecraft.ChatFormatting.AQUA,
                    "Sceau Antique · Boss II (Le Colosse de Justice)", "Clic droit sur un Bloc de Tribunal en Survie (hors ville)"));

    /**
     * Keep this id distinct from colossus_seal: both fields feed separate ItemStack rolls in the
     * loot modifier.
     */
    public static final RegistryObject<Item> DIAMOND_SEAL = ITEMS.register("diamond_seal",
            () -> new DescribedItem(new Item.Properties().m_41497_(Rarity.EPIC).m_41487_(16), net.minecraft.ChatFormatting.AQUA,
                    "Sceau d'Invocation · Boss II (Le Colosse de Justice)", "Clic droit sur un Bloc de Tribunal en Survie (hors ville)"));

    /**
     * The dungeon loot modifier rolls GOLDEN_SEAL, COLOSSUS_SEAL and DIAMOND_SEAL, but not this
     * seal.
     */
    public static final RegistryObject<Item> NETHERITE_SEAL = ITEMS.register("netherite_seal",
            () -> new DescribedItem(new Item.Properties().m_41497_(Rarity.EPIC).m_41487_(16), net.minecraft.ChatFormatting.DARK_PURPLE,
                    "Sceau des Dimensions · Boss III (L'Usurpateur du Néant)", "Clic droit sur Bloc de Tribunal dans le Nether ou l'End"));

    // ── Items de donjon ──
    public static final RegistryObject<Item> DUNGEON_COMPASS = ITEMS.register("dungeon_compass", DungeonCompassItem::new);

    // ── Super Reliques des boss ──
    public static final RegistryObject<Item> PERJURER_RELIC = ITEMS.register("perjurer_relic",
            () -> new BossRelicItem(net.minecraft.ChatFormatting.RED,
                    "Super Relique · Trophée du Parjure",
                    "Clic droit (Survie, 60s) : 7 mâchoires + Vitesse/Célérité/Vision (20s)",
                    "Seconde main [F] : +20% $ sur les monstres en Survie"));

    /**
     * No Item.Properties is passed to BossRelicItem here, so any properties for the relics are
     * chosen inside that class. Only colour and three text lines come from this file.
     */
    public static final RegistryObject<Item> COLOSSUS_HEART = ITEMS.register("colossus_heart",
            () -> new BossRelicItem(net.minecraft.ChatFormatting.AQUA,
                    "Super Relique · Cœur du Colosse de Justice",
                    "Clic droit (Survie, 60s) : Onde 10 dég. + Force/Résist./Absorb. (20s)",
                    "Pouvoirs limités à 20s en Survie"));

    // ── Objets économie / apprentissage ──
    public static final RegistryObject<Item> LEGAL_VOUCHER = ITEMS.register("legal_voucher",
            () -> new DescribedItem(new Item.Properties().m_41497_(Rarity.UNCOMMON).m_41487_(16), net.minecraft.ChatFormatting.GREEN,
                    "Bon du Tribunal échangeable (+10 $)", "Clic droit en main pour encaisser +10 $ sur votre solde"));

    /**
     * Constructor references such as JudgeGavelItem::new act as the Supplier<Item>, so these
     * classes need a no-argument constructor.
     */
    public static final RegistryObject<Item> JUDGE_GAVEL = ITEMS.register("judge_gavel", JudgeGavelItem::new);

    public static final RegistryObject<Item> REPUTATION_AMULET = ITEMS.register("reputation_amulet",
            () -> new DescribedItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON), net.minecraft.ChatFormatting.LIGHT_PURPLE,
                    "Indicateur de rang & réputation", "Clic droit : affiche rang, score exact et remise boutique"));

    public static final RegistryObject<Item> LAW_BOOK = ITEMS.register("law_book",
            () -> new DescribedItem(new Item.Properties().m_41487_(1), net.minecraft.ChatFormatting.GOLD,
                    "Code & Guide du citoyen Pridazo", "Clic droit : ouvre l'Auto-Guide · Touche [G] : Guide Visuel"));

    public static final RegistryObject<Item> RELEASE_TICKET = ITEMS.register("release_ticket",
            () -> new DescribedItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.RARE), net.minecraft.ChatFormatting.GREEN,
                    "Grâce Express du Tribunal · Liberté immédiate", "Clic droit en Prison ou sur une Borne : libération sans caution"));

    public static final RegistryObject<Item> ARREST_WARRANT = ITEMS.register("arrest_warrant",
            () -> new DescribedItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON), net.minecraft.ChatFormatting.RED,
                    "Mandat Officiel d'Arrestation · Réservé Arbitre/OP", "Clic droit sur joueur recherché : envoi en cellule (+prime) · En l'air : avis de recherche"));

    /**
     * The loot modifier adds at most one extra lens per chest, skipping its roll when the
     * generated loot already holds one.
     */
    public static final RegistryObject<Item> INVESTIGATOR_LENS = ITEMS.register("investigator_lens", InvestigatorLensItem::new);
    public static final RegistryObject<Item> EVIDENCE_ITEM = ITEMS.register("evidence_item", EvidenceItem::new);

    // ── Armure de magistrat ──
    public static final RegistryObject<Item> MAGISTRATE_HAT = ITEMS.register("magistrate_hat",
            () -> magistratePiece(ArmorItem.Type.HELMET, "Toque d'Or & Pourpre · Prestige Judiciaire"));
    /**
     * All four magistrate pieces go through magistratePiece, so they differ only in slot and
     * subtitle.
     */
    public static final RegistryObject<Item> MAGISTRATE_ROBE = ITEMS.register("magistrate_robe",
            () -> magistratePiece(ArmorItem.Type.CHESTPLATE, "Toge d'Audience · Sceau de la Cour"));
    public static final RegistryObject<Item> MAGISTRATE_LEGGINGS = ITEMS.register("magistrate_leggings",
            () -> magistratePiece(ArmorItem.Type.LEGGINGS, "Chausses d'Insigne · Protection Solide"));
    public static final RegistryObject<Item> MAGISTRATE_BOOTS = ITEMS.register("magistrate_boots",
            () -> magistratePiece(ArmorItem.Type.BOOTS, "Bottes de Magistrat · Pas Solennel"));

    /**
     * Builds one armour piece on the shared MAGISTRATE material with the RARE rarity argument, so
     * changing the material or rarity here changes all four pieces at once. Being static, it can
     * be called from the suppliers above even though it is declared after them, and it runs only
     * when those suppliers run.
     */
    private static ArmorItem magistratePiece(ArmorItem.Type type, String subtitle) {
        return new MagistrateArmorItem(ModArmorMaterials.MAGISTRATE, type,
                new Item.Properties().m_41497_(Rarity.RARE), subtitle);
    }

    // ── Spawn Eggs des mobs additionnels ──
    public static final RegistryObject<Item> ORDER_EXECUTIONER_SPAWN_EGG = ITEMS.register("order_executioner_spawn_egg",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(fr.pridazo.mod.entity.ModEntities.ORDER_EXECUTIONER,
                    0x22242C, 0x9E1C2A, new Item.Properties()));
    /**
     * ForgeSpawnEggItem receives the entity RegistryObject rather than its value, so the entity
     * type is resolved later and the egg can be registered without the entity registry being
     * filled. The two ints are the egg's base and spot colours.
     */
    public static final RegistryObject<Item> OCCULT_CLERK_SPAWN_EGG = ITEMS.register("occult_clerk_spawn_egg",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(fr.pridazo.mod.entity.ModEntities.OCCULT_CLERK,
                    0x4A2876, 0xEEC64C, new Item.Properties()));
    public static final RegistryObject<Item> INFERNAL_CENSOR_SPAWN_EGG = ITEMS.register("infernal_censor_spawn_egg",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(fr.pridazo.mod.entity.ModEntities.INFERNAL_CENSOR,
                    0x262130, 0x3CECF4, new Item.Properties()));
    public static final RegistryObject<Item> OBSIDIAN_BAILIFF_SPAWN_EGG = ITEMS.register("obsidian_bailiff_spawn_egg",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(fr.pridazo.mod.entity.ModEntities.OBSIDIAN_BAILIFF,
                    0x1D142C, 0xEE9C24, new Item.Properties()));

    // ── Items de contrats collectifs ──
    public static final RegistryObject<Item> COLLECTIVE_CHARTER = ITEMS.register("collective_charter",
            () -> new DescribedItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), net.minecraft.ChatFormatting.AQUA,
                    "Charte Collective · Contrats 1-vers-N",
                    "Clic droit : Contrats & Validations · Shift+Clic : HUD Contrat"));
    /**
     * Like the charter, the ledger and quill use the same single-stack argument. The click actions
     * named in their text are not wired up by anything in this file.
     */
    public static final RegistryObject<Item> TRADE_LEDGER = ITEMS.register("trade_ledger",
            () -> new DescribedItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), net.minecraft.ChatFormatting.GREEN,
                    "Registre Commercial · Partage & Séquestre",
                    "Clic droit : Menu Commerce/Séquestre · Shift+Clic : Chat Contrat"));
    public static final RegistryObject<Item> NOTARY_QUILL = ITEMS.register("notary_quill",
            () -> new DescribedItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON), net.minecraft.ChatFormatting.GOLD,
                    "Plume du Notaire · Signature & Chat Dédié",
                    "Clic droit : Dossiers à signer/valider · Shift+Clic : Chat Contrat"));
}
