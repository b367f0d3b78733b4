package com.g1.component.consolidation.expressionevaluator;

import java.util.List;

/**
 * An expression that joins child expressions.
 */
public interface ConjoinedExpression extends BatchExpression {

    public void addExpression(BatchExpression expression);

    public List<BatchExpression> getSubExpressions();
}
