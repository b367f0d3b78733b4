package com.g1.component.consolidation;

/**
 * Declared by the engine's methods for a consolidation that cannot be carried out.
 */
public class ConsolidationException extends Exception {
}
