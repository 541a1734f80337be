// Stand-in for the server platform's performance monitor: a stack of timed operations per thread.
package atg.service.perfmonitor;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.Predicate;

/**
 * Times nested operations. Each thread keeps a stack of the operations it started; an operation
 * is ended or cancelled in the reverse order of starting, else a PerfStackMismatchException is
 * thrown.
 */
public class PerformanceMonitor {
  private static final ThreadLocal<Deque<String[]>> sStack = ThreadLocal.withInitial(ArrayDeque::new);

  /** Starts an operation of the named monitor on this thread. */
  public static void startOperation(String pName, String pOperation) {
    sStack.get().push(new String[] { pName, pOperation, Long.toString(System.nanoTime()) });
  }

  /** Ends the operation last started on this thread, and returns its time in nanoseconds. */
  public static long endOperation(String pName, String pOperation) throws PerfStackMismatchException {
    return System.nanoTime() - Long.parseLong(pop(pName, pOperation)[2]);
  }

  /** Drops the operation last started on this thread without timing it. */
  public static void cancelOperation(String pName, String pOperation) throws PerfStackMismatchException {
    pop(pName, pOperation);
  }

  /**
   * Removes the named operation from the stack. When it is not on top, the operations started
   * after it (left open by an exception) are dropped with it and the mismatch is reported.
   */
  private static String[] pop(String pName, String pOperation) throws PerfStackMismatchException {
    Deque<String[]> stack = sStack.get();
    Predicate<String[]> named = op -> op[0].equals(pName) && op[1].equals(pOperation);
    String[] top = stack.peek();
    if (top != null && named.test(top))
      return stack.pop();
    if (stack.stream().anyMatch(named))
      while (!named.test(stack.pop()))
        ;
    throw new PerfStackMismatchException(pName + "/" + pOperation + " is not the current operation"
                                         + (top == null ? "" : " (" + top[0] + "/" + top[1] + " is)"));
  }
}
