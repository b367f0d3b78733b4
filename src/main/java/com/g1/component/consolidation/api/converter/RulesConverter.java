/*
 * Converts settings-level consolidation conditions into an evaluable ConsolidationRules object,
 * one IfExpression per condition. For each condition, createIfExpression turns its actions into
 * Action objects and its rule into a BatchExpression tree built through ExpressionFactory.
 * createBatchExpression sends leaf comparisons to createSimpleExpression and AND/OR groups to
 * createConjoinedExpression, which recurses back through createBatchExpression for nested rules.
 * Inside a conjoined rule, consecutive simple rules are packed into shared inner AND groups, while
 * MOST_COMMON rules and every child of an OR get a group of their own. All methods are static and
 * keep no state between calls.
 */
package com.g1.component.consolidation.api.converter;

import com.g1.component.consolidation.Action;
import com.g1.component.consolidation.ConsolidationRules;
import com.g1.component.consolidation.IfExpression;
import com.g1.component.consolidation.api.settings.ConjoinedRule;
import com.g1.component.consolidation.api.settings.ConsolidationAction;
import com.g1.component.consolidation.api.settings.ConsolidationCondition;
import com.g1.component.consolidation.api.settings.ConsolidationRule;
import com.g1.component.consolidation.api.settings.Operation;
import com.g1.component.consolidation.api.settings.SimpleRule;
import com.g1.component.consolidation.expressionevaluator.BatchExpression;
import com.g1.component.consolidation.expressionevaluator.ConjoinedExpression;
import com.g1.component.consolidation.expressionevaluator.ExpressionFactory;

import java.util.List;

public class RulesConverter {

    /** The Constant YES. */
    public static final String YES = "Yes";

    /** The Constant NO. */
    public static final String NO = "No";

    /**
     * Creates the consolidation rules.
     *
     * @param conditionList
     *            the condition list
     * @return the consolidation rules
     */
    public static ConsolidationRules createConsolidationRules(List<ConsolidationCondition> conditionList) {
        // Conditions become IfExpressions in list order; an empty list gives rules with no
        // expressions.
        ConsolidationRules rules = new ConsolidationRules();
        for (ConsolidationCondition condition : conditionList) {
            rules.addIfExpression(createIfExpression(condition));
        }

        return rules;
    }

    /**
     * Creates the if expression.
     *
     * @param condition
     *            the condition
     * @return the if expression
     */
    private static IfExpression createIfExpression(ConsolidationCondition condition) {
        IfExpression ifExpression = new IfExpression();

        // Actions are converted before the condition tree and keep the order of
        // condition.getActions().
        for (ConsolidationAction action : condition.getActions()) {
            ifExpression.addAction(createAction(action));
        }

        // A lone simple rule is wrapped as or(and(and(leaf))), the same shape an AND conjoined
        // rule gets below once wrapped in OR, so evaluation sees one layout for both.
        if (condition.getConsolidationRule() instanceof SimpleRule) {
            ConjoinedExpression orExpression = ExpressionFactory.or();
            ConjoinedExpression outerAndExpression = ExpressionFactory.and();
            ConjoinedExpression innerAndExpression = ExpressionFactory.and();
            orExpression.addExpression(outerAndExpression);
            outerAndExpression.addExpression(innerAndExpression);
            innerAndExpression.addExpression(createBatchExpression(condition.getConsolidationRule()));

            ifExpression.setCondition(orExpression);
        } else {
            // condition.getConsolidationRule() is ConjoinedRule
            if (!((ConjoinedRule) condition.getConsolidationRule()).getJoinType().equals(ConjoinedRule.JoinType.OR)) {
                // An AND join returns and(...) from createConjoinedExpression, so an outer OR is
                // added to keep an OrExpression at the root.
                ConjoinedExpression conjoinedExpression = ExpressionFactory.or();
                conjoinedExpression.addExpression(createBatchExpression(condition.getConsolidationRule()));
                ifExpression.setCondition(conjoinedExpression);
            } else {
                // An OR join already yields an OrExpression root from createConjoinedExpression,
                // so no wrapper is needed.
                ifExpression.setCondition(createBatchExpression(condition.getConsolidationRule()));
            }
        }

        return ifExpression;
    }

    /**
     * Creates the action.
     *
     * @param consolidationAction
     *            the consolidation action
     * @return the action
     */
    private static Action createAction(ConsolidationAction consolidationAction) {
        Action action = new Action();
        // Every action starts unprocessed with an empty action type; only the flags and field
        // names below come from the settings.
        action.setRulesProcessed(false);
        action.setActionType("");

        // Boolean settings are stored as the strings YES or NO, e.g. accumulate true becomes
        // "Yes".
        String accumulate = consolidationAction.isAccumulate() ? YES : NO;
        action.setAccumulate(accumulate);

        String buildFromDataType = consolidationAction.isCopyFromField() ? YES : NO;
        action.setBuildFromDataType(buildFromDataType);
        action.setBuildFromField(consolidationAction.getSourceData());
        action.setBuildToField(consolidationAction.getDestinationFieldName());

        return action;
    }

    /**
     * Creates the batch expression.
     *
     * @param consolidationRule
     *            the consolidation rule
     * @return the batch expression
     */
    private static BatchExpression createBatchExpression(ConsolidationRule consolidationRule) {
        // Rules of any other type return null.
        BatchExpression expression = null;
        if (consolidationRule instanceof ConjoinedRule) {
            expression = createConjoinedExpression((ConjoinedRule) consolidationRule);
        } else if (consolidationRule instanceof SimpleRule) {

            expression = createSimpleExpression((SimpleRule) consolidationRule);
        }

        return expression;
    }

    /**
     * Creates the simple expression.
     *
     * @param simpleRule
     *            the simple rule
     * @return the batch expression
     */
    private static BatchExpression createSimpleExpression(SimpleRule simpleRule) {
        BatchExpression expression = null;
        // Switches on the operation enum; an operation with no case here returns null.
        switch (simpleRule.getOperation()) {
        case CONTAINS:
            expression = ExpressionFactory.contains(simpleRule.getFieldName(), simpleRule.getValue(),
                    simpleRule.isValueFromField(), simpleRule.isValueNumeric());
            break;
        case HIGHEST:
            // Extent operations (highest, lowest, longest, shortest) take only the field and
            // numeric flag, since they compare records with each other rather than with a value.
            expression = ExpressionFactory.highest(simpleRule.getFieldName(), simpleRule.isValueNumeric());
            break;
        case LOWEST:
            expression = ExpressionFactory.lowest(simpleRule.getFieldName(), simpleRule.isValueNumeric());
            break;
        case NOT_EQUAL:
            expression = ExpressionFactory.notEquals(simpleRule.getFieldName(), simpleRule.getValue(),
                    simpleRule.isValueFromField(), simpleRule.isValueNumeric());
            break;
        case GREATER:
            expression = ExpressionFactory.greater(simpleRule.getFieldName(), simpleRule.getValue(),
                    simpleRule.isValueFromField(), simpleRule.isValueNumeric());
            break;
        case LESSER:
            expression = ExpressionFactory.lesser(simpleRule.getFieldName(), simpleRule.getValue(),
                    simpleRule.isValueFromField(), simpleRule.isValueNumeric());
            break;
        case EQUAL:
            expression = ExpressionFactory.equals(simpleRule.getFieldName(), simpleRule.getValue(),
                    simpleRule.isValueFromField(), simpleRule.isValueNumeric());
            break;
        case GREATER_THAN_EQUAL_TO:
            expression = ExpressionFactory.greaterThanEqualTo(simpleRule.getFieldName(), simpleRule.getValue(),
                    simpleRule.isValueFromField(), simpleRule.isValueNumeric());
            break;
        case LESS_THAN_EQUAL_TO:
            expression = ExpressionFactory.lessThanEqualTo(simpleRule.getFieldName(), simpleRule.getValue(),
                    simpleRule.isValueFromField(), simpleRule.isValueNumeric());
            break;
        case IS_EMPTY:
            expression = ExpressionFactory.isEmpty(simpleRule.getFieldName(), simpleRule.getValue(),
                    simpleRule.isValueFromField(), simpleRule.isValueNumeric());
            break;
        case IS_NOT_EMPTY:
            expression = ExpressionFactory.isNotEmpty(simpleRule.getFieldName(), simpleRule.getValue(),
                    simpleRule.isValueFromField(), simpleRule.isValueNumeric());
            break;
        // MOST_COMMON builds a group-action expression; the factory applies only the field name
        // and ignores the value and both flags.
        case MOST_COMMON:
            expression = ExpressionFactory.mostCommon(simpleRule.getFieldName(), simpleRule.getValue(),
                    simpleRule.isValueFromField(), simpleRule.isValueNumeric());
            break;
        case LONGEST:
            expression = ExpressionFactory.longest(simpleRule.getFieldName(), simpleRule.isValueNumeric());
            break;
        case SHORTEST:
            expression = ExpressionFactory.shortest(simpleRule.getFieldName(), simpleRule.isValueNumeric());
            break;
        default:
            break;
        }
        return expression;
    }

    /**
     * Creates the conjoined expression.
     *
     * @param conjoinedRule
     *            the conjoined rule
     * @return the conjoined expression
     */
    private static ConjoinedExpression createConjoinedExpression(ConjoinedRule conjoinedRule) {
        ConjoinedExpression conjoinedExpression = null;
        // Only OR and AND produce a container; any other join type leaves conjoinedExpression
        // null.
        switch (conjoinedRule.getJoinType()) {
        case OR:
            conjoinedExpression = ExpressionFactory.or();
            break;
        case AND:
            conjoinedExpression = ExpressionFactory.and();
            break;
        default:
            break;
        }

        // Tracks the currently open AND group that collects consecutive simple rules; null means
        // the next simple rule opens a new group.
        ConjoinedExpression innerAndExpression = null;
        for (ConsolidationRule consolidationRule : conjoinedRule.getConsolidationRules()) {
            if (consolidationRule instanceof SimpleRule) {
                // Groups are attached to the parent as soon as they are created, so their position
                // follows the first rule they hold.
                if (innerAndExpression == null) {
                    innerAndExpression = ExpressionFactory.and();
                    conjoinedExpression.addExpression(innerAndExpression);
                }

                // if the operation is most common or if the rule is part of an OR
                // then it must be separated
                // from the other rules and evaluated independently
                if (((SimpleRule) consolidationRule).getOperation().equals(Operation.MOST_COMMON)
                        || conjoinedRule.getJoinType().equals(ConjoinedRule.JoinType.OR)) {

                    // A rule that must stand alone gets a fresh group unless the open one is still
                    // empty. Trace for AND [EQUAL a, MOST_COMMON b, EQUAL c]: and(and(a), and(b),
                    // and(c)); for OR [a, b]: or(and(a), and(b)).
                    if (innerAndExpression.getSubExpressions() != null && innerAndExpression.getSubExpressions().size() > 0) {
                        innerAndExpression = ExpressionFactory.and();
                        conjoinedExpression.addExpression(innerAndExpression);
                    }
                    // Put this expression into its own AndExpression; subsequent
                    // rules start a new AndExpression
                    innerAndExpression.addExpression(createBatchExpression(consolidationRule));
                    // Clearing the reference forces the next simple rule into a new group.
                    innerAndExpression = null;
                } else {
                    // Under AND, ordinary simple rules accumulate in the same group, e.g. [EQUAL
                    // a, GREATER b] gives and(and(a, b)).
                    innerAndExpression.addExpression(createBatchExpression(consolidationRule));
                }
            } else {
                // A nested conjoined rule is converted recursively and added as its own child, but
                // the open group is not closed: AND [a, nested X, c] yields and(and(a, c), X')
                // because c joins the group created before X.
                conjoinedExpression.addExpression(createBatchExpression(consolidationRule));
            }
        }

        return conjoinedExpression;
    }

}
