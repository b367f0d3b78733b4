/*
 * Merges a group into one record the same way as best-of-breed, by handing each action to
 * BestOfBreed, and does nothing in the post step. The engine then strips the record-type tag and
 * returns only the merged row.
 */
package com.g1.component.consolidation;

import com.g1.component.consolidation.collection.ConsolidationGroupCollection;

import java.util.BitSet;

public class Composite implements ConsolidationStrategy {

    public Composite(){
    }


    @Override
    public ConsolidationResult rulesProcess(ConsolidationGroupCollection suspects, Action action, BitSet eligibleIndexes,
                                            ConsolidationResult consolidationResult) {
	// A new instance per call is enough because BestOfBreed keeps no fields; all state is carried
	// by the result.
	BestOfBreed bestOfBreed = new BestOfBreed();
        return bestOfBreed.rulesProcess(suspects, action, eligibleIndexes, consolidationResult);
    }

    @Override
    public ConsolidationResult postRulesProcess(ConsolidationGroupCollection suspects, Action action, BitSet eligibleIndexes,
                                                ConsolidationResult consolidationResult) {

        return consolidationResult;
    }
}
