/*
 * Declares no members; NumericalConfigVisual implements it as a marker type.
 */
package com.evravan.nmcguns.config;

public interface ISavableOption {}
