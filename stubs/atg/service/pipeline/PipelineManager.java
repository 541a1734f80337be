// Stand-in for the server platform's pipeline manager: runs named chains of processors.
package atg.service.pipeline;

import atg.nucleus.GenericService;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runs named chains. A chain is a set of named links, each a processor with a map from its
 * return codes to the next link; the first link added heads the chain. A return code with no
 * next link ends the run.
 */
public class PipelineManager extends GenericService {
  private Map<String, Map<String, Link>> mChains = new HashMap<String, Map<String, Link>>();

  /**
   * Adds a link to a chain, and makes each pair of pTransitions (a return code, then a link
   * name) lead from it.
   */
  public void addLink(String pChainId, String pLinkName, PipelineProcessor pProcessor, Object... pTransitions) {
    Map<String, Link> chain = mChains.get(pChainId);
    if (chain == null)
      mChains.put(pChainId, chain = new LinkedHashMap<String, Link>());
    Link link = new Link();
    link.mProcessor = pProcessor;
    for (int i = 0; i + 1 < pTransitions.length; i += 2)
      link.mNext.put((Integer) pTransitions[i], (String) pTransitions[i + 1]);
    chain.put(pLinkName, link);
  }

  /** Runs a chain with a new result. */
  public PipelineResult runProcess(String pChainId, Object pParam) throws RunProcessException {
    PipelineResult result = new PipelineResult();
    runProcess(pChainId, pParam, result);
    return result;
  }

  /** Runs a chain, reporting into the given result. */
  public PipelineResult runProcess(String pChainId, Object pParam, PipelineResult pResult) throws RunProcessException {
    Map<String, Link> chain = mChains.get(pChainId);
    if (chain == null)
      throw new RunProcessException("no pipeline chain " + pChainId);
    Link link = chain.values().iterator().next();
    while (link != null) {
      int code;
      try {
        code = link.mProcessor.runProcess(pParam, pResult);
      } catch (Exception e) {
        throw new RunProcessException("chain " + pChainId + " failed: " + e.getMessage(), e);
      }
      String next = link.mNext.get(code);
      link = (next == null) ? null : chain.get(next);
    }
    return pResult;
  }

  /** A processor and where each of its return codes leads. */
  static class Link {
    PipelineProcessor mProcessor;
    Map<Integer, String> mNext = new HashMap<Integer, String>();
  }
}
