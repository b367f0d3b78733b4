/*
 * Nine consolidation type constants with no fields or methods, so ordinals follow declaration
 * order.
 */
package com.g1.component.consolidation.api.settings;

/**
 * Enum ConsolidationType
 *
 */
public enum ConsolidationType {
    BestOfBreed, BestComposite, ClusterBuster, DuplicatePosting, DuplicateReduction, NumberOfRecords, Primary, Survivor, Composite;
}
