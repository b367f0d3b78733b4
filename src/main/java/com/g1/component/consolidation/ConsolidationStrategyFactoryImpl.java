package com.g1.component.consolidation;

import com.g1.component.consolidation.api.settings.ConsolidationType;

/**
 * Gives each type a new strategy of the class of the same name. BestComposite builds its merged
 * row with BestOfBreed; the engine then returns that row alone.
 */
public enum ConsolidationStrategyFactoryImpl implements ConsolidationStrategyFactory {
    INSTANCE;

    @Override
    public ConsolidationStrategy createConsolidationStrategy(ConsolidationType type) {
        switch (type) {
        case BestOfBreed:
        case BestComposite:
            return new BestOfBreed();
        case ClusterBuster:
            return new ClusterBuster();
        case Composite:
            return new Composite();
        case DuplicatePosting:
            return new DuplicatePosting();
        case DuplicateReduction:
            return new DuplicateReduction();
        case NumberOfRecords:
            return new NumberOfRecords();
        case Primary:
            return new Primary();
        case Survivor:
            return new Survivor();
        default:
            throw new IllegalArgumentException("Unknown consolidation type: " + type);
        }
    }
}
