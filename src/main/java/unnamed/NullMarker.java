/*
 * An object that compares equal only to null and to itself, and prints as "null".
 */
package unnamed;

final class NullMarker {
  NullMarker() {
  }
  public final boolean equals(Object other) {
    return (other == null) || (other == this);
  }
  public final String toString() {
    return "null";
  }
}
