// Plain stand-in of Minecraft's net.minecraft.world.level.storage.loot.ValidationContext (host class, not the game's code).
package net.minecraft.world.level.storage.loot;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

import java.util.function.Function;


import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

/** Gathers the problems found while checking loot tables (by where they were found). */
public class ValidationContext {
    private final Multimap<String, String> problems;
    private final String context;
    private final LootContextParamSet params;
    private final Function<ResourceLocation, LootTable> tableResolver;

    public ValidationContext(LootContextParamSet params, Function<ResourceLocation, ?> conditionResolver,
            Function<ResourceLocation, LootTable> tableResolver) {
        // The condition resolver is dropped, unlike Minecraft, which keeps it to resolve condition
        // references.
        this(LinkedHashMultimap.create(), "", params, tableResolver);
    }

    private ValidationContext(Multimap<String, String> problems, String context, LootContextParamSet params,
            Function<ResourceLocation, LootTable> tableResolver) {
        this.problems = problems;
        this.context = context;
        this.params = params;
        this.tableResolver = tableResolver;
    }

    public void m_79357_(String problem) { // reportProblem
        problems.put(context, problem);
    }

    public ValidationContext m_79355_(LootContextParamSet params) { // setParams
        return new ValidationContext(problems, context, params, tableResolver);
    }

    public ValidationContext m_79359_(String child, ResourceLocation table) { // enterTable
        // The table id is ignored, so visited tables are not tracked as Minecraft does.
        return new ValidationContext(problems, context + child, params, tableResolver);
    }

    public Multimap<String, String> m_79352_() { // getProblems
        return ImmutableMultimap.copyOf(problems);
    }
}
