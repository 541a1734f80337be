// Stand-in for the server platform's pipeline API: one link's work in a chain.
package atg.service.pipeline;

/**
 * A processor run by a pipeline chain. Its return code picks the next link.
 */
public interface PipelineProcessor {
  /** The return code that stops the chain. */
  public static final int STOP_CHAIN_EXECUTION = 0;

  /** Runs the processor on the chain's argument; errors go to the result. */
  public int runProcess(Object pParam, PipelineResult pResult) throws Exception;

  /** Returns the return codes the processor can answer. */
  public int[] getRetCodes();
}
