/*
 * Declares an empty public class with no fields or methods of its own.
 */
package ph.lannovel.lang;

public class MShowOut {
}
