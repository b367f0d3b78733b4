package com.g1.component.consolidation.expressionevaluator;

/**
 * The outcome of evaluating one record: TRUE when it matches (for an extent, ties the best so
 * far), FALSE when it does not, RESET when it is a new best extent.
 */
public enum Result {
    TRUE, FALSE, RESET;
}
