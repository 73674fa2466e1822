package com.mivorio.dev273235.app383156;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates are stored as UTC text that sorts in time order, e.g. "2016-05-01 09:30:00.000".
 */
final class DateUtils {
	private static final String STORED_FORM = "yyyy-MM-dd HH:mm:ss.SSS";

	/** The stored form first, then RFC 822 (RSS) and ISO 8601 (Atom, Dublin Core) forms. */
	private static final String[] FORMS = {
		STORED_FORM, "EEE, d MMM yyyy HH:mm:ss Z", "d MMM yyyy HH:mm:ss Z", "EEE, d MMM yyyy HH:mm Z",
		"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mmXXX", "yyyy-MM-dd"
	};

	/**
	 * A new instance on each call, because SimpleDateFormat is not thread-safe. Non-lenient
	 * parsing rejects values such as month 13.
	 */
	private static SimpleDateFormat format(final String form) {
		final SimpleDateFormat format = new SimpleDateFormat(form, Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		format.setLenient(false);
		return format;
	}

	static String getCurrentDate() {
		return format(STORED_FORM).format(new Date());
	}

	/**
	 * The stored form of the date, or the fallback when there is no date.
	 */
	static String formatDate(final Date date, final String fallback) {
		return (date == null) ? fallback : format(STORED_FORM).format(date);
	}

	/**
	 * Returns null when the text is in none of the known forms.
	 */
	static Date parseDate(final String text) {
		// Null text throws NullPointerException.
		final String trimmed = text.trim();
		for (final String form : FORMS) {
			try {
				// parse may stop before the end of the text. That is why the short "yyyy-MM-dd"
				// form comes last: it would take only the date from an ISO 8601 timestamp.
				return format(form).parse(trimmed);
			} catch (final ParseException e) {
				// try the next form
			}
		}
		return null;
	}

	static String formatRelativeDate(final Date date, final Date now) {
		// Spans shorter than a minute are given in minutes.
		return android.text.format.DateUtils.getRelativeTimeSpanString(date.getTime(), now.getTime(),
				android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
	}
}
