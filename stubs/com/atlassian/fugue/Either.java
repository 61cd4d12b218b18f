// Stand-in for fugue's Either: a value on the left or on the right.
package com.atlassian.fugue;

public class Either<L, R> {
  private final boolean myRight;
  private final Object myValue;

  private Either(boolean right, Object value) {
    myRight = right;
    myValue = value;
  }

  public static <L, R> Either<L, R> left(L value) {
    return new Either<>(false, value);
  }

  public static <L, R> Either<L, R> right(R value) {
    return new Either<>(true, value);
  }

  public boolean isRight() {
    return myRight;
  }

  public Object getValue() {
    return myValue;
  }
}
