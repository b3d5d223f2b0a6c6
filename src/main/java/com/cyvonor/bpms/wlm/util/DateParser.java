package com.cyvonor.bpms.wlm.util;

import java.util.Calendar;
import java.util.Date;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

/**
 * Parses ISO 8601 expiry expressions: a date-time such as 2026-12-31T17:00:00Z (a value without a
 * zone is local time) and a duration such as P1DT2H30M, counted from now. A malformed value throws
 * IllegalArgumentException.
 */
public class DateParser {

    public static Date parse(String dateTime) {
        return getFactory().newXMLGregorianCalendar(dateTime.trim()).toGregorianCalendar().getTime();
    }

    public static Calendar parseDuration(String duration) {
        Calendar date = Calendar.getInstance();
        getFactory().newDuration(duration.trim()).addTo(date);
        return date;
    }

    private static DatatypeFactory getFactory() {
        try {
            return DatatypeFactory.newInstance();
        } catch (DatatypeConfigurationException ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }
}
