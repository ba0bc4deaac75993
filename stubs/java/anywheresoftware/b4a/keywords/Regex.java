// Stand-in for the B4A runtime class anywheresoftware.b4a.keywords.Regex, written from the project's callers.
package anywheresoftware.b4a.keywords;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Regular expression keywords (the type of Common.Regex). */
public class Regex {
	/** Splits text around matches of pattern. */
	public static String[] Split(String pattern, String text) {
		return Pattern.compile(pattern).split(text);
	}

	/** A matcher of pattern over text; options are java.util.regex flags (2 = case-insensitive). */
	public static MatcherWrapper Matcher2(String pattern, int options, String text) {
		MatcherWrapper m = new MatcherWrapper();
		m.setObject(Pattern.compile(pattern, options).matcher(text));
		return m;
	}

	/** Wraps a java.util.regex.Matcher. */
	public static class MatcherWrapper extends AbsObjectWrapper<Matcher> {
	}
}
