package com.g1.component.consolidation;

import com.g1.component.consolidation.api.settings.ConsolidationType;

/**
 * Creates the strategy that the engine runs for a consolidation type.
 */
public interface ConsolidationStrategyFactory {

    ConsolidationStrategy createConsolidationStrategy(ConsolidationType type);
}
