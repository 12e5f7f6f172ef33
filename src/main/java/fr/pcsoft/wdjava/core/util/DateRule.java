/*
 * Base for date rules that test a DateFields value; two rules are equal and hash alike exactly
 * when their pattern strings match, so same-pattern rules count as duplicates in hashed
 * collections.
 */
package fr.pcsoft.wdjava.core.util;

abstract class DateRule {
	protected String pattern = "";

	public DateRule(String p_sDate) {
		pattern = p_sDate;
	}

	public abstract boolean matches(DateFields p_oDateFields);

	@Override
	public boolean equals(Object p_oObject) {
		if (p_oObject instanceof DateRule) {
			return ((DateRule)p_oObject).pattern.equals(pattern);
		}

		return super.equals(p_oObject);
	}

	@Override
	public int hashCode() {
		return pattern.hashCode();
	}
}
