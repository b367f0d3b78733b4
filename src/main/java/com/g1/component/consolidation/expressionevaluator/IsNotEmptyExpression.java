package com.g1.component.consolidation.expressionevaluator;

/**
 * Passes when the field value is not empty; there is no test value.
 */
public class IsNotEmptyExpression extends IsEmptyExpression {

    @Override
    protected boolean doEvaluate(String recordFieldValue, String testValue, boolean isValueNumeric) {
        return !super.doEvaluate(recordFieldValue, testValue, isValueNumeric);
    }
}
