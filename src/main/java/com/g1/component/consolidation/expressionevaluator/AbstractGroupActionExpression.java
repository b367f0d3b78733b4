/*
 * Base for expressions that act on a whole group. Per-record evaluate passes straight to
 * doEvaluate, while batchEvaluate ignores the record collection and hands only the eligible index
 * set to doSecondaryEvaluation, discarding its result. Subclasses supply both steps and read the
 * stored field name.
 */
package com.g1.component.consolidation.expressionevaluator;

import com.g1.component.consolidation.collection.ConsolidationGroupCollection;

import java.util.BitSet;
import java.util.Map;

public abstract class AbstractGroupActionExpression implements BatchExpression {
    private String _field;

    protected AbstractGroupActionExpression() {

    }

    public void setField(String field) {
        _field = field;
    }

    public String getField() {
        return _field;
    }

    @Override
    public Result evaluate(int index, Map inputRecord) {
        return doEvaluate(index, inputRecord);
    }

    @Override
    public void batchEvaluate(BitSet eligibleIndexes, ConsolidationGroupCollection records) {

        doSecondaryEvaluation(eligibleIndexes);
    }

    protected abstract Result doEvaluate(int index, Map inputRecord);

    protected abstract Result doSecondaryEvaluation(BitSet eligibleIndexes);
}
