package com.g1.component.consolidation.expressionevaluator;

import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Matches the records whose field value is the most frequent one, with every tied value kept. Each
 * record's value is noted as it is evaluated; the matches are decided over the eligible records by
 * doSecondaryEvaluation, once the whole group has been seen.
 */
public class MostCommonExpression extends AbstractGroupActionExpression {

    /** The noted values, by record index. A missing field counts as empty. */
    private final Map<Integer, String> values = new HashMap<>();

    private final BitSet matchedIndexes = new BitSet();

    private BitSet resultIndexes = new BitSet();

    @Override
    protected Result doEvaluate(int index, Map inputRecord) {
        values.put(index, ExpressionUtilities.defaultToEmpty((String) inputRecord.get(getField())).trim());
        return Result.TRUE;
    }

    @Override
    protected Result doSecondaryEvaluation(BitSet eligibleIndexes) {
        Map<String, Integer> counts = new HashMap<>();
        int highestCount = 0;
        for (int k = eligibleIndexes.nextSetBit(0); k != -1; k = eligibleIndexes.nextSetBit(k + 1)) {
            if (values.containsKey(k)) {
                highestCount = Math.max(highestCount, counts.merge(values.get(k), 1, Integer::sum));
            }
        }

        matchedIndexes.clear();
        for (int k = eligibleIndexes.nextSetBit(0); k != -1; k = eligibleIndexes.nextSetBit(k + 1)) {
            if (values.containsKey(k) && counts.get(values.get(k)) == highestCount) {
                matchedIndexes.set(k);
            }
        }
        return matchedIndexes.isEmpty() ? Result.FALSE : Result.TRUE;
    }

    @Override
    public void finishEvaluation() {
        resultIndexes = (BitSet) matchedIndexes.clone();
    }

    @Override
    public BitSet getIndexes() {
        return resultIndexes;
    }

    @Override
    public void clearIndexes() {
        values.clear();
        matchedIndexes.clear();
    }
}
