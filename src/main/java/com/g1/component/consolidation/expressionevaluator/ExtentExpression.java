package com.g1.component.consolidation.expressionevaluator;

import com.g1.component.consolidation.collection.ConsolidationGroupCollection;

import java.util.BitSet;
import java.util.Map;

/**
 * Keeps the indexes of the records tied for the most extreme value seen since the last
 * clearIndexes.
 */
public class ExtentExpression implements BatchExpression {

    /** The _extent selector. */
    private ExtentSelector _extentSelector;

    /** The last best record. */
    private Map lastBestRecord = null;

    /** The indexes. */
    private BitSet indexes;

    /** The result indexes. */
    private BitSet resultIndexes;

    /**
     * Instantiates a new extent expression.
     *
     * @param selector
     *            the selector
     */
    public ExtentExpression(ExtentSelector selector) {
        // resultIndexes starts empty, so getIndexes returns an empty set before the first
        // finishEvaluation.
        indexes = new BitSet();
        resultIndexes = new BitSet();
        _extentSelector = selector;
    }

    /**
     * Evaluate a record and return whether it has a more extreme value than the previous records that have already been evaluated.
     *
     * @param inputRecord
     *            the input record
     * @return The results for this evaluation. Returns TRUE if this is equally extreme as the previous extremes, RESET if it's more extreme
     *         and FALSE if it is less extreme.
     */
    public final Result evaluate(int index, Map inputRecord) {
        // The first record after a clear always becomes the best and returns RESET.
        if (lastBestRecord == null) {
            indexes.clear();
            indexes.set(index);
            lastBestRecord = inputRecord;
            return Result.RESET;
        } else {
            // The new record is the left-hand side. With a selector that ranks larger values
            // higher, the values 3, 5, 5, 2 at indexes 0 to 3 give RESET, RESET, TRUE, FALSE and
            // leave {1, 2}.
            int result = _extentSelector.comparePossibleExtents(inputRecord, lastBestRecord);

            if (result > 0) {
                // The new record is more extreme, max or min, whatever than the last record
                // in the queue
                indexes.clear();
                indexes.set(index);
                lastBestRecord = inputRecord;
                return Result.RESET;
            } else if (result == 0) {
                // The top of the queue and the current are in a tie, add it to the queue
                indexes.set(index);
                return Result.TRUE;
            } else {
                return Result.FALSE;
            }
        }
    }

    public void batchEvaluate(BitSet eligibleIndexes, ConsolidationGroupCollection records) {
        // Iterate through the passed indexes to invoke evaluate
        for (int k = eligibleIndexes.nextSetBit(0); k != -1; k = eligibleIndexes.nextSetBit(k + 1)) {
            Map record = records.get(k);
            evaluate(k, record);
        }

    }

    /**
     * Gets the indexes.
     *
     * @return the indexes
     */
    public BitSet getIndexes() {
        return resultIndexes;
    }

    public void clearIndexes() {
        indexes.clear();
        // The best record is also forgotten, so the next record evaluated starts a new best.
        lastBestRecord = null;
    }

    public void finishEvaluation() {
        // The set is cloned so that later evaluation or clearing does not change the published
        // result.
        resultIndexes = (BitSet) indexes.clone();
    }

    /**
     * Rules for winning records.
     */
    public static interface ExtentSelector {

        /**
         * Compare a new record to the last extent. Over time, a better extent record is expected to become the last extent.
         *
         * @param lhsMap
         *            the new record to test
         * @param rhsMap
         *            the last extent so far
         * @return a value less than zero if there is no new extent, zero if the new record is equally extreme, or a value greater than zero if
         *         the new record is more extreme
         */
        int comparePossibleExtents(Map lhsMap, Map rhsMap);
    }
}
