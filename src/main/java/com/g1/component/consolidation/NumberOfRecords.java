/*
 * Both steps return the result unchanged. The engine still runs the post step even when nothing
 * matched, but it has no output branch for this type, so its list-returning method gives an empty
 * list.
 */
package com.g1.component.consolidation;

import com.g1.component.consolidation.collection.ConsolidationGroupCollection;

import java.util.BitSet;

public class NumberOfRecords implements ConsolidationStrategy {

    public ConsolidationResult rulesProcess(ConsolidationGroupCollection suspects, Action action, BitSet eligibleIndexes,
                                            ConsolidationResult consolidationResult) {
        return consolidationResult;
    }

    @Override
    public ConsolidationResult postRulesProcess(ConsolidationGroupCollection suspects, Action action,
            BitSet eligibleIndexes, ConsolidationResult consolidationResult) {
        return consolidationResult;
    }
}
