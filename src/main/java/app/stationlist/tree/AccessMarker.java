/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package app.stationlist.tree;

public class AccessMarker {
}
