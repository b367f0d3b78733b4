package com.g1.component.consolidation.api.settings;

/**
 * A rule of a condition: a SimpleRule, or a ConjoinedRule of further rules.
 */
public interface ConsolidationRule {
}
