/*
 * Computes an animated integer between start and end from elapsed time in milliseconds. Type 0 is
 * linear, type 1 speeds up and then slows down symmetrically, and type 2 moves from an initial
 * speed under constant deceleration. Callers call start, then poll getValue, which stores the
 * latest value in current; isFinished compares that value with end. Calling pause freezes elapsed
 * time at a given value instead of reading the clock.
 */
package unnamed;

public final class Interpolator
{
  private int type;
  private int start;
  private int end;
  private int duration;
  private long startTime;
  private float speed;
  private float decel;
  private int current;
  private long pausedAt = -1L;

  private Interpolator(int start, int end, int duration) {
    this.start = start;
    this.end = end;
    this.duration = duration;
    current = start;
  }

  private Interpolator(int start, float speed, float decel) {
    this.start = start;
    this.speed = speed;
    this.decel = decel;
    // The duration is the time until the speed reaches zero: speed 2.0 and deceleration 0.01 give
    // 200.
    duration = (int)(Math.abs(speed) / decel);
  }

  public static Interpolator createLinear(int start, int end, int duration)
  {
    Interpolator interpolator = new Interpolator(start, end, duration);
    interpolator.type = 0;
    return interpolator;
  }

  public static Interpolator createEaseIn(int start, int end, int duration) {
    Interpolator interpolator = new Interpolator(start, end, duration);
    interpolator.type = 1;
    return interpolator;
  }

  public static Interpolator createAccel(int start, int end, float speed, float decel)
  {
    Interpolator interpolator = new Interpolator(start, speed, decel);
    interpolator.end = end;
    interpolator.type = 2;
    return interpolator;
  }

  public final void start() {
    startTime = System.currentTimeMillis();
  }

  public final long getElapsed() {
    // While paused, elapsed is the stored value rather than the clock minus the start time.
    return this.pausedAt < 0L ? System.currentTimeMillis() - startTime : pausedAt;
  }

  public final void pause(long elapsed) {
    pausedAt = elapsed;

    // If the value had reached end, it resets to start, so isFinished stops reporting done by
    // value.
    if (current == end)
      current = start;
  }

  public final void setStartTime(long startTime)
  {
    this.startTime = startTime;
  }

  /**
   * The animation counts as done once elapsed passes the duration or the last computed value
   * equals end.
   */
  public final boolean isFinished() {
    if (pausedAt < 0L) {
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
    // While paused, a start time later than the frozen elapsed time means the animation has not
    // begun yet, so start is returned.
    if (pausedAt > -1L && (startTime > getElapsed())) {
      return start;
    }
    switch (type)
    {
    case 1:
    {
      int value;
      if (isFinished()) {
        value = end;
      }
      else
      {
        float total = duration;
        float t = (int)getElapsed();

        if (pausedAt > -1L)
        {
          // In paused mode, startTime acts as an offset taken off both elapsed time and duration.
          t -= (float)startTime;
          total -= (float)startTime;
        }

        t = Math.min(t, total);
        int distance = Math.abs(end - start);
        float half = total / 2.0F;
        // Chosen so that speeding up over the first half and slowing down over the second half
        // covers the distance exactly. With distance 100 and total 200, half is 100 and accel is
        // 0.01. At t = 100 the value is 50, and at t = 200 it is 0.01 * (-10000 + 40000 - 20000) =
        // 100.
        float accel = distance / (half * half);

        if (start < end)
          value = start + 
            (t > half ? 
            (int)(accel * (-half * half + half * 2.0F * t - t * t / 2.0F)) : 
            (int)(accel * t * t / 2.0F));

        else {
          // For a decreasing range, t is mirrored so the curve runs backward from end. At t = 0
          // the mirrored t equals total, which gives end + distance = start.
          t = total - t;
          value = end + 
            (t > half ? 
            (int)(accel * (-half * half + half * 2.0F * t - t * t / 2.0F)) : 
            (int)(accel * t * t / 2.0F));
        }
      }

      current = value;
      break;
    }
    case 2:
    {
      int t = (int)getElapsed();
      // Distance under constant deceleration: speed 2, deceleration 0.01 and t = 100 give 200 - 50
      // = 150.
      int value = (int)(Math.abs(speed) * t - decel * ((float)t * t / 2.0F));

      if (speed < 0.0F) {
        value = -value;
      }

      value += start;
      // Clamped so any overshoot past end is never returned.
      current = (end > start ? Math.min(value, end) : Math.max(value, end));
      break;
    }
    default:
    {
      int result;
      if (isFinished()) {
        result = end;
      }
      else
      {
        float total = duration;
        float t = (int)getElapsed();

        if (pausedAt > -1L)
        {
          t -= (float)startTime;
          total -= (float)startTime;
        }

        int distance = end - start;
        // With start 0, end 100, total 200 and t = 50, this gives 25.
        int value = (int)(start + t / total * distance);

        result = end < start ? Math.max(end, value) : Math.min(end, value);
      }

      current = result;
      break;
    }
    }

    return current;
  }
}
