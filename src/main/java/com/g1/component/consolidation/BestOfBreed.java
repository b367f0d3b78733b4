/*
 * Builds one merged row for a group of suspect records. The row starts as a copy of a record the
 * result already marks eligible and is tagged with a record type. Each action then writes one
 * target field: either a sum over every record its rule matched, or one value taken from the first
 * of those records. All state lives in the passed ConsolidationResult, so successive calls for
 * different actions add fields to the same map.
 */
package com.g1.component.consolidation;

import com.g1.component.consolidation.collection.ConsolidationGroupCollection;

import java.math.BigDecimal;
import java.util.BitSet;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BestOfBreed implements ConsolidationStrategy {
    static final Log log = LogFactory.getLog(BestOfBreed.class);

    public ConsolidationResult rulesProcess(ConsolidationGroupCollection suspects, Action action, BitSet eligibleIndexes,
                                                                           ConsolidationResult consolidationResult) {

        // When the result has no eligible bits yet, index 0 is set so that the seed copy below has
        // a record to come from; later calls reuse whatever bits are already there.
        if (consolidationResult.getEligibleIndexes() == null || consolidationResult.getEligibleIndexes().cardinality() == 0) {
            BitSet eligibleBits = new BitSet();
            eligibleBits.set(0);
            consolidationResult.setEligibleIndexes(eligibleBits);
        }

        // use the first eligible bit so we have data mapped to data row values
        if (consolidationResult.getEligibleIndexes() != null && consolidationResult.getEligibleIndexes().cardinality() > 0){
            
            // The map is seeded only while it is empty, so fields written by earlier actions are
            // not overwritten by a fresh copy.
            if(consolidationResult.getResultMap().isEmpty()) {
                consolidationResult.getResultMap().putAll(suspects.get(consolidationResult.getEligibleIndexes().nextSetBit(0)));
            }

            consolidationResult.getResultMap().put("CollectionRecordType", "BestOfBreed");
            
            
            Map bobDataRow = consolidationResult.getResultMap();

            if(action.getAccumulate().equalsIgnoreCase("Yes")){
                String buildFromField = action.getBuildFromField();
                String buildToField = action.getBuildToField();
                // With "Yes", buildFromField names a field that is read from each row; otherwise
                // the string itself is parsed, so a literal "2" over three matched rows sums to 6.
                boolean shouldTreatFromValueAsField = action.getBuildFromDataType().equalsIgnoreCase("Yes");
                BigDecimal accumulatedResult = BigDecimal.ZERO;

                // Walks this rule's matches, not the result's eligible indexes.
                for(int i = eligibleIndexes.nextSetBit(0); i != -1; i = eligibleIndexes.nextSetBit(i + 1)) {
                    Map buildRow = suspects.get(i);

                    String buildValue = buildFromField;
                    if (shouldTreatFromValueAsField) {
                        buildValue = (String) buildRow.get(buildFromField);
                    }
                    if(buildValue != null) {
                        try {
                            // Values are trimmed before parsing, and non-numeric ones add nothing:
                            // " 1.5", "abc" and "2" give 3.5.
                            accumulatedResult = accumulatedResult.add(new BigDecimal(buildValue.trim()));
                        } catch(NumberFormatException nfe) {
                            // non-numeric values are skipped
                        }
                    }
                }
                // The sum is stored as a string, and it is "0" when no value parsed.
                bobDataRow.put(buildToField, accumulatedResult.toString());
            }
            else{
                Map buildRow = suspects.get(eligibleIndexes.nextSetBit(0));
                String buildFromField = action.getBuildFromField();
                String buildToField = action.getBuildToField();

                // "No" writes the source string as a literal. Any other value reads that field
                // from the first matched row, and a missing field puts null.
                if(action.getBuildFromDataType().equalsIgnoreCase("No")){
                    bobDataRow.put(buildToField, buildFromField);

                }else{
                    bobDataRow.put(buildToField, (String) buildRow.get(buildFromField));

                }

            }
        }

        return consolidationResult;
    }

    public ConsolidationResult postRulesProcess(ConsolidationGroupCollection suspects, Action action, BitSet eligibleIndexes,
                                                                           ConsolidationResult consolidationResult) {
        return consolidationResult;
    }
}
