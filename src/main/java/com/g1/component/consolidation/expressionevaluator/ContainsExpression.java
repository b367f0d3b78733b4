package com.g1.component.consolidation.expressionevaluator;

/**
 * Passes when the field value contains the test value.
 */
public class ContainsExpression extends AbstractSingleFieldExpression {

    @Override
    protected boolean doEvaluate(String recordFieldValue, String testValue, boolean isValueNumeric) {
        return recordFieldValue.contains(testValue);
    }
}
