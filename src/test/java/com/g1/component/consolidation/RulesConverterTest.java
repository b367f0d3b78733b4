/*
 * Checks that RulesConverter turns settings conditions into ConsolidationRules with correctly
 * mapped actions. It also checks that simple, AND, OR and nested rules select the expected
 * records. The shared group is indexed 0 Boston/WEB, 1 Boston/MAIL, 2 NYC/WEB and 3 LA/WEB. Each
 * match assertion compares the eligible indexes reported by RuleSupport.matches.
 */
package com.g1.component.consolidation;

import static com.g1.component.consolidation.RuleSupport.action;
import static com.g1.component.consolidation.RuleSupport.condition;
import static com.g1.component.consolidation.RuleSupport.join;
import static com.g1.component.consolidation.RuleSupport.matches;
import static com.g1.component.consolidation.RuleSupport.records;
import static com.g1.component.consolidation.RuleSupport.rule;
import static com.g1.component.consolidation.RuleSupport.rules;
import static org.junit.Assert.assertEquals;

import com.g1.component.consolidation.api.settings.ConjoinedRule.JoinType;
import com.g1.component.consolidation.api.settings.Operation;
import com.g1.component.consolidation.api.settings.SimpleRule;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class RulesConverterTest {

    private final List<Map> group = records("city,source", "Boston,WEB", "Boston,MAIL", "NYC,WEB", "LA,WEB");

    private static SimpleRule city(String value) {
        return rule("city", Operation.EQUAL, value);
    }

    @Test
    public void convertsEachConditionWithItsActionsInOrder() {
        ConsolidationRules rules = rules(condition(city("Boston"), action("source", "bestSource", true, false)),
                condition(city("NYC"), action("7", "total", false, true)));

        assertEquals(2, rules.size());
        // With copyFromField true and accumulate false, the action reads back as "Yes" and "No".
        // The source and destination become the build-from and build-to field names.
        Action copy = rules.getIfExpression().get(0).getActions().get(0);
        assertEquals("Yes", copy.getBuildFromDataType());
        assertEquals("No", copy.getAccumulate());
        assertEquals("source", copy.getBuildFromField());
        assertEquals("bestSource", copy.getBuildToField());
        Action sum = rules.getIfExpression().get(1).getActions().get(0);
        // The literal-value action "7" reads back as not built from a field, with accumulation on.
        assertEquals("No", sum.getBuildFromDataType());
        assertEquals("Yes", sum.getAccumulate());
        // Converting no conditions yields an empty rule set.
        assertEquals(0, rules().size());
    }

    @Test
    public void simpleAndOrAndNestedRulesMatchWhatTheyDescribe() throws Exception {
        SimpleRule web = rule("source", Operation.EQUAL, "WEB");

        assertEquals("{0, 1}", matches(group, city("Boston")));
        assertEquals("{0}", matches(group, join(JoinType.AND, city("Boston"), web)));
        assertEquals("{2, 3}", matches(group, join(JoinType.OR, city("NYC"), city("LA"))));
        // Index 2 matches through NYC and index 0 through Boston with WEB. Record 1 is Boston but
        // MAIL, so it fails the inner AND.
        assertEquals("{0, 2}", matches(group, join(JoinType.OR, city("NYC"), join(JoinType.AND, city("Boston"), web))));
        // Every record except 1 is WEB, and of those only 2 and 3 are NYC or LA.
        assertEquals("{2, 3}", matches(group, join(JoinType.AND, web, join(JoinType.OR, city("NYC"), city("LA")))));
    }
}
