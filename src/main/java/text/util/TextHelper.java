/*
 * Static helpers that build strings by concatenation or StringBuilder appends, plus one linear
 * float mapping. They keep no state, and the builder-based methods return the full builder
 * contents, including anything already in it.
 */
package text.util;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Type;

import org.xmlpull.v1.XmlPullParser;

public class TextHelper {

	/**
	 * Shifts, scales and re-bases: value 5, offset 1, scale 2 and base 10 give (5 - 1) * 2 + 10 =
	 * 18.
	 */
	public static float mapValue(float value, float offset, float scale, float base) {
		return (value - offset) * scale + base;
	}

	public static StringBuilder startBuilder(String str) {
		return new StringBuilder()
				.append(str
				);
	}

	public static void appendSeparated(StringBuilder builder, String first, char separator, String second) {
		builder.append(first);
		builder.append(separator);
		builder.append(second);
	}

	/**
	 * The simple class name is written twice, once before each suffix: for a class named Foo with
	 * suffixes "(" and ")" an empty builder ends as "Foo(Foo)".
	 */
	public static String appendClassNames(Class fClass, StringBuilder builder, String append, String append2) {
		builder.append(fClass.getSimpleName());
		builder.append(append);
		builder.append(fClass.getSimpleName());
		builder.append(append2);
		return builder.toString();
	}

	public static String concatInt(String str, int value) {
		return str + value;
	}

	public static String concatMixed(String str, int value, String str2, int value2, String str3) {
		return str + value + str2 + value2 + str3;
	}

	/**
	 * String concatenation uses the fragment's toString, and a null fragment becomes the text
	 * "null".
	 */
	public static String concatFragment(String str, Fragment fragment, String str2) {
		return str + fragment + str2;
	}

	public static String concatPair(String first, String second) {
		return first + second;
	}

	public static String concatTriple(String first, String second, String third) {
		return first + second + third;
	}

	public static String concatType(String str, Type type) {
		return str + type;
	}

	/**
	 * Returns the whole builder, so text appended earlier comes before the parser's position
	 * description.
	 */
	public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String append) {
		builder.append(parser.getPositionDescription());
		builder.append(append);
		return builder.toString();
	}
}
