package com.g1.component.consolidation.expressionevaluator;

import com.g1.component.consolidation.collection.ConsolidationGroupCollection;

import java.util.BitSet;
import java.util.Map;

/**
 * Tests each record on its own and collects the indexes of records that returned TRUE.
 */
public abstract class AbstractSingleRecordExpression implements BatchExpression {

    /** The passed indexes. */
    private BitSet passedIndexes;

    /** The result indexes. */
    private BitSet resultIndexes;

    /**
     * Instantiates a new abstract single record expression.
     */
    protected AbstractSingleRecordExpression() {
        // resultIndexes stays null until finishEvaluation is called.
        passedIndexes = new BitSet();
    }

    @Override
    public Result evaluate(int index, Map inputRecord) {
        Result result = doEvaluate(inputRecord);

        // add it to the list and returns the original result
        if (Result.TRUE == result) {
            // Only TRUE results are recorded; FALSE and RESET leave the set unchanged.
            passedIndexes.set(index);
        }

        return result;
    }

    @Override
    public void batchEvaluate(BitSet eligibleIndexes, ConsolidationGroupCollection records) {
        // Iterate through the passed indexes to invoke "doEvaluate"
        for (int k = eligibleIndexes.nextSetBit(0); k != -1; k = eligibleIndexes.nextSetBit(k + 1)) {
            Map record = records.get(k);
            evaluate(k, record);
        }

    }

    protected abstract Result doEvaluate(Map record);

    /**
     * Gets the indexes.
     *
     * @return the indexes
     */
    public BitSet getIndexes() {
        return resultIndexes;
    }

    public void clearIndexes() {
        passedIndexes.clear();
    }

    public void finishEvaluation() {
        // The result shares the same BitSet as passedIndexes, so a later clearIndexes also empties
        // what getIndexes returns.
        resultIndexes = passedIndexes;
    }
}
