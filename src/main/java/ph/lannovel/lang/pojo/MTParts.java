package ph.lannovel.lang.pojo;

/**
 * A part of a claim's parts list (MClaim.getParts). Nothing in this code fills one.
 */
public class MTParts {
}
