/*
 * Read-only list view over an array of enum constants that finds an element by its ordinal instead
 * of scanning the array.
 */
package app.util.collections;

import java.io.Serializable;

import app.util.StringUtils;

import kotlin.collections.AbstractList;
import kotlin.collections.ArraysKt;

public final class EnumList extends AbstractList implements Serializable {

  public EnumList(Enum[] values) {


    this.values = values;
  }

  @Override public int getSize() {
    return values.length;
  }

  @Override public boolean contains(Object element) {
    if (!(element instanceof Enum)) {
      return false;
    }
    Enum enumElement = (Enum) element;
    StringUtils.requireParameter(enumElement, "element");
    // Assumes values[i] has ordinal i. The identity check rejects a constant of another enum type
    // that shares the ordinal, and getOrNull returns null past the end, so ordinal 5 in a
    // three-element array yields false.
    return ArraysKt.getOrNull(values, enumElement.ordinal()) == enumElement;
  }

  @Override public Object get(int index) {
    // An index outside 0 until size is rejected the way every Kotlin list rejects it.
    if (index < 0 || index >= values.length) {
      throw new IndexOutOfBoundsException("index: " + index + ", size: " + values.length);
    }
    return values[index];
  }

  @Override public int indexOf(Object element) {
    if (!(element instanceof Enum)) {
      return -1;
    }
    Enum enumElement = (Enum) element;
    StringUtils.requireParameter(enumElement, "element");
    int ordinal = enumElement.ordinal();
    // For values {A, B, C}, indexOf(B) reads ordinal 1, finds values[1] == B and returns 1.
    return ArraysKt.getOrNull(values, ordinal) == enumElement ? ordinal : -1;
  }

  @Override public int lastIndexOf(Object element) {
    if (!(element instanceof Enum)) {
      return -1;
    }
    Enum enumElement = (Enum) element;
    StringUtils.requireParameter(enumElement, "element");
    // Each ordinal maps to a single slot, so the last index equals the first.
    return indexOf(enumElement);
  }

  public final Enum[] values;
}
