/*
 * Checks the mod's packaged resources against what the loaded game has registered and what the
 * compiled classes contain. After Host.load, pridazo() reads a registry's ids in the pridazo
 * namespace, and every file path is resolved against the root found from META-INF/mods.toml.
 * json() reads one file, and ids() pulls every "pridazo:" reference out of a JSON tree so it can
 * be compared with those registry sets. The first test requires lang keys, models and textures for
 * each entry. The second requires each texture path named in the classes to exist. The third
 * requires data files to name only registered ids, and biome modifiers to match the placed
 * features and spawn placements.
 */
package fr.pridazo.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Host;

/** The resources the game reads for what the loaded mod registers and what its code names. */
class ResourcesTest {
    /**
     * Set once in load and shared by every test; each relative path below is resolved against it.
     */
    private static Path root;

    @BeforeAll
    static void load() throws Exception {
        Host.load();
        // mods.toml sits in META-INF, so two getParent steps give the directory that assets/,
        // data/ and the .class files are looked up under.
        root = Paths.get(ResourcesTest.class.getClassLoader().getResource("META-INF/mods.toml").toURI()).getParent().getParent();
    }

    private static Set<String> pridazo(IForgeRegistry<?> registry) {
        // A TreeSet keeps the ids sorted, so equality checks and failure messages are stable.
        Set<String> ids = registry.getKeys().stream().filter(k -> k.m_135827_().equals("pridazo"))
                .map(ResourceLocation::m_135815_).collect(Collectors.toCollection(TreeSet::new));
        // An empty set fails at once, with the registry's name as the message, because it would
        // let every later loop and containsAll pass without checking anything.
        assertFalse(ids.isEmpty(), registry.getRegistryKey().m_135782_().toString());
        return ids;
    }

    private static JsonObject json(String path) throws IOException {
        Path file = root.resolve(path);
        assertTrue(Files.isRegularFile(file), "missing " + path);
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    /** Every pridazo id a JSON tree names, without its namespace. */
    private static Set<String> ids(JsonElement e) {
        Set<String> out = new TreeSet<>();
        // Only strings starting with "pridazo:" count, and substring(8) drops exactly those eight
        // characters: "pridazo:item/badge" gives "item/badge". Numbers, booleans, nulls and other
        // namespaces add nothing.
        if (e.isJsonPrimitive() && e.getAsString().startsWith("pridazo:")) {
            out.add(e.getAsString().substring(8));
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(c -> out.addAll(ids(c)));
        } else if (e.isJsonObject()) {
            // Only values are searched; an object's keys are never read as ids.
            e.getAsJsonObject().entrySet().forEach(c -> out.addAll(ids(c.getValue())));
        }
        return out;
    }

    /** The strings of the mod's compiled classes that match a pattern. */
    private static Set<String> codeStrings(String regex) throws IOException {
        Set<String> out = new TreeSet<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path f : files.filter(p -> p.toString().endsWith(".class")).toList()) {
                // Reading the bytes as ISO-8859-1 maps each byte to one char, so the ASCII text of
                // constant strings can be matched without decoding errors on the surrounding
                // binary data.
                Matcher m = Pattern.compile(regex).matcher(new String(Files.readAllBytes(f), StandardCharsets.ISO_8859_1));
                while (m.find()) {
                    out.add(m.group());
                }
            }
        }
        return out;
    }

    /** A model and its pridazo parents exist, and so does each pridazo texture they name. */
    private static void model(String id) throws IOException {
        // id still carries its namespace, so "pridazo:item/badge" reads models/item/badge.json. A
        // model without textures is checked against an empty object, which yields no texture to
        // test.
        JsonObject model = json("assets/pridazo/models/" + id.substring(8) + ".json");
        for (String texture : ids(model.has("textures") ? model.get("textures") : new JsonObject())) {
            assertTrue(Files.isRegularFile(root.resolve("assets/pridazo/textures/" + texture + ".png")), texture);
        }
        // A parent in another namespace ends the walk; only pridazo parents are checked,
        // recursively.
        if (model.has("parent") && model.get("parent").getAsString().startsWith("pridazo:")) {
            model(model.get("parent").getAsString());
        }
    }

    @Test
    void everyRegisteredEntryHasItsNameAndModel() throws IOException {
        JsonObject lang = json("assets/pridazo/lang/en_us.json");
        Set<String> blocks = pridazo(ForgeRegistries.BLOCKS);
        for (String id : pridazo(ForgeRegistries.ITEMS)) {
            // An item whose id is also a block id is named by the block key, so it needs
            // block.pridazo.<id> rather than item.pridazo.<id>.
            assertTrue(lang.has((blocks.contains(id) ? "block.pridazo." : "item.pridazo.") + id), id);
            // Every item, block items included, needs its own models/item/<id>.json.
            model("pridazo:item/" + id);
        }
        for (String id : blocks) {
            assertTrue(lang.has("block.pridazo." + id), id);
            // Only the variants form of a blockstate is read; each variant's model id is followed
            // like an item model.
            for (var variant : json("assets/pridazo/blockstates/" + id + ".json").getAsJsonObject("variants").entrySet()) {
                model(variant.getValue().getAsJsonObject().get("model").getAsString());
            }
        }
        for (String id : pridazo(ForgeRegistries.ENTITY_TYPES)) {
            assertTrue(lang.has("entity.pridazo." + id), id);
        }
        // The pattern catches constant strings such as "container.pridazo.contract" in the class
        // files; each one must be a key in the English lang file.
        for (String key : codeStrings("(creativetab|container|key)\\.[a-z_.]*pridazo[a-z_.]*")) {
            assertTrue(lang.has(key), key);
        }
        // Set equality: sounds.json may neither miss a registered sound nor add one that is not
        // registered.
        assertEquals(pridazo(ForgeRegistries.SOUND_EVENTS), json("assets/pridazo/sounds.json").keySet());
    }

    @Test
    void everyTexturePathTheCodeNamesExists() throws IOException {
        // The pattern only admits lowercase letters, digits, _ and /, ending in .png. The empty
        // check keeps the test from passing by matching nothing.
        Set<String> paths = codeStrings("textures/[a-z0-9_/]+\\.png");
        assertFalse(paths.isEmpty());
        for (String path : paths) {
            // Paths in the code are relative to assets/pridazo, as in textures/entity/x.png.
            assertTrue(Files.isRegularFile(root.resolve("assets/pridazo/" + path)), path);
        }
    }

    /** Each data file under dir parses and names only ids of the registered set. */
    private static Set<String> check(String dir, Set<String> registered) throws IOException {
        Set<String> names = new TreeSet<>();
        try (Stream<Path> files = Files.walk(root.resolve(dir))) {
            // Files.walk recurses, so subfolders are checked too and their file names join the
            // result.
            for (Path f : files.filter(p -> p.toString().endsWith(".json")).toList()) {
                Set<String> ids = ids(JsonParser.parseString(Files.readString(f)));
                assertTrue(registered.containsAll(ids), f + " names " + ids);
                // Names lose only the .json suffix: loot_tables/blocks/contract_chest.json adds
                // contract_chest.
                names.add(f.getFileName().toString().replace(".json", ""));
            }
        }
        return names;
    }

    @Test
    void dataFilesParseAndNameOnlyRegisteredIds() throws IOException {
        Set<String> blocks = pridazo(ForgeRegistries.BLOCKS);
        Set<String> items = pridazo(ForgeRegistries.ITEMS);
        Set<String> entities = pridazo(ForgeRegistries.ENTITY_TYPES);
        // This walk covers every loot table, the blocks and entities subfolders included, and lets
        // them name only registered items.
        check("data/pridazo/loot_tables", items);
        // Each registered block has exactly one block loot table, and no table exists for an
        // unregistered block.
        assertEquals(blocks, check("data/pridazo/loot_tables/blocks", items));
        for (String id : blocks) {
            // Each block's table names only its own id, which must therefore also be an item per
            // the walk above.
            assertEquals(Set.of(id), ids(json("data/pridazo/loot_tables/blocks/" + id + ".json")));
        }
        // Each entity loot table is named after a registered entity type, though an entity need
        // not have one.
        assertTrue(entities.containsAll(check("data/pridazo/loot_tables/entities", items)));
        assertEquals(Set.of("perjurer_relic"), ids(json("data/pridazo/loot_tables/entities/perjurer_boss.json")));
        assertEquals(Set.of("colossus_heart"), ids(json("data/pridazo/loot_tables/entities/justice_colossus.json")));
        // Block tags in the minecraft namespace may list only registered pridazo blocks.
        check("data/minecraft/tags/blocks", blocks);
        // Placed features name configured ones, which name registered features; biome modifiers add
        // every placed feature to the world and spawn only registered entities.
        Set<String> placed = check("data/pridazo/worldgen/placed_feature",
                check("data/pridazo/worldgen/configured_feature", pridazo(ForgeRegistries.FEATURES)));
        Set<String> added = new TreeSet<>();
        try (Stream<Path> files = Files.list(root.resolve("data/pridazo/forge/biome_modifier"))) {
            for (Path f : files.toList()) {
                JsonObject modifier = json(root.relativize(f).toString());
                // A forge:add_features modifier may name only placed features. Any other type may
                // name only entity types.
                boolean features = modifier.get("type").getAsString().equals("forge:add_features");
                assertTrue((features ? placed : entities).containsAll(ids(modifier)), f.toString());
                if (features) {
                    added.addAll(ids(modifier));
                }
            }
        }
        // Together with the checks above, every placed feature is added by some modifier and no
        // modifier adds an unknown one.
        assertEquals(placed, added);
        // Natural spawns for the types given a spawn placement: the Nether for the fire-immune ones.
        for (String id : entities) {
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("pridazo", id));
            String file = "data/pridazo/forge/biome_modifier/" + id + ".json";
            // A modifier file named after an entity exists exactly when that type has a spawn
            // placement.
            assertEquals(SpawnPlacements.get(type) != null, Files.exists(root.resolve(file)), id);
            if (SpawnPlacements.get(type) != null) {
                assertEquals(Set.of(id), ids(json(file)));
                // The biome tag follows m_20672_: true requires #minecraft:is_nether, false
                // #minecraft:is_overworld.
                assertEquals(type.m_20672_() ? "#minecraft:is_nether" : "#minecraft:is_overworld", json(file).get("biomes").getAsString());
            }
        }
    }
}
