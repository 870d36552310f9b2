/*
 * Boots fresh launchers outside GameTest to check registration counts in the summary text and the
 * files a data run writes. The expected sound count is derived by reflection on the public
 * non-final fields of Sounds, so it follows that class. Every other count is a fixed number that
 * must match the summary or the output folders.
 */
package com.evravan.nmcguns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evravan.nmcguns.items.firearms.misc.Sounds;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import net.minecraftforge.fml.loading.Launcher;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * J1 and J2: the launcher loads the mod as Forge does, and the data run writes the mod's files.
 */
class LoadTest {
    @Test
    void bootRegistersWhatTheModOffers() {
        Launcher game = Launcher.boot();
        // Counts the public fields of Sounds that are not final; each such field is expected as
        // one registered sound event.
        long sounds = Arrays.stream(Sounds.class.getFields()).filter(f -> !Modifier.isFinal(f.getModifiers())).count();
        String summary = game.summary();

        // The checks match substrings, so the order, spacing and names in the summary must match
        // exactly.
        assertTrue(summary.contains("block=11 item=101 sound_event=" + sounds + " entity_type=4 block_entity_type=3 menu=1"), summary);
        assertTrue(summary.contains("capabilities: 2"), summary);
        assertTrue(summary.contains("channel nmcguns:main: 9 packets"), summary);
        assertTrue(summary.contains("key mappings: 4"), summary);
        assertTrue(summary.contains("client configs: nmcguns-client.toml"), summary);
        assertTrue(summary.contains("entity renderers: 4, block entity renderers: 3"), summary);
    }

    @Test
    void dataRunWritesLangRecipesLootAndFirearmProperties(@TempDir Path out) throws Exception {
        // Writes into JUnit's temporary directory, which JUnit removes after the test.
        Launcher.boot().runData(out);

        String lang = Files.readString(out.resolve("assets/nmcguns/lang/en_us.json"));
        assertTrue(lang.contains("\"item.nmcguns.ak47\""), lang);
        String glock = Files.readString(out.resolve("data/nmcguns/recipes/glock.json"));
        // The glock recipe must be wrapped in forge:conditional and name the glock item.
        assertTrue(glock.contains("\"forge:conditional\"") && glock.contains("\"nmcguns:glock\""), glock);
        assertTrue(Files.readString(out.resolve("data/nmcguns/advancements/recipes/nmcguns_firearms/glock.json"))
                .contains("\"nmcguns:glock\""));
        try (var tables = Files.list(out.resolve("data/nmcguns/loot_tables/blocks"))) {
            // Exactly 11 block loot tables, the same number as block=11 in the registry summary.
            assertEquals(11, tables.count());
        }
        assertTrue(Files.readString(out.resolve("data/nmcguns/loot_tables/blocks/proxy_mine.json")).contains("\"nmcguns:proxy_mine\""));
        try (var props = Files.list(out.resolve("data/nmcguns/firearm_properties"))) {
            // Exactly 20 firearm property files are written.
            assertEquals(20, props.count());
        }
    }
}
