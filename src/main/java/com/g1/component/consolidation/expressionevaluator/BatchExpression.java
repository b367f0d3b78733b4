package com.g1.component.consolidation.expressionevaluator;

import com.g1.component.consolidation.collection.ConsolidationGroupCollection;

import java.util.BitSet;
import java.util.Map;

/**
 * Expression evaluated record by record or over a set of record indexes. Matches are read with
 * getIndexes after finishEvaluation.
 */
public interface BatchExpression {

    /**
     * Evaluate.
     *
     * @param index
     *            the index
     * @param inputRecord
     *            the input record
     * @return the result
     */
    public Result evaluate(int index, Map inputRecord);

    /**
     * Finish evaluation.
     */
    public void finishEvaluation();

    public void batchEvaluate(BitSet eligibleIndexes, ConsolidationGroupCollection records);

    /**
     * Gets the indexes.
     *
     * @return the indexes
     */
    public BitSet getIndexes();

    /**
     * Resets the matches collected so far before a new round of evaluation.
     */
    public void clearIndexes();

}
