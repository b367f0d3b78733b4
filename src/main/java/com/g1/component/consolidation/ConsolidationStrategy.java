/*
 * Contract for type-specific consolidation. The engine calls rulesProcess once for each action of
 * a rule that matched, passing that rule's indexes. It then calls postRulesProcess once, with the
 * union of all matches and a synthetic action. Implementations change the passed result's map and
 * eligible indexes and return it.
 */
package com.g1.component.consolidation;

import com.g1.component.consolidation.collection.ConsolidationGroupCollection;

import java.util.BitSet;

public interface ConsolidationStrategy {
    
    ConsolidationResult rulesProcess(final ConsolidationGroupCollection suspects,
                                                                      final Action action,
                                                                      final BitSet eligibleIndexes,
                                                                      final ConsolidationResult consolidationResult);

    ConsolidationResult postRulesProcess(final ConsolidationGroupCollection suspects,
                                                                          final Action action,
                                                                          final BitSet eligibleIndexes,
                                                                          final ConsolidationResult consolidationResult);

}
