// Plain stand-in of Minecraft's net.minecraft.data.DataGenerator (host class, not the game's code).
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Holds the data providers of a run and runs each one over the output folder. */
public class DataGenerator {
    private static final Logger LOGGER = LogManager.getLogger();
    private final Collection<Path> inputFolders;
    private final Path outputFolder;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path outputFolder, Collection<Path> inputFolders) {
        this.outputFolder = outputFolder;
        this.inputFolders = inputFolders;
    }

    public DataGenerator(Path outputFolder) {
        this(outputFolder, Collections.emptyList());
    }

    public Path m_123916_() { // getOutputFolder
        return outputFolder;
    }

    public void m_123914_(DataProvider provider) { // addProvider
        providers.add(provider);
    }

    /** Runs every provider, then writes the hash cache. */
    public void m_123917_() throws IOException { // run
        HashCache cache = new HashCache(outputFolder, "cache");
        for (DataProvider provider : providers) {
            long start = System.currentTimeMillis();
            provider.m_6865_(cache);
            LOGGER.info("{} finished after {} ms", provider.m_6055_(), System.currentTimeMillis() - start);
        }
        cache.purgeStaleAndWrite();
    }
}
