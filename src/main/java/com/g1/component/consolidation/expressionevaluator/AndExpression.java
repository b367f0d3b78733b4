package com.g1.component.consolidation.expressionevaluator;

import com.g1.component.consolidation.collection.ConsolidationGroupCollection;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.Map;

/**
 * Conjunction of its children. At least one child is required, because evaluate reads the child at
 * index 0 before anything else.
 */
public class AndExpression implements ConjoinedExpression {

    /** The sub expressions. */
    private List<BatchExpression> subExpressions;

    /**
     * Instantiates a new and expression.
     */
    public AndExpression() {
        super();
        subExpressions = new ArrayList<>();
    }

    @Override
    public Result evaluate(int index, Map inputRecord) {
        // When the first child is not an AndExpression, children are evaluated in order and the
        // loop stops at the first FALSE. Later children are then not evaluated for that record.
        Result allTrue = Result.TRUE;
        Result lastRuleResult = Result.TRUE;
        // No nested and expressions: evaluate the rules in sequence
        if (!(subExpressions.get(0) instanceof AndExpression)) {
            // Iterate through each rule
            for (int i = 0; i < subExpressions.size(); i++) {
                // Get the next consolidation rule to test
                BatchExpression expression = subExpressions.get(i);

                // After a child returns RESET (an extent found a new best), all later children,
                // the current one included, are cleared so they collect matches only against the
                // new best.
                if (Result.RESET == lastRuleResult) {
                    // pre-clear the index set on a new "tree" of rules so that some individual
                    // rule that happens to
                    // initially match every record because the indexes aren't transiently
                    // overwritten doesn't lose
                    // information.
                    for (int j = i; j < subExpressions.size(); j++) {
                        subExpressions.get(j).clearIndexes();
                    }
                }

                // evaluates the rule against the incoming record
                Result flag = expression.evaluate(index, inputRecord);

                if (Result.FALSE == flag) {
                    // At least one prim rule failed, so exit group loop
                    // and return failure
                    allTrue = Result.FALSE;
                    break;
                } else {

                    // True or reset is ok for chaining
                    lastRuleResult = flag;
                }
            } // End of primary rule loop
            return allTrue;
        } else {
            // In nested mode every child after the first is a ConjoinedExpression. Only the first
            // group-action expression in each of them is evaluated, and its result is ignored.
            if (subExpressions.size() > 1) {
                for (int i = 1; i < subExpressions.size(); i++) {
                    ConjoinedExpression conjoinedExpression = (ConjoinedExpression) subExpressions.get(i);
                    List<BatchExpression> conjoinedSubExpressions = conjoinedExpression.getSubExpressions();
                    for (int j = 0; j < conjoinedSubExpressions.size(); j++) {
                        BatchExpression ruleExpression = conjoinedSubExpressions.get(j);
                        if (ruleExpression instanceof AbstractGroupActionExpression) {
                            ruleExpression.evaluate(index, inputRecord);
                            break;
                        }
                    }
                }
            }

            // The first child is evaluated last and its result is not used, so this path always
            // returns TRUE.
            BatchExpression expression = subExpressions.get(0);
            // evaluates the rule against the incoming record
            expression.evaluate(index, inputRecord);
        }
        return allTrue;
    }

    public void batchEvaluate(BitSet eligibleIndexes, ConsolidationGroupCollection records) {

        // A single group-action child receives the whole eligible set in one call. Any other shape
        // is evaluated record by record through evaluate.
        if (subExpressions.size() == 1 && subExpressions.get(0) instanceof AbstractGroupActionExpression) {
            BatchExpression expression = subExpressions.get(0);
            expression.batchEvaluate(eligibleIndexes, records);
        } else {
            // Evaluate each eligible record individually
            for (int k = eligibleIndexes.nextSetBit(0); k != -1; k = eligibleIndexes.nextSetBit(k + 1)) {
                Map record = records.get(k);
                evaluate(k, record);
            }
        }

    }

    public void finishEvaluation() {
        for (int i = 0; i < subExpressions.size(); i++) {
            BatchExpression expression = subExpressions.get(i);
            expression.finishEvaluation();
        }
    }

    /**
     * Gets the indexes.
     *
     * @return the indexes
     */
    public BitSet getIndexes() {
        // Intersection of the children's results. Call it after finishEvaluation, since children
        // may return null before that; an empty child list returns null.
        BitSet resultIndexes = null;
        for (int i = 0; i < subExpressions.size(); i++) {
            BatchExpression expression = subExpressions.get(i);

            if (resultIndexes == null) {
                // The first child's set is cloned so the following and() calls do not change that
                // child's own result.
                resultIndexes = (BitSet) expression.getIndexes().clone();
            } else {
                resultIndexes.and(expression.getIndexes());
            }
        }
        return resultIndexes;
    }

    public void clearIndexes() {
        for (int i = 0; i < subExpressions.size(); i++) {
            BatchExpression expression = subExpressions.get(i);
            expression.clearIndexes();
        }
    }

    /**
     * Gets the sub expressions.
     *
     * @return the sub expressions
     */
    public List<BatchExpression> getSubExpressions() {
        return subExpressions;
    }

    /**
     * Adds the expression.
     *
     * @param expression
     *            the expression
     */
    @Override
    public void addExpression(BatchExpression expression) {
        subExpressions.add(expression);

    }
}
