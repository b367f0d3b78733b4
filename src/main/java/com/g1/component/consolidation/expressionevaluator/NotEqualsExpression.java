/*
 * Also passes when a numeric value fails to parse, since the equals test then fails.
 */
package com.g1.component.consolidation.expressionevaluator;

/**
 * Passes exactly when EqualsExpression fails.
 */
public class NotEqualsExpression extends EqualsExpression {

    @Override
    protected boolean doEvaluate(String recordFieldValue, String testValue, boolean isValueNumeric) {
        return !super.doEvaluate(recordFieldValue, testValue, isValueNumeric);
    }
}
