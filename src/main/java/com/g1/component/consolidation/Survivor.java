/*
 * Picks one surviving record per group. Actions do nothing, and the post step narrows the union of
 * matches to its lowest index, which the engine returns as the only record.
 */
package com.g1.component.consolidation;

import com.g1.component.consolidation.collection.ConsolidationGroupCollection;

import java.util.BitSet;

public class Survivor implements ConsolidationStrategy{

    public Survivor(){
    }


    public ConsolidationResult rulesProcess(ConsolidationGroupCollection suspects, Action action, BitSet eligibleIndexes,
                                            ConsolidationResult consolidationResult) {
        return consolidationResult;
    }

    public ConsolidationResult postRulesProcess(ConsolidationGroupCollection suspects, Action action, BitSet eligibleIndexes,
                                                ConsolidationResult consolidationResult) {

        // When nothing matched, the result's eligible indexes are left as they were; Primary
        // instead stores an empty set.
        if (eligibleIndexes.cardinality() > 0) {
            final BitSet bitSet = new BitSet();
            // Matches {3,5} become {3}.
            bitSet.set(eligibleIndexes.nextSetBit(0)); // only need a single bit set to be true
            consolidationResult.setEligibleIndexes(bitSet);
        }
        return consolidationResult;
    }
}
