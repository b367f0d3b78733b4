/*
 * Runs each consolidation type end to end on one four-record group in which the Boston condition
 * matches records 1 and 3. Expected outputs are built from the group's own maps, so a type that
 * keeps records is checked against the very input objects. Because JUnit builds a new test
 * instance for each method, labels written into the group by one test never reach another.
 */
package com.g1.component.consolidation;

import static com.g1.component.consolidation.RuleSupport.action;
import static com.g1.component.consolidation.RuleSupport.condition;
import static com.g1.component.consolidation.RuleSupport.records;
import static com.g1.component.consolidation.RuleSupport.rule;
import static com.g1.component.consolidation.RuleSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.g1.component.consolidation.api.settings.ConsolidationAction;
import com.g1.component.consolidation.api.settings.ConsolidationCondition;
import com.g1.component.consolidation.api.settings.ConsolidationType;
import com.g1.component.consolidation.api.settings.Operation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ConsolidationEngineTest {

    /**
     * The amounts differ in kind: "1" and "2" parse, "x" does not, and " 3.5" has a leading space;
     * the Boston amounts 2 and 3.5 make the 5.5 that the merging tests expect.
     */
    private final List<Map> group = records("city,source,amount", "NYC,WEB,1", "Boston,MAIL,2", "NYC,WEB,x", "Boston,WEB, 3.5");

    /**
     * Builds a condition matching records 1 and 3, with the given actions attached.
     */
    private static ConsolidationCondition boston(ConsolidationAction... actions) {
        return condition(rule("city", Operation.EQUAL, "Boston"), actions);
    }

    /**
     * Builds a condition with no actions that matches no record, for the fallback cases.
     */
    private static ConsolidationCondition nowhere() {
        return condition(rule("city", Operation.EQUAL, "Paris"));
    }

    /**
     * Returns the group's own maps at the given indexes, in the given order, as the expected
     * output.
     */
    private List<Map> pick(int... indexes) {
        List<Map> picked = new ArrayList<Map>();
        for (int index : indexes) {
            picked.add(group.get(index));
        }
        return picked;
    }

    /**
     * Of the two Boston records, only index 1, the lower one, survives.
     */
    @Test
    public void survivorKeepsTheLowestMatchedRecord() throws Exception {
        assertEquals(pick(1), run(ConsolidationType.Survivor, group, boston(action("source", "kept", true, false))));
    }

    /**
     * The labels are read back from the input maps, so the engine writes CollectionRecordType into
     * them; the second run relabels those same maps, moving Primary to record 0 when nothing
     * matches.
     */
    @Test
    public void primaryLabelsTheLowestMatchedRecordOrElseRecordZero() throws Exception {
        run(ConsolidationType.Primary, group, boston());
        assertEquals(Arrays.asList("Secondary", "Primary", "Secondary", "Secondary"), labels(group));

        run(ConsolidationType.Primary, group, nowhere());
        assertEquals(Arrays.asList("Primary", "Secondary", "Secondary", "Secondary"), labels(group));
    }

    private static List<Object> labels(List<Map> records) {
        List<Object> labels = new ArrayList<Object>();
        for (Map record : records) {
            labels.add(record.get("CollectionRecordType"));
        }
        return labels;
    }

    /**
     * The matched records 1 and 3 are dropped, and records 0 and 2 remain.
     */
    @Test
    public void duplicateReductionKeepsTheUnmatchedRecords() throws Exception {
        assertEquals(pick(0, 2), run(ConsolidationType.DuplicateReduction, group, boston()));
    }

    /**
     * With no match, the whole group comes back rather than an empty list.
     */
    @Test
    public void clusterBusterKeepsTheMatchedRecordsOrElseAll() throws Exception {
        assertEquals(pick(1, 3), run(ConsolidationType.ClusterBuster, group, boston()));
        assertEquals(pick(0, 1, 2, 3), run(ConsolidationType.ClusterBuster, group, nowhere()));
    }

    /**
     * Every record, the NYC ones included, receives MAIL, which is the source of record 1 rather
     * than the WEB of record 3, and also the literal "checked".
     */
    @Test
    public void duplicatePostingPostsEachActionOntoEveryRecord() throws Exception {
        List<Map> result = run(ConsolidationType.DuplicatePosting, group,
                boston(action("source", "postedSource", true, false), action("checked", "flag", false, false)));

        assertEquals(4, result.size());
        for (Map record : result) {
            assertEquals("MAIL", record.get("postedSource"));
            assertEquals("checked", record.get("flag"));
        }
    }

    /**
     * The four input records stay, and the merged row is appended fifth; total is 2 + 3.5 = 5.5
     * from records 1 and 3, while the NYC amounts 1 and x take no part.
     */
    @Test
    public void bestOfBreedAppendsTheMergedRow() throws Exception {
        List<Map> result = run(ConsolidationType.BestOfBreed, group, boston(action("source", "bestSource", true, false),
                action("checked", "flag", false, false), action("amount", "total", true, true)));

        assertEquals(5, result.size());
        Map merged = result.get(4);
        assertEquals("BestOfBreed", merged.get("CollectionRecordType"));
        assertEquals("MAIL", merged.get("bestSource"));
        assertEquals("checked", merged.get("flag"));
        assertEquals("5.5", merged.get("total"));
    }

    /**
     * The merged row is the only output, and unlike the BestOfBreed row it carries no
     * CollectionRecordType marker.
     */
    @Test
    public void compositeReturnsOnlyTheMergedRowWithoutItsMarker() throws Exception {
        List<Map> result = run(ConsolidationType.Composite, group, boston(action("amount", "total", true, true)));

        assertEquals(1, result.size());
        assertEquals("5.5", result.get(0).get("total"));
        assertFalse(result.get(0).containsKey("CollectionRecordType"));
    }

    /**
     * With Paris matching nothing, no merged row is built and the list is empty.
     */
    @Test
    public void bestCompositeReturnsOnlyTheMergedRowOrNothing() throws Exception {
        List<Map> result = run(ConsolidationType.BestComposite, group, boston(action("source", "bestSource", true, false)));
        assertEquals(1, result.size());
        assertEquals("MAIL", result.get(0).get("bestSource"));

        assertTrue(run(ConsolidationType.BestComposite, group, condition(rule("city", Operation.EQUAL, "Paris"),
                action("source", "bestSource", true, false))).isEmpty());
    }

    /**
     * Even with a match and an action, this type returns no records.
     */
    @Test
    public void numberOfRecordsReturnsAnEmptyList() throws Exception {
        assertTrue(run(ConsolidationType.NumberOfRecords, group, boston(action("source", "kept", true, false))).isEmpty());
    }

    /**
     * Runs every ConsolidationType value against an empty list, using the type name as the failure
     * message.
     */
    @Test
    public void anEmptyGroupGivesAnEmptyListForEveryType() throws Exception {
        for (ConsolidationType type : ConsolidationType.values()) {
            assertTrue(type.name(), run(type, new ArrayList<Map>(), boston(action("source", "kept", true, false))).isEmpty());
        }
    }
}
