/*
 * Checks two date helpers of CalculateTheTimeDifferenceUtil on strings shaped like 2026年12月17日
 * 08:30, cutting text at a separator and counting minutes between two such times.
 */
package com.example.unit;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CalculateTheTimeDifferenceUtilTest {

	@Test
	public void spliteStringKeepsWhatStandsBeforeTheFirstSeparator() {
		assertEquals("2026年12月17", CalculateTheTimeDifferenceUtil.spliteString("2026年12月17日 08:30", "日", "index", "front"));
		assertEquals("2026年12", CalculateTheTimeDifferenceUtil.spliteString("2026年12月17日 08:30", "月", "index", "front"));
		// With no 日 in the input, the whole string is expected back unchanged.
		assertEquals("08:30", CalculateTheTimeDifferenceUtil.spliteString("08:30", "日", "index", "front"));
	}

	@Test
	public void timeDifferenceCountsMinutesAcrossDaysAndMonths() {
		CalculateTheTimeDifferenceUtil util = new CalculateTheTimeDifferenceUtil();
		assertEquals(90, util.timeDifference("2026年12月17日 08:30", "2026年12月17日 10:00"));
		// From 23:30 to midnight is 30 minutes, plus 45 into February, giving 75 across the month
		// end.
		assertEquals(75, util.timeDifference("2026年01月31日 23:30", "2026年02月01日 00:45"));
		assertEquals(24 * 60, util.timeDifference("2026年12月31日 12:00", "2027年01月01日 12:00"));
		// An empty start time is expected to give 0 rather than fail.
		assertEquals(0, util.timeDifference("", "2026年12月17日 10:00"));
	}
}
