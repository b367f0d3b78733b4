package com.g1.component.consolidation.expressionevaluator;

import com.g1.component.consolidation.IfExpression;
import com.g1.component.consolidation.collection.ConsolidationGroupCollection;

import java.util.BitSet;
import java.util.List;

/**
 * Decides the parts of each condition that cannot be decided record by record, once the whole
 * group has been evaluated: a group action such as MOST_COMMON, and the children after the first
 * of a nested-mode AndExpression, each over the records that passed the children before it.
 */
public final class ConsolidationPostProcessor {

    private ConsolidationPostProcessor() {
    }

    public static void process(List<IfExpression> ifExpressions, ConsolidationGroupCollection records) {
        BitSet allIndexes = new BitSet();
        allIndexes.set(0, records.size());
        for (IfExpression ifExpression : ifExpressions) {
            process(ifExpression.getCondition(), allIndexes, records);
        }
    }

    /**
     * Completes an expression that has been evaluated for the eligible records.
     */
    private static void process(BatchExpression expression, BitSet eligibleIndexes, ConsolidationGroupCollection records) {
        if (!(expression instanceof ConjoinedExpression)) {
            return;
        }
        List<BatchExpression> subExpressions = ((ConjoinedExpression) expression).getSubExpressions();

        if (isGroupAction(expression)) {
            expression.batchEvaluate(eligibleIndexes, records);
            expression.finishEvaluation();
        } else if (expression instanceof AndExpression && subExpressions.get(0) instanceof AndExpression) {
            // Nested mode: per record only the first child was decided.
            BatchExpression first = subExpressions.get(0);
            process(first, eligibleIndexes, records);
            BitSet passedIndexes = (BitSet) eligibleIndexes.clone();
            passedIndexes.and(first.getIndexes());

            for (int i = 1; i < subExpressions.size(); i++) {
                BatchExpression expressionAfter = subExpressions.get(i);
                if (!isGroupAction(expressionAfter)) {
                    expressionAfter.batchEvaluate(passedIndexes, records);
                    expressionAfter.finishEvaluation();
                }
                process(expressionAfter, passedIndexes, records);
                passedIndexes.and(expressionAfter.getIndexes());
            }
        } else {
            for (BatchExpression subExpression : subExpressions) {
                process(subExpression, eligibleIndexes, records);
            }
        }
    }

    /**
     * True for an expression whose only child is a group action, the way MOST_COMMON is placed.
     */
    private static boolean isGroupAction(BatchExpression expression) {
        return expression instanceof ConjoinedExpression && ((ConjoinedExpression) expression).getSubExpressions().size() == 1
                && ((ConjoinedExpression) expression).getSubExpressions().get(0) instanceof AbstractGroupActionExpression;
    }
}
