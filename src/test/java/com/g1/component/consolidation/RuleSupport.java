/*
 * Test helpers that build settings objects (simple and joined rules, actions and conditions),
 * convert them into ConsolidationRules, and drive a ConsolidationEngine over in-memory records.
 * The builders feed rules(), whose output feeds run(). matches() runs the ClusterBuster type and
 * reports which record indexes the result marked eligible. Records are plain maps built from
 * comma-separated text, and each record's position in the list is the index passed to the engine.
 */
package com.g1.component.consolidation;

import com.g1.component.consolidation.api.converter.RulesConverter;
import com.g1.component.consolidation.api.settings.ConjoinedRule;
import com.g1.component.consolidation.api.settings.ConsolidationAction;
import com.g1.component.consolidation.api.settings.ConsolidationCondition;
import com.g1.component.consolidation.api.settings.ConsolidationRule;
import com.g1.component.consolidation.api.settings.ConsolidationType;
import com.g1.component.consolidation.api.settings.Operation;
import com.g1.component.consolidation.api.settings.SimpleRule;
import com.g1.component.consolidation.collection.ConsolidationGroupCollection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds settings and runs them through RulesConverter and ConsolidationEngine as the README does.
 */
final class RuleSupport {

    private RuleSupport() {
    }

    /**
     * Shorthand for a rule that compares against the literal text value, with valueFromField and
     * valueNumeric both false.
     */
    static SimpleRule rule(String field, Operation operation, String value) {
        return rule(field, operation, value, false, false);
    }

    static SimpleRule rule(String field, Operation operation, String value, boolean valueFromField, boolean valueNumeric) {
        SimpleRule rule = new SimpleRule();
        rule.setFieldName(field);
        rule.setOperation(operation);
        rule.setValue(value);
        rule.setValueFromField(valueFromField);
        rule.setValueNumeric(valueNumeric);
        return rule;
    }

    static ConjoinedRule join(ConjoinedRule.JoinType joinType, ConsolidationRule... rules) {
        ConjoinedRule conjoinedRule = new ConjoinedRule();
        conjoinedRule.setJoinType(joinType);
        // Rules are appended in argument order; with no arguments the join holds no rules.
        conjoinedRule.getConsolidationRules().addAll(Arrays.asList(rules));
        return conjoinedRule;
    }

    static ConsolidationAction action(String sourceData, String destination, boolean copyFromField, boolean accumulate) {
        ConsolidationAction action = new ConsolidationAction();
        action.setSourceData(sourceData);
        action.setDestinationFieldName(destination);
        action.setCopyFromField(copyFromField);
        action.setAccumulate(accumulate);
        return action;
    }

    static ConsolidationCondition condition(ConsolidationRule rule, ConsolidationAction... actions) {
        ConsolidationCondition condition = new ConsolidationCondition();
        condition.setConsolidationRule(rule);
        // Actions keep argument order, and the converter test reads them back by position.
        condition.getActions().addAll(Arrays.asList(actions));
        return condition;
    }

    static ConsolidationRules rules(ConsolidationCondition... conditions) {
        // Conditions are converted in argument order, so getIfExpression() index 0 corresponds to
        // the first condition given here.
        return RulesConverter.createConsolidationRules(Arrays.asList(conditions));
    }

    /** Records of comma-separated values under comma-separated field names. */
    static List<Map> records(String fields, String... rows) {
        List<Map> records = new ArrayList<Map>();
        for (String row : rows) {
            // LinkedHashMap keeps the fields in the order they are named in the header.
            Map<String, String> record = new LinkedHashMap<String, String>();
            String[] names = fields.split(",");
            // The limit of -1 keeps trailing empty strings, so "Boston," yields two values. A row
            // with fewer values than names throws ArrayIndexOutOfBoundsException, and extra values
            // are ignored.
            String[] values = row.split(",", -1);
            for (int i = 0; i < names.length; i++) {
                record.put(names[i], values[i]);
            }
            records.add(record);
        }
        return records;
    }

    static List<Map> run(ConsolidationType type, ConsolidationRules rules, List<Map> records, ConsolidationResult result)
            throws ConsolidationException {
        ConsolidationEngine engine = new ConsolidationEngine(type);
        // The engine is driven in a fixed order: clear indexes for the rules, feed each record
        // with its list position as its index, finish all rules, and then consolidate the whole
        // list as a single ConsolidationGroupCollection.
        engine.clearAllIndexes(rules);
        for (int i = 0; i < records.size(); i++) {
            engine.processRecord(rules, i, records.get(i));
        }
        engine.finishAllRules(rules);
        return engine.processConsolidationRules(rules, records, result, new ConsolidationGroupCollection(records));
    }

    static List<Map> run(ConsolidationType type, List<Map> records, ConsolidationCondition... conditions) throws ConsolidationException {
        // Uses a fresh result that the caller never sees, so callers that need the eligible
        // indexes use the four-argument form.
        return run(type, rules(conditions), records, new ConsolidationResult());
    }

    /** The indexes of the records that the rules matched, as ClusterBuster collects them. */
    static String matches(List<Map> records, ConsolidationRules rules) throws ConsolidationException {
        ConsolidationResult result = new ConsolidationResult();
        // The returned records are discarded; only the indexes gathered into result are reported.
        run(ConsolidationType.ClusterBuster, rules, records, result);
        return result.getEligibleIndexes().toString();
    }

    static String matches(List<Map> records, ConsolidationRule rule) throws ConsolidationException {
        // Wraps the single rule in a condition that has no actions.
        return matches(records, rules(condition(rule)));
    }
}
