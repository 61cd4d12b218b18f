// Stand-in for the integers library's LongArray: a growable list of longs.
package com.almworks.integers;

import java.util.Arrays;

public class LongArray {
  private long[] myValues;
  private int mySize;

  public LongArray(int capacity) {
    myValues = new long[capacity];
  }

  public void add(long value) {
    if (mySize == myValues.length) {
      myValues = Arrays.copyOf(myValues, mySize * 2 + 1);
    }
    myValues[mySize++] = value;
  }

  public int size() {
    return mySize;
  }

  public long get(int index) {
    return myValues[index];
  }
}
