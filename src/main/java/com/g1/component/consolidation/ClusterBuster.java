/*
 * Keeps the records matched by any rule. Per-action processing does nothing. The post step stores
 * the union of rule matches, which the engine passes in, as the eligible indexes used to select
 * output.
 */
package com.g1.component.consolidation;

import com.g1.component.consolidation.collection.ConsolidationGroupCollection;

import java.util.BitSet;

public class ClusterBuster implements ConsolidationStrategy{

    public ClusterBuster() {
    }

    @Override
    public ConsolidationResult rulesProcess(ConsolidationGroupCollection suspects, Action action, BitSet eligibleIndexes,
                                                                           ConsolidationResult consolidationResult) {
        return consolidationResult;
    }

    @Override
    public ConsolidationResult postRulesProcess(ConsolidationGroupCollection suspects, Action action, BitSet eligibleIndexes,
                                                ConsolidationResult consolidationResult) {

        // An empty union stays empty here, and the engine then returns all records unchanged.
        consolidationResult.setEligibleIndexes(eligibleIndexes);


        return consolidationResult;
    }
}
