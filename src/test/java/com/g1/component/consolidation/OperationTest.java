/*
 * Runs every Operation over a fixed field of five values, covering numeric against text mode, test
 * values taken from another field, extents that keep ties, and AND and OR joins. Expected results
 * are the BitSet strings of the matched indexes.
 */
package com.g1.component.consolidation;

import static com.g1.component.consolidation.RuleSupport.join;
import static com.g1.component.consolidation.RuleSupport.matches;
import static com.g1.component.consolidation.RuleSupport.records;
import static com.g1.component.consolidation.RuleSupport.rule;
import static org.junit.Assert.assertEquals;

import com.g1.component.consolidation.api.settings.ConjoinedRule.JoinType;
import com.g1.component.consolidation.api.settings.Operation;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Each operation as a condition, run through RulesConverter and the engine.
 */
public class OperationTest {

    /**
     * Indexes 2 and 3 do not parse as numbers; index 4 is padded and is expected to equal 9 in
     * numeric mode.
     */
    private final List<Map> values = records("v", "10", "9", "abc", "", " 9.0 ");

    private String matching(Operation operation, String value, boolean numeric) throws Exception {
        return matches(values, rule("v", operation, value, false, numeric));
    }

    /**
     * In numeric mode BigDecimal compareTo ignores scale, so 9.0 counts as 9.
     */
    @Test
    public void comparisonsInNumericModeParseNumbersAndFailOtherwise() throws Exception {
        assertEquals("{0}", matching(Operation.GREATER, "9", true));
        assertEquals("{1, 4}", matching(Operation.EQUAL, "9", true));
        // "abc" and the empty value do not parse, so compareValues returns null; EQUAL then fails
        // and NOT_EQUAL, its negation, passes.
        assertEquals("{0, 2, 3}", matching(Operation.NOT_EQUAL, "9", true));
        assertEquals("{1, 4}", matching(Operation.LESSER, "10", true));
        assertEquals("{0, 1, 4}", matching(Operation.GREATER_THAN_EQUAL_TO, "9", true));
        assertEquals("{1, 4}", matching(Operation.LESS_THAN_EQUAL_TO, "9", true));
    }

    @Test
    public void comparisonsInTextModeCompareStrings() throws Exception {
        assertEquals("{1}", matching(Operation.EQUAL, "9", false));
        // As text, "10" sorts below "9" because '1' comes before '9', and the empty value sorts
        // below both; "abc" sorts above.
        assertEquals("{0, 3}", matching(Operation.LESSER, "9", false));
        assertEquals("{1, 4}", matching(Operation.CONTAINS, "9", false));
        assertEquals("{3}", matching(Operation.IS_EMPTY, null, false));
        assertEquals("{0, 1, 2, 4}", matching(Operation.IS_NOT_EMPTY, null, false));
    }

    @Test
    public void comparisonsTakeTheTestValueFromAnotherField() throws Exception {
        List<Map> pairs = records("a,b", "5,3", "2,2.0", "1,4");

        // In numeric mode 5 > 3 and 2 equals 2.0; as text, "2" differs from "2.0" and sorts before
        // it, just as "1" sorts before "4".
        assertEquals("{0}", matches(pairs, rule("a", Operation.GREATER, "b", true, true)));
        assertEquals("{1}", matches(pairs, rule("a", Operation.EQUAL, "b", true, true)));
        assertEquals("{}", matches(pairs, rule("a", Operation.EQUAL, "b", true, false)));
        assertEquals("{1, 2}", matches(pairs, rule("a", Operation.LESSER, "b", true, false)));
    }

    @Test
    public void extentsKeepEveryRecordTiedForTheBest() throws Exception {
        List<Map> extents = records("v", "9", "10", "abc", "", " 9.0 ", "10.0");

        // 10 and 10.0 tie as numbers, and the values that do not parse take no part in numeric
        // ranking.
        assertEquals("{1, 5}", matches(extents, rule("v", Operation.HIGHEST, null, false, true)));
        assertEquals("{0, 4}", matches(extents, rule("v", Operation.LOWEST, null, false, true)));
        // As text, "abc" is highest because letters sort after digits, and the empty value is
        // lowest and shortest.
        assertEquals("{2}", matches(extents, rule("v", Operation.HIGHEST, null, false, false)));
        assertEquals("{3}", matches(extents, rule("v", Operation.LOWEST, null, false, false)));
        assertEquals("{5}", matches(extents, rule("v", Operation.LONGEST, null, false, false)));
        assertEquals("{3}", matches(extents, rule("v", Operation.SHORTEST, null, false, false)));
        // Numbers are measured by their plain form: 9 has one character, 10 two, 9.0 three and
        // 10.0 four, so index 0 is the shortest.
        assertEquals("{0}", matches(extents, rule("v", Operation.SHORTEST, null, false, true)));
    }

    @Test
    public void anExtentAfterAnotherRuleOfAnAndRuleRanksOnlyTheRecordsThatPassedIt() throws Exception {
        List<Map> group = records("source,amount", "WEB,5", "MAIL,30", "WEB,8", "WEB,8");

        // Only the WEB records 0, 2 and 3 are ranked, so the tied 8s win and the 30 on MAIL is
        // passed over.
        assertEquals("{2, 3}", matches(group, join(JoinType.AND, rule("source", Operation.EQUAL, "WEB"),
                rule("amount", Operation.HIGHEST, null, false, true))));
    }

    @Test
    public void anOrRuleMatchesTheUnionOfItsRules() throws Exception {
        // GREATER than 9 gives {0} and IS_EMPTY gives {3}.
        assertEquals("{0, 3}", matches(values, join(JoinType.OR, rule("v", Operation.GREATER, "9", false, true),
                rule("v", Operation.IS_EMPTY, null))));
    }
}
