/*
 * Checks MOST_COMMON on its own, inside OR and AND rules, and under the Survivor type. The AND
 * cases show that its counts are taken only over the records that passed the rules before it.
 */
package com.g1.component.consolidation;

import static com.g1.component.consolidation.RuleSupport.action;
import static com.g1.component.consolidation.RuleSupport.condition;
import static com.g1.component.consolidation.RuleSupport.join;
import static com.g1.component.consolidation.RuleSupport.matches;
import static com.g1.component.consolidation.RuleSupport.records;
import static com.g1.component.consolidation.RuleSupport.rule;
import static com.g1.component.consolidation.RuleSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.g1.component.consolidation.api.settings.ConjoinedRule.JoinType;
import com.g1.component.consolidation.api.settings.ConsolidationType;
import com.g1.component.consolidation.api.settings.Operation;
import com.g1.component.consolidation.api.settings.SimpleRule;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class MostCommonTest {

    // NYC is the most common city of the group; Boston the most common of the East.
    private final List<Map> group = records("region,city,amount", "East,Boston,5", "East,Boston,7", "East,NYC,9",
            "West,NYC,20", "West,NYC,30", "East,Boston,6", "West,NYC,1");

    /**
     * There is no test value: the operation compares the records with each other.
     */
    private static final SimpleRule MOST_COMMON_CITY = rule("city", Operation.MOST_COMMON, null);

    private static final SimpleRule EAST = rule("region", Operation.EQUAL, "East");

    @Test
    public void aRuleOfItsOwnKeepsEveryTiedValue() throws Exception {
        // Boston leads NYC 3 to 2, so only the Boston indexes are kept; a 2 to 2 tie keeps all
        // four.
        assertEquals("{0, 2, 4}", matches(records("city", "Boston", "NYC", "Boston", "NYC", "Boston"), MOST_COMMON_CITY));
        assertEquals("{0, 1, 2, 3}", matches(records("city", "Boston", "NYC", "Boston", "NYC"), MOST_COMMON_CITY));
    }

    @Test
    public void inAnOrRule() throws Exception {
        // NYC at 2, 3, 4 and 6, plus index 0, the only record with an amount of 5.
        assertEquals("{0, 2, 3, 4, 6}", matches(group, join(JoinType.OR, MOST_COMMON_CITY, rule("amount", Operation.EQUAL, "5"))));
    }

    @Test
    public void firstInAnAndRule() throws Exception {
        // Counted over the whole group, NYC wins, and of its records only index 2 is East.
        assertEquals("{2}", matches(group, join(JoinType.AND, MOST_COMMON_CITY, EAST)));
    }

    @Test
    public void betweenOtherRulesOfAnAndRuleSeesOnlyTheRecordsThatPassedThoseBefore() throws Exception {
        // East leaves 0, 1, 2 and 5; among them Boston is most common at 0, 1 and 5, and of their
        // amounts 5, 7 and 6, the 7 at index 1 is highest.
        assertEquals("{1}", matches(group, join(JoinType.AND, EAST, MOST_COMMON_CITY, rule("amount", Operation.HIGHEST, null, false, true))));
    }

    @Test
    public void survivorByMostCommon() throws Exception {
        // The NYC records are 2, 3, 4 and 6; the lowest, 2, is returned as the same map object.
        List<Map> result = run(ConsolidationType.Survivor, group, condition(MOST_COMMON_CITY, action("city", "kept", true, false)));

        assertEquals(1, result.size());
        assertSame(group.get(2), result.get(0));
    }
}
