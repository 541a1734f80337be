package atg.commerce.order;

import atg.commerce.CommerceException;
import atg.core.util.Address;
import atg.nucleus.GenericService;
import atg.repository.MutableRepository;
import atg.service.pipeline.PipelineManager;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;

/**
 * The order model's tools: the order repository, the pipeline manager that runs the order
 * chains, and helpers over addresses.
 */
public class OrderTools extends GenericService {

  //-------------------------------------
  // property: orderRepository
  private MutableRepository mOrderRepository;

  /**
   * Returns the repository that orders are saved in.
   */
  public MutableRepository getOrderRepository() {
    return mOrderRepository;
  }

  /**
   * Sets the repository that orders are saved in.
   */
  public void setOrderRepository(MutableRepository pOrderRepository) {
    mOrderRepository = pOrderRepository;
  }

  //-------------------------------------
  // property: orderItemDescriptorName
  private String mOrderItemDescriptorName = "order";

  /**
   * Returns the name of the order repository's item descriptor of orders.
   */
  public String getOrderItemDescriptorName() {
    return mOrderItemDescriptorName;
  }

  /**
   * Sets the name of the order repository's item descriptor of orders.
   */
  public void setOrderItemDescriptorName(String pOrderItemDescriptorName) {
    mOrderItemDescriptorName = pOrderItemDescriptorName;
  }

  //-------------------------------------
  // property: pipelineManager
  private PipelineManager mPipelineManager;

  /**
   * Returns the pipeline manager that runs the order chains.
   */
  public PipelineManager getPipelineManager() {
    return mPipelineManager;
  }

  /**
   * Sets the pipeline manager that runs the order chains.
   */
  public void setPipelineManager(PipelineManager pPipelineManager) {
    mPipelineManager = pPipelineManager;
  }

  //-------------------------------------
  /**
   * Copies each property that the source address reads and the destination address writes.
   *
   * @throws CommerceException when an address is null or a property cannot be copied
   */
  public static void copyAddress(Address pSrcAddress, Address pDestAddress) throws CommerceException {
    if (pSrcAddress == null || pDestAddress == null)
      throw new InvalidParameterException("cannot copy an address from " + pSrcAddress + " to " + pDestAddress);
    try {
      for (PropertyDescriptor source : Introspector.getBeanInfo(pSrcAddress.getClass(), Object.class).getPropertyDescriptors()) {
        for (PropertyDescriptor dest : Introspector.getBeanInfo(pDestAddress.getClass(), Object.class).getPropertyDescriptors()) {
          if (dest.getName().equals(source.getName()) && source.getReadMethod() != null && dest.getWriteMethod() != null)
            dest.getWriteMethod().invoke(pDestAddress, source.getReadMethod().invoke(pSrcAddress));
        }
      }
    } catch (Exception e) {
      throw new CommerceException(e);
    }
  }
}
