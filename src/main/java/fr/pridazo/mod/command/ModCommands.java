/*
 * Registers the /jurimod command tree and implements its handlers. onRegisterCommands builds
 * literal branches that route to four static helpers. sendHelp prints fixed text, and
 * locateStructure forwards a built locate command string. spawnStructure places one of eight
 * structures ahead of the calling player, and spawnBoss creates a mob through a factory and adds
 * it at the source position. The boss, ruine and locate branches sit behind a m_6761_(2)
 * requirement; help, menu and the bare root do not. Both spawn helpers refuse when the dimension
 * path contains "pridazo_ville".
 */
package fr.pridazo.mod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import fr.pridazo.mod.entity.JusticeColossusBoss;
import fr.pridazo.mod.entity.ModEntities;
import fr.pridazo.mod.entity.PerjurerBoss;
import fr.pridazo.mod.entity.VoidUsurperBoss;
import fr.pridazo.mod.worldgen.GrandPrisonRuinPiece;
import fr.pridazo.mod.worldgen.PalaceOfJusticePiece;
import fr.pridazo.mod.worldgen.RuinedTribunalFeature;
import fr.pridazo.mod.worldgen.SmugglerOutpostFeature;
import fr.pridazo.mod.worldgen.SunkenPrisonFeature;
import fr.pridazo.mod.worldgen.UndergroundVaultFeature;
import fr.pridazo.mod.worldgen.UsurperCitadelPiece;

import java.util.function.Function;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The annotation lets the event bus find the static onRegisterCommands below; the class holds no
 * state, so handlers share nothing between calls.
 */
@Mod.EventBusSubscriber(modid = "pridazo")
public class ModCommands {

    /**
     * Builds the whole tree each time the event fires. Every handler returns an int, where 1 means
     * handled and 0 means refused.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // Child literals under "ruine" and "locate" sit behind their parent's requires check, so
        // all nine build paths and eight locate paths share the same m_6761_(2) gate. A new
        // structure kind needs a literal here, a case in spawnStructure and a line in sendHelp to
        // stay consistent.
        dispatcher.register(
                Commands.m_82127_("jurimod")
                        .then(Commands.m_82127_("help")
                                .executes(ctx -> sendHelp(ctx.getSource())))
                        .then(Commands.m_82127_("menu")
                                .executes(ctx -> {
                                    // There is no try block here, unlike spawnStructure, so if
                                    // m_81375_ throws for a non-player source nothing in this
                                    // lambda catches it.
                                    ServerPlayer player = ctx.getSource().m_81375_();
                                    // The text "contract menu" is handed to m_230957_ with a
                                    // source built from the player through m_20203_ and
                                    // m_81325_(0), not with the original command source.
                                    player.m_20194_().m_129892_().m_230957_(
                                            player.m_20203_().m_81325_(0),
                                            "contract menu"
                                    );
                                    // Returns 1 without looking at what the dispatched text
                                    // produced.
                                    return 1;
                                }))
                        .then(Commands.m_82127_("boss")
                                .requires(source -> source.m_6761_(2))
                                .executes(ctx -> spawnBoss(ctx.getSource(),
                                        lvl -> new PerjurerBoss(ModEntities.PERJURER_BOSS.get(), lvl),
                                        "§c§lLe Parjure §eest apparu !")))
                        .then(Commands.m_82127_("colosse")
                                .requires(source -> source.m_6761_(2))
                                .executes(ctx -> spawnBoss(ctx.getSource(),
                                        lvl -> new JusticeColossusBoss(ModEntities.JUSTICE_COLOSSUS.get(), lvl),
                                        "§e§lLe Colosse de Justice §es'est eveille !")))
                        .then(Commands.m_82127_("usurpateur")
                                .requires(source -> source.m_6761_(2))
                                .executes(ctx -> spawnBoss(ctx.getSource(),
                                        lvl -> new VoidUsurperBoss(ModEntities.VOID_USURPER.get(), lvl),
                                        "§5§lL'Usurpateur du Néant §da surgi !")))
                        .then(Commands.m_82127_("ruine")
                                .requires(source -> source.m_6761_(2))
                                .executes(ctx -> spawnStructure(ctx.getSource(), "tribunal"))
                                .then(Commands.m_82127_("tribunal")
                                        .executes(ctx -> spawnStructure(ctx.getSource(), "tribunal")))
                                .then(Commands.m_82127_("contrebandier")
                                        .executes(ctx -> spawnStructure(ctx.getSource(), "contrebandier")))
                                .then(Commands.m_82127_("caveau")
                                        .executes(ctx -> spawnStructure(ctx.getSource(), "caveau")))
                                .then(Commands.m_82127_("geole")
                                        .executes(ctx -> spawnStructure(ctx.getSource(), "geole")))
                                .then(Commands.m_82127_("grand")
                                        .executes(ctx -> spawnStructure(ctx.getSource(), "grand")))
                                .then(Commands.m_82127_("grand_soussol")
                                        .executes(ctx -> spawnStructure(ctx.getSource(), "grand_soussol")))
                                .then(Commands.m_82127_("citadelle")
                                        .executes(ctx -> spawnStructure(ctx.getSource(), "citadelle")))
                                .then(Commands.m_82127_("palais")
                                        .executes(ctx -> spawnStructure(ctx.getSource(), "palais"))))
                        .then(Commands.m_82127_("locate")
                                .requires(source -> source.m_6761_(2))
                                .then(Commands.m_82127_("ruined_tribunal")
                                        .executes(ctx -> locateStructure(ctx.getSource(), "ruined_tribunal")))
                                .then(Commands.m_82127_("smuggler_outpost")
                                        .executes(ctx -> locateStructure(ctx.getSource(), "smuggler_outpost")))
                                .then(Commands.m_82127_("underground_vault")
                                        .executes(ctx -> locateStructure(ctx.getSource(), "underground_vault")))
                                .then(Commands.m_82127_("sunken_prison")
                                        .executes(ctx -> locateStructure(ctx.getSource(), "sunken_prison")))
                                .then(Commands.m_82127_("grand_prison_ruin")
                                        .executes(ctx -> locateStructure(ctx.getSource(), "grand_prison_ruin")))
                                .then(Commands.m_82127_("underground_grand_prison")
                                        .executes(ctx -> locateStructure(ctx.getSource(), "underground_grand_prison")))
                                .then(Commands.m_82127_("usurper_citadel")
                                        .executes(ctx -> locateStructure(ctx.getSource(), "usurper_citadel")))
                                .then(Commands.m_82127_("palace_of_justice")
                                        .executes(ctx -> locateStructure(ctx.getSource(), "palace_of_justice"))))
                        .executes(ctx -> sendHelp(ctx.getSource()))
        );
    }

    /**
     * Also runs for a bare /jurimod through the root executes. Each line goes out through
     * m_288197_ with false as the second argument, where spawnBoss passes true; the supplier
     * builds the Component only when invoked.
     */
    private static int sendHelp(CommandSourceStack source) {
        source.m_288197_(() -> Component.m_237113_("§6===== PRIDAZO MOD COMPAGNON =====" ), false);
        source.m_288197_(() -> Component.m_237113_("§eTouche [J] §7: Ouvre le Bureau Central (/contract menu)"), false);
        source.m_288197_(() -> Component.m_237113_("§eTable de Contrat §7: Clic droit pour ouvrir le bureau"), false);
        source.m_288197_(() -> Component.m_237113_("§eBureau du Juge §7: Clic droit pour ouvrir le Tribunal"), false);
        source.m_288197_(() -> Component.m_237113_("§e/jurimod boss §7: (Staff) Fait apparaitre Le Parjure"), false);
        source.m_288197_(() -> Component.m_237113_("§e/jurimod colosse §7: (Staff) Fait apparaitre Le Colosse de Justice"), false);
        source.m_288197_(() -> Component.m_237113_("§e/jurimod usurpateur §7: (Staff) Fait apparaitre L'Usurpateur du Neant"), false);
        // The kinds listed here must match the literals under "ruine"; "tribunal" is also what a
        // bare /jurimod ruine builds.
        source.m_288197_(() -> Component.m_237113_("§e/jurimod ruine <tribunal|contrebandier|caveau|geole|grand|grand_soussol|citadelle|palais> §7: (Staff) Genere une structure en Survie"), false);
        source.m_288197_(() -> Component.m_237113_("§e/jurimod locate <nom_structure> §7: (Staff) Localise une structure Pridazo (sans conflit WorldGuard)"), false);
        return 1;
    }

    /**
     * Prefixes "minecraft:locate structure pridazo:" to the id, so "sunken_prison" becomes
     * "minecraft:locate structure pridazo:sunken_prison". The caller's own source is passed
     * along, and 1 is returned whatever that command reports.
     */
    private static int locateStructure(CommandSourceStack source, String id) {
        source.m_81377_().m_129892_().m_230957_(source, "minecraft:locate structure pridazo:" + id);
        return 1;
    }

    /**
     * The second switch sends any kind it does not list, "tribunal" included, to the tribunal
     * builder.
     */
    private static int spawnStructure(CommandSourceStack source, String kind) {
        // The try wraps every step; only m_81375_'s refusal of a non-player source is caught
        // below, any other failure reaches the command dispatcher with its own message.
        try {
            ServerPlayer player = source.m_81375_();
            ServerLevel level = player.m_284548_();
            // Checks the player's level from m_284548_, while spawnBoss checks the source's level.
            // A "pridazo_ville" match is refused before any position is computed.
            if (level.m_46472_().m_135782_().m_135815_().contains("pridazo_ville")) {
                source.m_81352_(Component.m_237113_("§cImpossible de generer cette structure en Ville."));
                return 0;
            }

            // center is the anchor every builder receives and the position reported back. It is
            // the offset position itself, with no further adjustment for the structure's size.
            // Larger structures are placed further ahead of the player
            BlockPos center = switch (kind) {
                // Only the third coordinate shifts. For a player at (10, 64, 100), the palace
                // anchor is (10, 64, 132), the three mid-size kinds land at z 120 and every other
                // kind at z 108.
                case "palais" -> player.m_20183_().m_7918_(0, 0, 32);
                case "grand", "grand_soussol", "citadelle" -> player.m_20183_().m_7918_(0, 0, 20);
                default -> player.m_20183_().m_7918_(0, 0, 8);
            };
            String label;
            // Each branch calls exactly one builder with the level's m_213780_ value and sets
            // label, so label is always assigned when the switch ends.
            switch (kind) {
                case "contrebandier" -> {
                    SmugglerOutpostFeature.buildOutpost(level, center, level.m_213780_());
                    label = "Bastion du Contrebandier";
                }
                case "caveau" -> {
                    UndergroundVaultFeature.buildVault(level, center, level.m_213780_());
                    label = "Caveau des Archives Souterrain";
                }
                case "geole" -> {
                    SunkenPrisonFeature.buildPrison(level, center, level.m_213780_());
                    label = "Geole Souterraine Abandonnee";
                }
                case "palais" -> {
                    PalaceOfJusticePiece.buildImmediate(level, center, level.m_213780_());
                    label = "Grand Palais de Justice";
                }
                case "citadelle" -> {
                    UsurperCitadelPiece.buildImmediate(level, center, level.m_213780_());
                    label = "Citadelle de l'Usurpateur";
                }
                case "grand_soussol" -> {
                    // Same builder as "grand" but with an extra true argument, which is the only
                    // difference between the two kinds here.
                    GrandPrisonRuinPiece.buildImmediate(level, center, level.m_213780_(), true);
                    label = "Grande Prison Souterraine en Ruine";
                }
                case "grand" -> {
                    GrandPrisonRuinPiece.buildImmediate(level, center, level.m_213780_());
                    label = "Grande Prison en Ruine";
                }
                default -> {
                    RuinedTribunalFeature.buildRuin(level, center, level.m_213780_());
                    label = "Tribunal en Ruine";
                }
            }

            // The message lambda reads label and center, both assigned once and never changed
            // afterwards.
            // Coordinates are read back from center with m_123341_, m_123342_ and m_123343_,
            // giving the offset numbers above; false matches the second argument sendHelp uses.
            source.m_288197_(() -> Component.m_237113_("§6[" + label + "] Structure generee en (" + center.m_123341_() + ", " + center.m_123342_() + ", " + center.m_123343_() + ")."), false);
            return 1;
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_("§cCommande joueur uniquement."));
            return 0;
        }
    }

    /**
     * The three boss branches differ only in the factory and successMsg they pass. Unlike
     * spawnStructure, there is no try block around these steps.
     */
    private static int spawnBoss(CommandSourceStack source, Function<ServerLevel, Mob> factory, String successMsg) {
        ServerLevel level = source.m_81372_();
        // The substring test below runs on the path of the level's dimension location, the same
        // test spawnStructure applies.
        String dimPath = level.m_46472_().m_135782_().m_135815_();

        if (dimPath.contains("pridazo_ville")) {
            source.m_81352_(Component.m_237113_("§cLes boss doivent etre invoques en Monde Survie (hors ville)."));
            return 0;
        }

        // The factory receives the same level the mob is then added to with m_7967_.
        Mob boss = factory.apply(level);
        // The mob is placed at the source's m_81371_ coordinates with the second component raised
        // by 1, so a source at (0.5, 70.0, 0.5) puts the boss at (0.5, 71.0, 0.5).
        boss.m_6034_(source.m_81371_().f_82479_, source.m_81371_().f_82480_ + 1, source.m_81371_().f_82481_);
        level.m_7967_(boss);
        // successMsg goes out with true as the second argument, where the help and structure
        // messages pass false.
        source.m_288197_(() -> Component.m_237113_(successMsg), true);
        return 1;
    }
}
