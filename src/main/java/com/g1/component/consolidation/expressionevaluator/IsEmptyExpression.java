package com.g1.component.consolidation.expressionevaluator;

/**
 * Passes when the field value is empty; there is no test value.
 */
public class IsEmptyExpression extends AbstractSingleFieldExpression {

    @Override
    protected boolean doEvaluate(String recordFieldValue, String testValue, boolean isValueNumeric) {
        return recordFieldValue.isEmpty();
    }
}
