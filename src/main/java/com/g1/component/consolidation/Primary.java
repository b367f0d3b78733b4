package com.g1.component.consolidation;

import com.g1.component.consolidation.collection.ConsolidationGroupCollection;

import java.util.BitSet;

/**
 * Marks one record as primary. The engine labels it "Primary" and every other record "Secondary".
 */
public class Primary implements ConsolidationStrategy {

    public Primary(){
    }


    public ConsolidationResult rulesProcess(ConsolidationGroupCollection suspects, Action action, BitSet eligibleIndexes,
                                            ConsolidationResult consolidationResult) {
        return consolidationResult;
    }

    public ConsolidationResult postRulesProcess(ConsolidationGroupCollection suspects, Action action, BitSet eligibleIndexes,
                                                ConsolidationResult consolidationResult) {
        
        // BitSet could be any number, but we just want 1
        final BitSet primaryIndexes = new BitSet();
        
        // if the eligibleIndexes bit set is empty then no primary index is set
        if (eligibleIndexes.cardinality() > 0) {
            // The lowest matched index wins, e.g. {2,5} gives {2}. An empty set makes the engine
            // fall back to record 0.
            primaryIndexes.set(eligibleIndexes.nextSetBit(0));
        }
        
        consolidationResult.setEligibleIndexes(primaryIndexes);
        
        return consolidationResult;
    }
}
