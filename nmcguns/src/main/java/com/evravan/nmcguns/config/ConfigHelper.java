/*
 * Wraps a Forge config builder so that each definition also yields a display record. The wrapper
 * mirrors the section path that push and pop hand to Forge and prefixes every key with
 * "options.nmcguns." plus that path. It appends one SimpleConfigVisual per section and one
 * NumericalConfigVisual per number to the list that getVisuals returns, in call order.
 */
package com.evravan.nmcguns.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class ConfigHelper {

  public static class ConfigBuilderWrapper {

    ForgeConfigSpec.Builder builder;
    public List<String> path = new ArrayList<>();
    public List<SimpleConfigVisual> configDisplayData = new ArrayList<>();

    public ConfigBuilderWrapper(ForgeConfigSpec.Builder builder) {
      this.builder = builder;
    }

    public List<SimpleConfigVisual> getVisuals() {
      return configDisplayData;
    }

    /**
     * Joins the current path and name with dots; path ["firearms"] and "red" give
     * "options.nmcguns.firearms.red".
     */
    public String getFullPath(String name) {
      String acc = "";
      for (String string : path) {
        acc += string;
        acc += ".";
      }
      acc += name;
      return "options.nmcguns." + acc;
    }

    /**
     * The display name is computed before the name joins the path, so a section's entry names the
     * section itself; Forge receives the bare name, whereas define hands it the full prefixed key.
     */
    public void push(String name) {
      String trueName = getFullPath(name);
      builder.push(name);
      path.add(name);

      configDisplayData.add(new SimpleConfigVisual(trueName));
    }

    /**
     * Must match an earlier push: on an empty path, remove(-1) throws IndexOutOfBoundsException.
     */
    public void pop() {
      builder.pop();
      path.remove(path.size() - 1);
    }

    public ForgeConfigSpec.IntValue define(String name, int defaultValue, int minValue, int maxValue) {
      String trueName = getFullPath(name);
      ForgeConfigSpec.IntValue ret = builder.defineInRange(trueName, defaultValue, minValue, maxValue);

      configDisplayData.add(
        new NumericalConfigVisual<Integer>(Integer.class, ret, trueName, defaultValue, minValue, maxValue)
      );
      return ret;
    }

    public ForgeConfigSpec.DoubleValue define(String name, double defaultValue, double minValue, double maxValue) {
      String trueName = getFullPath(name);
      ForgeConfigSpec.DoubleValue ret = builder.defineInRange(trueName, defaultValue, minValue, maxValue);

      configDisplayData.add(
        new NumericalConfigVisual<Double>(Double.class, ret, trueName, defaultValue, minValue, maxValue)
      );
      return ret;
    }
  }

  public static class SimpleConfigVisual {

    public String displayPath;

    public SimpleConfigVisual(String displayPath) {
      this.displayPath = displayPath;
    }
  }

  public static class NumericalConfigVisual<T> extends SimpleConfigVisual implements ISavableOption {

    public Class<T> configClass;
    public ForgeConfigSpec.ConfigValue<T> configSpec;
    public T defaultValue;
    public T minValue;
    public T maxValue;
    public T savedValue;

    public NumericalConfigVisual(
      Class<T> configClass,
      ForgeConfigSpec.ConfigValue<T> configSpec,
      String displayPath,
      T defaultValue,
      T minValue,
      T maxValue
    ) {
      super(displayPath);

      this.configClass = configClass;
      this.configSpec = configSpec;
      this.defaultValue = defaultValue;
      this.minValue = minValue;
      this.maxValue = maxValue;

      // savedValue starts at the default, not at the value currently stored in the config.
      this.savedValue = defaultValue;
    }
  }
}
