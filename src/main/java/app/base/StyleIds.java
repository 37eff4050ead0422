/*
 * Holds four constant int arrays of attribute resource ids. attrsMixed combines the framework icon
 * and text attributes with raw numeric ids, and it shares one id with attrsList.
 */
package app.base;

/**
 *  自定义属性的资源 id 数组
 */
public final class StyleIds {
    public static final int[] attrsSingle = {
        2130903834
    };

    public static final int[] attrsPair = {
        2130903159, 2130903703
    };

    public static final int[] attrsList = {
        2130903160, 2130903169, 2130903310, 2130903438, 2130903542, 2130903815, 2130903853
    };

    public static final int[] attrsMixed = {
        android.R.attr.icon, android.R.attr.text, 2130903431, 2130903701, 2130903815
    };
}
