package com.g1.component.consolidation.expressionevaluator;

/**
 * Static factory that wires evaluator expressions to their settings. Every call returns a new
 * instance, so no two rules share evaluation state.
 */
public final class ExpressionFactory {

    /**
     * Instantiates a new expression factory.
     */
    private ExpressionFactory() {

    }

    /**
     * And.
     *
     * @return the conjoined expression
     */
    public static ConjoinedExpression and() {
        // Empty AndExpression; children are added with addExpression.
        return new AndExpression();
    }

    /**
     * Or.
     *
     * @return the conjoined expression
     */
    public static ConjoinedExpression or() {
        // Empty OrExpression; children are added with addExpression.
        return new OrExpression();
    }

    /**
     * Contains.
     *
     * @param field
     *            the field
     * @param value
     *            the value
     * @param isValueFromField
     *            the is value from field
     * @param isValueNumeric
     *            the is value numeric
     * @return the batch expression
     */
    public static BatchExpression contains(String field, String value, boolean isValueFromField, boolean isValueNumeric) {

        // The comparison expressions below all receive the field, the value, the from-field flag
        // and the numeric flag through configureSingleFieldExpression.
        return configureSingleFieldExpression(new ContainsExpression(), field, value, isValueFromField, isValueNumeric);
    }

    /**
     * Greater.
     *
     * @param field
     *            the field
     * @param value
     *            the value
     * @param isValueFromField
     *            the is value from field
     * @param isValueNumeric
     *            the is value numeric
     * @return the batch expression
     */
    public static BatchExpression greater(String field, String value, boolean isValueFromField, boolean isValueNumeric) {

        return configureSingleFieldExpression(new GreaterExpression(), field, value, isValueFromField, isValueNumeric);
    }

    /**
     * Most common.
     *
     * @param field
     *            the field
     * @param value
     *            the value
     * @param isValueFromField
     *            the is value from field
     * @param isValueNumeric
     *            the is value numeric
     * @return the batch expression
     */
    public static BatchExpression mostCommon(String field, String value, boolean isValueFromField, boolean isValueNumeric) {

        // Only the field reaches MostCommonExpression; value, isValueFromField and isValueNumeric
        // are ignored.
        return configureGroupActionExpression(new MostCommonExpression(), field, value, isValueFromField, isValueNumeric);

    }

    /**
     * Longest.
     *
     * @param field
     *            the field
     * @param isValueNumeric
     *            the is value numeric
     * @return the batch expression
     */
    public static BatchExpression longest(String field, boolean isValueNumeric) {
        // Extent expressions have no comparison value. The selector supplies the ordering and
        // ExtentExpression keeps the records tied for best.
        return new ExtentExpression(configureSingleFieldExtentSelector(new LongestExtentSelector(), field, isValueNumeric));

    }

    /**
     * Shortest.
     *
     * @param field
     *            the field
     * @param isValueNumeric
     *            the is value numeric
     * @return the batch expression
     */
    public static BatchExpression shortest(String field, boolean isValueNumeric) {

        // Same wiring as longest, with the shortest selector.
        return new ExtentExpression(configureSingleFieldExtentSelector(new ShortestExtentSelector(), field, isValueNumeric));
    }

    /**
     * Lesser.
     *
     * @param field
     *            the field
     * @param value
     *            the value
     * @param isValueFromField
     *            the is value from field
     * @param isValueNumeric
     *            the is value numeric
     * @return the batch expression
     */
    public static BatchExpression lesser(String field, String value, boolean isValueFromField, boolean isValueNumeric) {
        return configureSingleFieldExpression(new LesserExpression(), field, value, isValueFromField, isValueNumeric);
    }

    public static BatchExpression greaterThanEqualTo(String field, String value, boolean isValueFromField, boolean isValueNumeric) {
        return configureSingleFieldExpression(new GreaterThanEqualToExpression(), field, value, isValueFromField, isValueNumeric);
    }

    public static BatchExpression lessThanEqualTo(String field, String value, boolean isValueFromField, boolean isValueNumeric) {
        return configureSingleFieldExpression(new LessThanEqualToExpression(), field, value, isValueFromField, isValueNumeric);
    }

    public static BatchExpression equals(String field, String value, boolean isValueFromField, boolean isValueNumeric) {
        return configureSingleFieldExpression(new EqualsExpression(), field, value, isValueFromField, isValueNumeric);
    }

    public static BatchExpression notEquals(String field, String value, boolean isValueFromField, boolean isValueNumeric) {
        return configureSingleFieldExpression(new NotEqualsExpression(), field, value, isValueFromField, isValueNumeric);
    }

    /**
     * Highest.
     *
     * @param field
     *            the field
     * @param isValueNumeric
     *            the is value numeric
     * @return the batch expression
     */
    public static BatchExpression highest(String field, boolean isValueNumeric) {

        // Same wiring as longest, with the highest selector.
        return new ExtentExpression(configureSingleFieldExtentSelector(new HighestExtentSelector(), field, isValueNumeric));
    }

    /**
     * Lowest.
     *
     * @param field
     *            the field
     * @param isValueNumeric
     *            the is value numeric
     * @return the batch expression
     */
    public static BatchExpression lowest(String field, boolean isValueNumeric) {

        // Same wiring as longest, with the lowest selector.
        return new ExtentExpression(configureSingleFieldExtentSelector(new LowestExtentSelector(), field, isValueNumeric));
    }

    /**
     * Checks if is not empty.
     *
     * @param field
     *            the field
     * @param value
     *            the value
     * @param isValueFromField
     *            the is value from field
     * @param isValueNumeric
     *            the is value numeric
     * @return the batch expression
     */
    public static BatchExpression isNotEmpty(String field, String value, boolean isValueFromField, boolean isValueNumeric) {

        return configureSingleFieldExpression(new IsNotEmptyExpression(), field, value, isValueFromField, isValueNumeric);
    }

    /**
     * Checks if is empty.
     *
     * @param field
     *            the field
     * @param value
     *            the value
     * @param isValueFromField
     *            the is value from field
     * @param isValueNumeric
     *            the is value numeric
     * @return the batch expression
     */
    public static BatchExpression isEmpty(String field, String value, boolean isValueFromField, boolean isValueNumeric) {

        return configureSingleFieldExpression(new IsEmptyExpression(), field, value, isValueFromField, isValueNumeric);
    }

    /**
     * Configure single field expression.
     *
     * @param expr
     *            the expr
     * @param field
     *            the field
     * @param value
     *            the value
     * @param isValueFromField
     *            the is value from field
     * @param isValueNumeric
     *            the is value numeric
     * @return the abstract single field expression
     */
    private static AbstractSingleFieldExpression configureSingleFieldExpression(AbstractSingleFieldExpression expr, String field, String value,
            boolean isValueFromField, boolean isValueNumeric) {
        // Sets all four settings on the given expression and returns that same instance.
        expr.setField(field);
        expr.setValue(value);
        expr.setIsValueFromField(isValueFromField);
        expr.setIsValueNumeric(isValueNumeric);
        return expr;
    }

    private static AbstractSingleFieldExtentSelector configureSingleFieldExtentSelector(AbstractSingleFieldExtentSelector selector, String field,
            boolean isValueNumeric) {
        // Only the field and numeric mode apply to a selector.
        selector.setField(field);
        selector.setIsValueNumeric(isValueNumeric);
        return selector;
    }

    /**
     * Configure grouping expression. Only the field is applied.
     *
     * @param expr
     *            the expr
     * @param field
     *            the field
     * @param value
     *            the value
     * @param isValueFromField
     *            the is value from field
     * @param isValueNumeric
     *            the is value numeric
     * @return the abstract group expression
     */
    private static AbstractGroupActionExpression configureGroupActionExpression(AbstractGroupActionExpression expr, String field, String value,
            boolean isValueFromField, boolean isValueNumeric) {
        // Only the field is set, whatever the other arguments hold.
        expr.setField(field);
        return expr;
    }

}
