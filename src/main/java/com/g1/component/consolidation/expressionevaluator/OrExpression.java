/*
 * Passes each stage of batch evaluation to its children in list order: per-record evaluation,
 * finishEvaluation and clearIndexes. A lone group-action child is instead handed the whole
 * eligible set at once.
 */
package com.g1.component.consolidation.expressionevaluator;

import com.g1.component.consolidation.collection.ConsolidationGroupCollection;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.Map;

/**
 * Disjunction of its children. Every child sees every record, since each collects its own
 * matches, and the indexes are the union of theirs.
 */
public class OrExpression implements ConjoinedExpression {

    /** The sub expressions. */
    private List<BatchExpression> subExpressions = new ArrayList<>();

    /**
     * Nothing is skipped: each child must see the record to note its own match, and RESET counts
     * as a pass as well as TRUE.
     */
    @Override
    public Result evaluate(int index, Map inputRecord) {
        Result anyTrue = Result.FALSE;
        for (BatchExpression expression : subExpressions) {
            if (Result.FALSE != expression.evaluate(index, inputRecord)) {
                anyTrue = Result.TRUE;
            }
        }
        return anyTrue;
    }

    @Override
    public void batchEvaluate(BitSet eligibleIndexes, ConsolidationGroupCollection records) {
        // As in AndExpression: a single group-action child receives the whole eligible set.
        if (subExpressions.size() == 1 && subExpressions.get(0) instanceof AbstractGroupActionExpression) {
            subExpressions.get(0).batchEvaluate(eligibleIndexes, records);
        } else {
            // Walks the set bits in ascending order until nextSetBit returns -1; the per-record
            // results are dropped, as the children hold their own matches.
            for (int k = eligibleIndexes.nextSetBit(0); k != -1; k = eligibleIndexes.nextSetBit(k + 1)) {
                evaluate(k, records.get(k));
            }
        }
    }

    @Override
    public void finishEvaluation() {
        for (BatchExpression expression : subExpressions) {
            expression.finishEvaluation();
        }
    }

    @Override
    public BitSet getIndexes() {
        // A new set is built on each call, so a caller that narrows it leaves the children's sets
        // untouched; with no children it is empty.
        BitSet resultIndexes = new BitSet();
        for (BatchExpression expression : subExpressions) {
            resultIndexes.or(expression.getIndexes());
        }
        return resultIndexes;
    }

    @Override
    public void clearIndexes() {
        for (BatchExpression expression : subExpressions) {
            expression.clearIndexes();
        }
    }

    @Override
    public List<BatchExpression> getSubExpressions() {
        // Returns the live list, not a copy; ConsolidationPostProcessor reads it to find group
        // actions.
        return subExpressions;
    }

    @Override
    public void addExpression(BatchExpression expression) {
        subExpressions.add(expression);
    }
}
