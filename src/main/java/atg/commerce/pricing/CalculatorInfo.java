package atg.commerce.pricing;

/**
 * Describes the discounts of a calculator type: the discount details it reads and their
 * attributes.
 */
public class CalculatorInfo {

  /** Describes the calculator type. */
  public CalculatorInfo(String pCalculatorType) {
    mCalculatorType = pCalculatorType;
  }

  //-------------------------------------
  // property: calculatorType
  private String mCalculatorType;

  /** Returns the calculator type described. */
  public String getCalculatorType() {
    return mCalculatorType;
  }

  //-------------------------------------
  // property: discountDetailInfos
  private DiscountDetailInfo[] mDiscountDetailInfos;

  /** Returns the descriptions of the discount details that the calculator reads. */
  public DiscountDetailInfo[] getDiscountDetailInfos() {
    return mDiscountDetailInfos;
  }

  /** Sets the descriptions of the discount details that the calculator reads. */
  public void setDiscountDetailInfos(DiscountDetailInfo[] pDiscountDetailInfos) {
    mDiscountDetailInfos = pDiscountDetailInfos;
  }

  /** Makes the description of a discount detail of this calculator. */
  public DiscountDetailInfo createDiscountDetailInfo() {
    return new DiscountDetailInfo();
  }

  /**
   * Describes a discount detail: its name and attributes.
   */
  public class DiscountDetailInfo {

    //-------------------------------------
    // property: name
    private String mName;

    /** Returns the name of the detail. */
    public String getName() {
      return mName;
    }

    /** Sets the name of the detail. */
    public void setName(String pName) {
      mName = pName;
    }

    //-------------------------------------
    // property: detailAttributes
    private DiscountAttributeInfo[] mDetailAttributes;

    /** Returns the descriptions of the detail's attributes. */
    public DiscountAttributeInfo[] getDetailAttributes() {
      return mDetailAttributes;
    }

    /** Sets the descriptions of the detail's attributes. */
    public void setDetailAttributes(DiscountAttributeInfo[] pDetailAttributes) {
      mDetailAttributes = pDetailAttributes;
    }
  }
}
