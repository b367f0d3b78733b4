/*
 * Keeps the records that no rule matched. Actions do nothing; the post step inverts the union of
 * matches within the group size and stores the result as the eligible indexes that the engine uses
 * to pick output.
 */
package com.g1.component.consolidation;

import com.g1.component.consolidation.collection.ConsolidationGroupCollection;

import java.util.BitSet;

public class DuplicateReduction implements ConsolidationStrategy{

    public DuplicateReduction(){
    }

    @Override
    public ConsolidationResult rulesProcess(ConsolidationGroupCollection suspects, Action action, BitSet eligibleIndexes,
                                                                           ConsolidationResult consolidationResult) {
        return consolidationResult;
    }

    @Override
    public ConsolidationResult postRulesProcess(ConsolidationGroupCollection suspects, Action action, BitSet eligibleIndexes,
                                                ConsolidationResult consolidationResult) {
        // iterate over the eligible indexes only get records which are not flagged
        final BitSet updatedIndexes = new BitSet();
        // The loop walks the clear bits and stops at the group size. With 4 records and matches
        // {0,2}, indexes {1,3} remain; with no match, all four remain.
        for(int suspectIndex = eligibleIndexes.nextClearBit(0);
                 suspectIndex >= 0 && suspectIndex < suspects.size();
                 suspectIndex = eligibleIndexes.nextClearBit(suspectIndex+1)) {
            updatedIndexes.set(suspectIndex);
        }
        
        consolidationResult.setEligibleIndexes(updatedIndexes);


        return consolidationResult;
    }
}
