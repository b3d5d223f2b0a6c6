/*
 * Checks how WlmUtil turns TaskFilter objects into condition maps with the keys Join, Attribute,
 * Operator, Type and Value, and how it builds ORDER BY clauses. It also covers splitting and
 * joining delimited strings, and reading ISO 8601 dates and durations through DateParser and
 * handleExpiryDate. An EnvUserSecurityManager is passed wherever getCustomQueryList needs a
 * security manager, since it answers without a directory.
 */
package com.cyvonor.bpms.wlm.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyvonor.bpms.wlm.model.TaskFilter;
import com.cyvonor.bpms.wlm.security.EnvUserSecurityManager;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class FiltersTest {

    /**
     * Each condition in the list returned by getCustomQueryList is a Map.
     */
    private static Map entry(List list, int index) {
        return (Map) list.get(index);
    }

    @Test
    void eachFilterTypeBecomesItsCondition() throws Exception {
        EnvUserSecurityManager security = new EnvUserSecurityManager();
        List ids = WlmUtil.getCustomQueryList(
                new TaskFilter(TaskFilter.TaskFilterType_ByTaskIdList, Arrays.asList("T1", "O'Neil")), security);
        assertEquals("IN", entry(ids, 0).get("Operator"));
        // Quotes inside values are doubled, and the list is wrapped in parentheses for IN: T1 and
        // O'Neil give ('T1','O''Neil').
        assertEquals("('T1','O''Neil')", entry(ids, 0).get("Value"));

        List status = WlmUtil.getCustomQueryList(
                new TaskFilter(TaskFilter.TaskFilterType_ByTaskStatus, "Pending"), security);
        assertEquals("TASK_STATUS", entry(status, 0).get("Attribute"));
        assertEquals("'Pending'", entry(status, 0).get("Value"));

        List users = WlmUtil.getCustomQueryList(
                new TaskFilter(TaskFilter.TaskFilterType_ByUserIdList, Arrays.asList("bob")), security);
        assertEquals("OWNER", entry(users, 0).get("Attribute"));
        assertEquals("('bob')", entry(users, 0).get("Value"));

        // For a named attribute with an operator, an int value keeps its Integer form, and its
        // Type is java.sql.Types.INTEGER instead of a quoted string.
        List custom = WlmUtil.getCustomQueryList(new TaskFilter("flex_num_int1", 7, ">"), security);
        assertEquals(Integer.valueOf(java.sql.Types.INTEGER), entry(custom, 0).get("Type"));
        assertEquals(">", entry(custom, 0).get("Operator"));
        assertEquals(Integer.valueOf(7), entry(custom, 0).get("Value"));

        Timestamp begin = Timestamp.valueOf("2026-01-01 00:00:00");
        Timestamp end = Timestamp.valueOf("2026-02-01 00:00:00");
        // A begin and end timestamp give two conditions. The asserted entries are AND as the
        // first's join and <= end as the second's operator and value.
        List dates = WlmUtil.getCustomQueryList(new TaskFilter(begin, end), security);
        assertEquals(2, dates.size());
        assertEquals("AND", entry(dates, 0).get("Join"));
        assertEquals("<=", entry(dates, 1).get("Operator"));
        assertEquals(end, entry(dates, 1).get("Value"));

        // A filter with no condition gives an empty list.
        assertTrue(WlmUtil.getCustomQueryList(new TaskFilter(), security).isEmpty());
    }

    @Test
    void chainedFiltersNestWithTheirJoin() throws Exception {
        TaskFilter filter = new TaskFilter(TaskFilter.TaskFilterType_ByTaskStatus, "Pending");
        // The added filter's conditions are nested as a list inside the Attribute of a second
        // entry that carries the given join.
        filter.addFilter(new TaskFilter("subject", "Order"), "OR");
        TaskFilter empty = new TaskFilter();
        // When the base filter has no condition of its own, the nested entry comes first with an
        // empty join, so the clause does not start with AND.
        empty.addFilter(new TaskFilter("subject", "Order"), "AND");

        List list = WlmUtil.getCustomQueryList(filter, new EnvUserSecurityManager());
        List first = WlmUtil.getCustomQueryList(empty, new EnvUserSecurityManager());

        assertEquals(2, list.size());
        assertEquals("OR", entry(list, 1).get("Join"));
        assertEquals("subject", entry((List) entry(list, 1).get("Attribute"), 0).get("Attribute"));
        assertEquals("", entry(first, 0).get("Join"));
    }

    @Test
    void orderClauseListsEachAttributeWithItsDirection() throws Exception {
        TaskFilter filter = new TaskFilter();
        // With no order attributes the clause is empty. Otherwise it starts with a space so it can
        // be appended to a query.
        assertEquals("", WlmUtil.getOrderClause(filter));
        filter.addOrderClause("task_id", true);
        filter.addOrderClause("subject", false);
        assertEquals(" ORDER BY task_id ASC, subject DESC", WlmUtil.getOrderClause(filter));

        // Every other order attribute is dropped, and subject keeps its DESC direction.
        WlmUtil.keepOnlyTheDesiredOrderAttribute(filter, "subject");
        assertEquals(" ORDER BY subject DESC", WlmUtil.getOrderClause(filter));
    }

    @Test
    void stringToListKeepsEscapedCommas() {
        // Leading and trailing delimiters give no empty items. listToAssignedToString below writes
        // the same form back.
        assertEquals(Arrays.asList("a", "b"), WlmUtil.stringToList(",a,b,", ","));
        // A backslash before the comma stops the split there, and the backslash stays in the item.
        assertEquals(Arrays.asList("x\\,y", "z"), WlmUtil.stringToList("x\\,y,z", ","));
        // A blank string gives null, not an empty list.
        assertNull(WlmUtil.stringToList("  ", ","));
        assertEquals(",a,b,", WlmUtil.listToAssignedToString(Arrays.asList("a", "b"), ","));
    }

    @Test
    void dateParserReadsDateTimesAndDurationsFromNow() {
        assertEquals(java.time.Instant.parse("2026-03-04T05:06:07Z").toEpochMilli(),
                DateParser.parse("2026-03-04T05:06:07Z").getTime());
        // An offset of +01:00 is one hour ahead of UTC, so 05:06:07 local time is 04:06:07 UTC.
        assertEquals(java.time.Instant.parse("2026-03-04T04:06:07Z").toEpochMilli(),
                DateParser.parse("2026-03-04T05:06:07+01:00").getTime());

        long before = System.currentTimeMillis();
        // P1DT2H is 1 day plus 2 hours, which is 26 h = 93,600,000 ms from now. The 5 s tolerance
        // covers the time between the two clock readings.
        Calendar due = DateParser.parseDuration("P1DT2H");
        long expected = before + (26L * 3600 * 1000);
        assertTrue(Math.abs(due.getTimeInMillis() - expected) < 5000);

        // Free text is refused, and so is a duration with an unknown designator such as X.
        assertThrows(IllegalArgumentException.class, () -> DateParser.parse("tomorrow"));
        assertThrows(IllegalArgumentException.class, () -> DateParser.parseDuration("P1X"));
        // Where DateParser would throw, handleExpiryDate returns null. For a date-time it returns
        // the same instant as DateParser.parse.
        assertNull(WlmUtil.handleExpiryDate("P1Q"));
        assertEquals(DateParser.parse("2026-03-04T05:06:07Z").getTime(),
                WlmUtil.handleExpiryDate("2026-03-04T05:06:07Z").getTime());
    }
}
