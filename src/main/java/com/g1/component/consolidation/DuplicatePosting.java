/*
 * Collects field values to post onto every record of a group. Each action writes one target field
 * into the result map, and the engine then copies the whole map into each record. The post step
 * does nothing.
 */
package com.g1.component.consolidation;

import com.g1.component.consolidation.collection.ConsolidationGroupCollection;

import java.util.BitSet;
import java.util.Map;

public class DuplicatePosting implements ConsolidationStrategy{

    public DuplicatePosting(){
    }
    
    public ConsolidationResult rulesProcess(ConsolidationGroupCollection suspects, Action action, BitSet eligibleIndexes,
                                            ConsolidationResult consolidationResult) {
        // just use the first record all attributes will be the same for all records really
        // so it doesn't matter what index we use for getting the results.
        if (eligibleIndexes.cardinality() > 0) {
            Map buildRow = suspects.get(eligibleIndexes.nextSetBit(0));
            String buildFromField = action.getBuildFromField();
            String buildToField = action.getBuildToField();
            // The field is read before the data type is checked; for "No" this value is then
            // replaced by the source string itself.
            String buildValue = (String) buildRow.get(buildFromField);
            
            if(action.getBuildFromDataType().equalsIgnoreCase("No")){
                buildValue = buildFromField;
            }

            // Missing or blank values write nothing, so a value that an earlier action stored for
            // the same target survives. For example, a field holding "  " leaves the map
            // unchanged.
            if (buildValue != null && !buildValue.trim().isEmpty()) {
                consolidationResult.getResultMap().put(buildToField, buildValue);
            }
        }

        return consolidationResult;
    }
    
    public ConsolidationResult postRulesProcess(ConsolidationGroupCollection suspects, Action action, BitSet eligibleIndexes,
                                                ConsolidationResult consolidationResult) {
        return consolidationResult;
    }
}
