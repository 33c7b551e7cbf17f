package unnamed;

/**
 * Time-based int animation from start to end. Type 0 is linear, type 1 speeds up then slows down,
 * type 2 starts at a speed and loses it at a constant rate.
 */
public final class Interpolator
{
  private int type;
  private int start;
  private int end;
  private int duration;
  private long startTime;
  private float startValue;
  private float decel;
  private int current;
  private long pausedAt = -1L;

  private Interpolator(int paramInt1, int paramInt2, int paramInt3) {
    start = paramInt1;
    end = paramInt2;
    duration = paramInt3;
    current = paramInt1;
  }

  private Interpolator(int paramInt, float paramFloat1, float paramFloat2) {
    start = paramInt;
    startValue = paramFloat1;
    decel = paramFloat2;
    // Duration is the time until the speed reaches zero. For example, speed 0.8 per ms with decel
    // 0.0004 gives 2000 ms.
    duration = (int)(Math.abs(paramFloat1) / paramFloat2);
  }

  public static Interpolator createLinear(int paramInt1, int paramInt2, int paramInt3)
  {
    Interpolator localInterpolator;
    (localInterpolator = new Interpolator(paramInt1, paramInt2, paramInt3)).type = 0;
    return localInterpolator;
  }

  public static Interpolator createEaseIn(int paramInt1, int paramInt2, int paramInt3) {
    Interpolator localInterpolator;
    (localInterpolator = new Interpolator(paramInt1, paramInt2, paramInt3)).type = 1;
    return localInterpolator;
  }

  public static Interpolator createAccel(int paramInt1, int paramInt2, float paramFloat1, float paramFloat2)
  {
    Interpolator localInterpolator;
    (localInterpolator = new Interpolator(paramInt1, paramFloat1, paramFloat2)).end = paramInt2;
    localInterpolator.type = 2;
    return localInterpolator;
  }

  public final void start() {
    startTime = System.currentTimeMillis();
  }

  public final long getElapsed() {
    // While paused, elapsed is the paused value exactly as passed in.
    return this.pausedAt < 0L ? System.currentTimeMillis() - startTime : pausedAt;
  }

  public final void pause(long paramLong) {
    pausedAt = paramLong;

    // Pausing at the end rewinds current to start, so the end check no longer holds.
    if (current == end)
      current = start;
  }

  public final void setStartTime(long paramLong)
  {
    startTime = paramLong;
  }

  public final boolean isFinished() {
    if (pausedAt < 0L) {
      // Finished once the duration has passed or current has reached end.
      if ((getElapsed() <= duration) && (end != current)) {
        return false;
      }
      return true;
    }
    if ((getElapsed() <= duration) && (end != current)) {
      return false;
    }
    return true; }  
  public final int getValue() { 
    // While paused with startTime beyond the paused time, the value stays at start.
    if ((pausedAt) > -1L && (startTime > getElapsed())) {
      return start;
    }
    switch (type)
    {
    case 1:
    {
      Interpolator localInterpolator = this;
      int i;
      if (localInterpolator.isFinished()) {
        i = localInterpolator.end;
      }
      else
      {
        float f1 = localInterpolator.duration;
        float f2 = (int)localInterpolator.getElapsed();

        // While paused, both elapsed time and duration are shifted back by startTime.
        if (localInterpolator.pausedAt > -1L)
        {
          f2 -= (float)localInterpolator.startTime;
          f1 -= (float)localInterpolator.startTime;
        }

        f2 = Math.min(f2, f1);
        int j = Math.abs(localInterpolator.end - localInterpolator.start);
        // Constant acceleration for the first half, mirrored deceleration for the second. For
        // example, 0 to 100 over 1000 ms gives 12 at 250 ms, 50 at 500 ms and 100 at 1000 ms.
        float f3 = f1 / 2.0F;
        float f4 = j / (f3 * f3);

        if (localInterpolator.start < localInterpolator.end)
          i = localInterpolator.start + 
            (f2 > f3 ? 
            (int)(f4 * (-f3 * f3 + f3 * 2.0F * f2 - f2 * f2 / 2.0F)) : 
            (int)(f4 * f2 * f2 / 2.0F));

        else {
          // Descending runs time backwards from end, so the same curve serves both directions.
          f2 = f1 - f2;
          i = localInterpolator.end + 
            (f2 > f3 ? 
            (int)(f4 * (-f3 * f3 + f3 * 2.0F * f2 - f2 * f2 / 2.0F)) : 
            (int)(f4 * f2 * f2 / 2.0F));
        }
      }

      current = i;
      break;
    }
    case 2:
    {
      Interpolator localInterpolator = this;
      // Value is v*t - a*t*t/2, clamped at end. For example, v 0.8 at t 1000 gives 800 - 200 =
      // 600.
      int i = (int)localInterpolator.getElapsed();
      int j = (int)(Math.abs(localInterpolator.startValue) * i - localInterpolator.decel * ((float)i * i / 2.0F));

      // A negative start speed moves down from start.
      if (localInterpolator.startValue < 0.0F) {
        j = -j;
      }

      j += localInterpolator.start;
      current = (localInterpolator.end > localInterpolator.start ? Math.min(j, localInterpolator.end) : Math.max(j, localInterpolator.end));
      break;
    }
    default:
    {
      Interpolator localInterpolator = this;
      int i;
      if (localInterpolator.isFinished()) {
        i = localInterpolator.end;
      }
      else
      {
        float f1 = localInterpolator.duration;
        float f2 = (int)localInterpolator.getElapsed();

        if (localInterpolator.pausedAt > -1L)
        {
          f2 -= (float)localInterpolator.startTime;
          f1 -= (float)localInterpolator.startTime;
        }

        int j = localInterpolator.end - localInterpolator.start;
        // For example, 0 to 200 over 400 ms gives 50 at 100 ms. The result is clamped so it never
        // passes end.
        int k = (int)(localInterpolator.start + f2 / f1 * j);

        i = localInterpolator.end < localInterpolator.start ? Math.max(localInterpolator.end, k) : Math.min(localInterpolator.end, k);
      }

      current = i;
      break;
    }
    }

    return current;
  }
}
